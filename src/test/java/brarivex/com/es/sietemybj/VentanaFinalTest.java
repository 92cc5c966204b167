/*
 * Runs both end-of-game screens, VentanaFinal and VentanaFinalBj, through the same steps by
 * looping over the rows of SCREENS. Before each test a RecordsServer is started and set as the
 * JVM's http and https proxy. Each test seeds records by posting forms to the server, opens a
 * screen with saldo and totalRondas extras, and waits for its records table. It then saves a name
 * and checks the rows, flags, highlighting, toasts and started intents. Proxy system properties
 * are global to the JVM, so a test that points them elsewhere must point them back before it goes
 * on.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import records.RecordsServer;

import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.shown;
import static brarivex.com.es.sietemybj.AppTestSupport.started;
import static brarivex.com.es.sietemybj.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VentanaFinal (Siete y media) and VentanaFinalBj (Blackjack), with the records server stand-in
 * reached through the JVM's HTTP and HTTPS proxy settings, as in the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class VentanaFinalTest {

	/**
	 * Each row describes one screen: its activity class, the game's path segment on the server,
	 * its SharedPreferences file, the game activity that New game starts, the modo extra that back
	 * sends, and the host:port its score's CONNECT names. The tests read the columns by index, so
	 * their order is fixed.
	 */
	private static final Object[][] SCREENS = {
			{ VentanaFinal.class, "sieteymedia", "prefs_siete", Siete.class, 2, "www.records-server.example:443" },
			{ VentanaFinalBj.class, "blackjack", "prefs_bj", Bj.class, 3, "www.scores.example:443" } };

	/**
	 * A new server is made for each test, so records seeded in one test never reach another.
	 */
	private RecordsServer server;

	@Before
	public void startServer() throws Exception {
		server = RecordsServer.start();
		proxy(server.port());
		// Without this, the screens' https connections would not trust the certificates the server
		// makes for tunnelled hosts, and their handshakes would fail.
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void proxy(int port) {
		// Setting both schemes sends the screens' plain requests and their CONNECT tunnels to the
		// same port.
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", "" + port);
		}
	}

	/**
	 * Posts the same form the screens send to port(), where a request that is not a CONNECT is
	 * passed on unchanged. Only the name is URL-encoded, so the country codes used here must need
	 * no encoding.
	 */
	private void record(String game, String nombre, int puntos, int rondas, String pais) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/"
				+ game + "/grabar_puntos.php").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("nombre=" + URLEncoder.encode(nombre, StandardCharsets.UTF_8) + "&puntos=" + puntos
					+ "&rondas=" + rondas + "&pais=" + pais + "&dispositivo=x&datostel=y").getBytes(StandardCharsets.UTF_8));
		}
		// Reading the status waits for the server's answer, so the seeded record is stored before
		// any screen is opened.
		assertEquals(200, connection.getResponseCode());
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Object[] screen, int saldo, int totalRondas) {
		Intent intent = new Intent();
		intent.putExtra("saldo", saldo);
		intent.putExtra("totalRondas", totalRondas);
		// setup runs the screen's lifecycle up to visible, with the extras it reads already in its
		// intent.
		Activity fin = Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().get();
		// The interstitial is set up 100 ms after the screen opens
		idle(100);
		return fin;
	}

	/**
	 * Column 0 holds the rank, 2 the name and 3 the points; column 1 is the flag, read by flag
	 * instead.
	 */
	private static String cell(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	private static int flag(TableLayout table, int row) {
		// The tests compare this with R.drawable ids.
		return shown(((TableRow) table.getChildAt(row)).getChildAt(1));
	}

	/**
	 * Only a plain ColorDrawable of azul_crimson counts; any other drawable, or no background,
	 * gives false.
	 */
	private static boolean highlighted(TableLayout table, int row) {
		View fila = table.getChildAt(row);
		return fila.getBackground() instanceof ColorDrawable && ((ColorDrawable) fila.getBackground()).getColor()
				== fila.getResources().getColor(R.color.azul_crimson);
	}

	/**
	 * Types the name and taps bt_grabar, as a player would; the assertions that follow show what
	 * the screen did with it.
	 */
	private static void save(Activity screen, String name) {
		((EditText) screen.findViewById(R.id.et_nombre)).setText(name);
		click(screen.findViewById(R.id.bt_grabar));
	}

	@Test
	public void withoutANetworkTheScoreShowsAndSaveIsRefused() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both the mobile and the Wi-Fi entries are set to DISCONNECTED, so the screens see no
		// network of either type.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		// With no network, the score and the title still show and the no-connection text replaces
		// the progress bar. Save only toasts txt_conexion and leaves bt_grabar enabled, so it can
		// be tried again.
		for (Object[] screen : SCREENS) {
			Activity fin = open(screen, 300, 10);
			assertEquals("Tu puntuación: 300", ((TextView) fin.findViewById(R.id.tv_puntuacion)).getText().toString());
			assertEquals("RECORDS (10 rondas)", ((TextView) fin.findViewById(R.id.tv_fin)).getText().toString());
			assertTrue(fin.findViewById(R.id.tv_sin_conexion).isShown());
			assertFalse(fin.findViewById(R.id.progressBar1).isShown());
			save(fin, "Ana");
			assertEquals(fin.getString(R.string.txt_conexion), ShadowToast.getTextOfLatestToast());
			assertTrue(fin.findViewById(R.id.bt_grabar).isEnabled());
		}
	}

	@Test
	public void recordsOfThatLengthShowWithRankFlagNameAndPoints() throws Exception {
		// The server keeps tables per game and per rondas. So the 20-round record must not show on
		// a 10-round screen, and the blackjack record shows only on VentanaFinalBj.
		record("sieteymedia", "Ana", 300, 10, "do");
		record("sieteymedia", "Luis", 500, 10, "es");
		record("sieteymedia", "Otro", 900, 20, "us");
		record("blackjack", "Bea", 400, 10, "us");
		for (Object[] screen : SCREENS) {
			Activity fin = open(screen, 100, 10);
			// The records arrive from another thread, so the test waits for linear_record instead
			// of checking at once.
			waitFor(() -> fin.findViewById(R.id.linear_record).isShown());
			assertFalse(fin.findViewById(R.id.progressBar1).isShown());
			assertTrue(fin.findViewById(R.id.linear_share).isShown());
			TableLayout records = fin.findViewById(R.id.tl_records);
			if (screen[0] == VentanaFinal.class) {
				// The rows are best first: 500 ranks above 300, and the 900 from a 20-round match
				// is left out, giving 2 rows.
				assertEquals(2, records.getChildCount());
				assertEquals("1 Luis 500", cell(records, 0, 0) + " " + cell(records, 0, 2) + " " + cell(records, 0, 3));
				assertEquals(R.drawable.es, flag(records, 0));
				assertEquals("2 Ana 300", cell(records, 1, 0) + " " + cell(records, 1, 2) + " " + cell(records, 1, 3));
				assertEquals(R.drawable.do1, flag(records, 1));
			} else {
				assertEquals(1, records.getChildCount());
				assertEquals("1 Bea 400", cell(records, 0, 0) + " " + cell(records, 0, 2) + " " + cell(records, 0, 3));
				assertEquals(R.drawable.us, flag(records, 0));
			}
		}
	}

	@Test
	public void savingSendsTheScoreAndShowsTheOwnRank() throws Exception {
		// Each game has its own table on the server, so seeding both games in one loop doesn't mix
		// their ranks.
		for (Object[] screen : SCREENS) {
			String game = (String) screen[1];
			record(game, "Luis", 500, 10, "es");
			record(game, "Ana", 300, 10, "es");
			// Opened with 400 points against the seeded 500 and 300, so the saved score should
			// come back as rank 2.
			Activity fin = open(screen, 400, 10);
			TableLayout records = fin.findViewById(R.id.tl_records);
			waitFor(() -> records.getChildCount() == 2);
			EditText name = fin.findViewById(R.id.et_nombre);
			save(fin, "Eva");
			// Right after the tap, the button and the name field are disabled and the name is
			// stored under jugador in that screen's preferences.
			assertFalse(fin.findViewById(R.id.bt_grabar).isEnabled());
			assertFalse(name.isEnabled());
			assertEquals("Eva", fin.getSharedPreferences((String) screen[2], 0).getString("jugador", null));
			// Within 250: the list reloads with the own row highlighted
			waitFor(() -> records.getChildCount() == 3 && !fin.findViewById(R.id.progressBar1).isShown());
			// The score went over TLS
			assertEquals(screen[5], server.tunnels.get(server.tunnels.size() - 1));
			// The server puts the new 400 after 500 and ahead of 300, so it is rank 2, and only
			// its row carries the highlight.
			assertEquals("2 Eva 400", cell(records, 1, 0) + " " + cell(records, 1, 2) + " " + cell(records, 1, 3));
			assertTrue(highlighted(records, 1));
			assertFalse(highlighted(records, 0));

			// Beyond 250 the own row is shown alone
			for (int i = 0; i < 250; i++) record(game, "R" + i, 1000, 50, "es");
			// There are now 250 records of 1000 points in 50-round matches, which fills the list
			// the server returns. A 10-point save therefore ranks 251, past the last row shown.
			Activity last = open(screen, 10, 50);
			waitFor(() -> last.findViewById(R.id.linear_record).isShown());
			save(last, "Leo");
			// An own rank outside the list shows here as a single highlighted row, while
			// tl_records keeps all 250 rows.
			TableLayout mine = last.findViewById(R.id.tl_mirecord);
			waitFor(() -> mine.getChildCount() == 1);
			assertEquals("251 Leo 10", cell(mine, 0, 0) + " " + cell(mine, 0, 2) + " " + cell(mine, 0, 3));
			assertEquals(R.drawable.us, flag(mine, 0));
			assertTrue(highlighted(mine, 0));
			assertEquals(250, ((TableLayout) last.findViewById(R.id.tl_records)).getChildCount());
		}
	}

	@Test
	public void aServerThatDoesNotAnswerGivesTheConnectionErrorAndSaveCanBeTriedAgain() throws Exception {
		for (Object[] screen : SCREENS) {
			List<Socket> held = new ArrayList<Socket>();
			// This loopback socket accepts connections but never answers. Set as the proxy, it
			// leaves each request from the screen waiting with no reply.
			ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			// The accepted sockets are kept open in held, so the connections stay silent instead
			// of being reset. Closing silent ends the loop through the exception.
			Thread accepting = new Thread(() -> {
				try {
					while (true) held.add(silent.accept());
				} catch (Exception closed) {
				}
			});
			accepting.start();
			proxy(silent.getLocalPort());

			Activity fin = open(screen, 300, 10);
			// The assertions below hold after 20 seconds of idling, so the screen stops waiting on
			// the silent proxy within that time.
			idle(20000);
			TextView error = fin.findViewById(R.id.tv_sin_conexion);
			assertTrue(error.isShown());
			assertEquals(fin.getString(R.string.txt_error_conexion), error.getText().toString());
			assertTrue(fin.findViewById(R.id.linear_record).isShown());

			save(fin, "Ana");
			// A retry hides the error at once. After another silent wait the error returns, with
			// the button and the name field enabled again for a later try.
			assertFalse(error.isShown());
			idle(20000);
			assertTrue(error.isShown());
			assertTrue(fin.findViewById(R.id.bt_grabar).isEnabled());
			assertTrue(fin.findViewById(R.id.et_nombre).isEnabled());

			// Closing silent makes accept throw, which ends the thread joined below. The held
			// sockets are closed so that no request stays blocked on them.
			silent.close();
			for (Socket socket : held) socket.close();
			accepting.join();
			// The proxy properties are global, so they must point back at the server before the
			// retry and before the next SCREENS row.
			proxy(server.port());
			save(fin, "Ana");
			TableLayout records = fin.findViewById(R.id.tl_records);
			// No save reached the server's table for this game, so the saved score is its only
			// row, rank 1, and it is highlighted.
			waitFor(() -> records.getChildCount() == 1);
			assertTrue(highlighted(records, 0));
		}
	}

	@Test
	public void aShortNameNewGameMenuBackAndShare() {
		for (Object[] screen : SCREENS) {
			Activity fin = open(screen, 300, 10);
			// A one-letter name is refused with the txt_caracteres toast, and the button stays
			// enabled.
			save(fin, "A");
			assertEquals(fin.getString(R.string.txt_caracteres), ShadowToast.getTextOfLatestToast());
			assertTrue(fin.findViewById(R.id.bt_grabar).isEnabled());

			click(fin.findViewById(R.id.bt_nueva_p));
			// New game starts the row's game activity with a positive altoCarta extra and finishes
			// this screen.
			Intent game = started(fin);
			assertEquals(((Class<?>) screen[3]).getName(), game.getComponent().getClassName());
			assertTrue(game.getIntExtra("altoCarta", 0) > 0);
			assertTrue(fin.isFinishing());

			// The previous screen is finishing, so each step that follows opens a new one.
			fin = open(screen, 300, 10);
			click(fin.findViewById(R.id.bt_menu));
			assertTrue(fin.isFinishing());

			Activity shared = open(screen, 300, 10);
			// The share buttons show with the records
			waitFor(() -> shared.findViewById(R.id.linear_share).isShown());
			fin = shared;
			fin.onBackPressed();
			// Back opens SalirConfirmacion for a result, carrying the row's modo, 2 or 3.
			Intent salir = shadowOf(fin).getNextStartedActivityForResult().intent;
			assertEquals(SalirConfirmacion.class.getName(), salir.getComponent().getClassName());
			assertEquals(screen[4], salir.getIntExtra("modo", -1));

			click(fin.findViewById(R.id.ib_share));
			// The share buttons are checked only after 600 ms of idle looper time, so the chooser
			// may be started that long after the tap.
			idle(600);
			Intent chooser = started(fin);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(fin.getString(R.string.marketurl), share.getStringExtra(Intent.EXTRA_TEXT));
			click(fin.findViewById(R.id.ib_whatsapp));
			idle(600);
			// The second button starts a chooser too, but its inner intent is bound to a single
			// package.
			assertEquals("com.whatsapp", ((Intent) started(fin).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		}
	}
}
