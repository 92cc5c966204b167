/*
 * Shows the end-of-game screen: the final balance, an online score table for the round count
 * played, a form to submit the score, and share buttons. onCreate reads totalRondas and saldo from
 * the launching intent and, if a network is up, starts RecordsFetchTask, whose JSON rows fill the
 * table. SaveRecordTask posts the score and either adds the player's own row or refetches the
 * table with that rank highlighted through myPosition. Both tasks keep the response in their
 * result field, which onPostExecute parses. startGame and onResume relaunch Siete with card sizes
 * taken from the screen, with interstitials limited to one per five minutes by a stored timestamp.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener only for the two share buttons; the save, new game and menu buttons get
 * their own listener objects in onCreate.
 */
public class VentanaFinal extends Activity implements View.OnClickListener{
	TextView tvPuntuacion, tvRecords, tvSinConexion;
	EditText etNombre;
	Button btGrabar, btNuevaP, btMenu;
	ImageButton ibWhatsapp, ibShare;
	LinearLayout linearRecord, linearShare;
	int puntuacion, totalRondas;
	Handler handler;
	ProgressBar pBar;
	RecordsFetchTask recordsTask;
	String marketName, marketUrl;
	/**
	 * Set once the server has accepted a score; saved in onSaveInstanceState and restored in
	 * onCreate so the name field and save button stay disabled after recreation.
	 */
	boolean recordGrabado = false;
	private SharedPreferences prefs;
	InterstitialAd interstitialAd;
	/**
	 * Records which share button was pressed last; holds "otros" until a share click replaces it.
	 */
	String compartirDesde = "otros";
	Intent shareIntent = null;
	ScrollView scrollRecords;
	/**
	 * Rank returned by SaveRecordTask when it is 250 or less; 0 means no row of the records table
	 * is highlighted.
	 */
	private int myPosition = 0;
	/**
	 * Screen diagonal in inches, computed in onCreate and sent to the server inside the datostel
	 * parameter.
	 */
	double pulgadas;
	int anchoPantalla, altoPantalla, dpi;
	private AdView adView;
	
	/**
	 * Set when startGame shows an interstitial; onResume then starts Siete, because that branch of
	 * startGame launches nothing itself.
	 */
	boolean adMostrado = false;
	/**
	 * True when this device's ANDROID_ID appears in the ids_disp array; such devices never get the
	 * interstitial in startGame.
	 */
	private boolean isTestDevice = false;
	
	/**
	 * Writes into the same "config" file that prefs reads, so startGame sees the new timeStp;
	 * commit writes synchronously and its result is ignored.
	 */
	private void savePreferenceLong(String pref, Long value) {
		SharedPreferences flis = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor edit = flis.edit();
		edit.putLong(pref, value);
		edit.commit();
	}
	
	/**
	 * Returns true if either of the first two entries reported by getAllNetworkInfo is CONNECTED;
	 * later entries are not inspected, and an empty array gives false.
	 */
	public static boolean isNetworkAvailable(Context ctx)  {
	    ConnectivityManager connectivityManager  = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	    boolean conectado = false;
	    for (int i = 0; i < 2 && i < networkInfo.length; i++) if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) conectado = true;
	    return conectado;
	}
	
	/**
	 * Loads a banner into the layout's adView; each addTestDevice entry marks a device that
	 * receives test ads.
	 */
	private void loadAd(){
		adView =  (AdView) findViewById(R.id.adView);
		AdRequest adRequest = null;
		adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("36CB6482BE38A289B6E76902BE658A75")
				.addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
				.addTestDevice("99FBD15FE722664A89305352456C68A7")
				.addTestDevice("1E1E00CCA60E68BD2C74D4C1A262CAAA")
				.addTestDevice("387305D1A6DD53FF33D300D566AB1072")
				.addTestDevice("FB9BA2EF40DA71899A5FEF5D51E1A03D")
				.addTestDevice("7981F40137D62450594708811F2232F5")
				.addTestDevice("EFCD1FCA07C6BB2F4E9E75A33314293A")
				.addTestDevice("025311E9AFA17A07C430DDE7EA7AA83B")
				.addTestDevice("B9BF4D71BFB16709513909A51FC04E4F")
		 		.build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Reports the device's natural orientation, not the current one: rotation 0 or 180 with a
	 * landscape configuration, or 90 or 270 with a portrait one, means a landscape-natural device.
	 * A phone held sideways has rotation 90 and a landscape configuration, so it still returns
	 * "portrait".
	 */
	public String getOrientation() {
		WindowManager display = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Configuration config = getResources().getConfiguration();
		String orientacion = "portrait";
		int rotation = display.getDefaultDisplay().getRotation();
		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) ||
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT))
			orientacion = "landscape";
		return orientacion;
	}

	/**
	 * Launches Siete when tipoIntent is 1, unless an interstitial is shown first; any other
	 * tipoIntent does nothing beyond possibly showing the ad.
	 */
	public void startGame(int tipoIntent){
		/*
		 * Muestro un anuncio intersticial cada X minutos (5 actualmente)
		 */
		if(interstitialAd.isLoaded() && !isTestDevice){
			// timeStp holds the earliest time the next ad may appear, and its default of 0 lets
			// the first loaded ad show. After showing it becomes now plus 300000 ms, so a call two
			// minutes later takes the else branch.
			if(prefs.getLong("timeStp", 0) < (new Date().getTime())){
				interstitialAd.show();
				savePreferenceLong("timeStp", (new Date().getTime() + 300000L));
				// No Siete launch happens in this branch; onResume performs it once the ad is
				// closed and adMostrado is seen.
				adMostrado = true;
			}
			else{
				if(tipoIntent == 1){
					DisplayMetrics dm = new DisplayMetrics();
					this.getWindowManager().getDefaultDisplay().getMetrics(dm);
					int alto = dm.heightPixels;
					int ancho = dm.widthPixels;
					// Card height is a quarter of the screen height and width is 0.667 of that:
					// for a 1920-pixel-high screen, altoCarta is 480 and anchoCarta is (int)
					// 320.16 = 320.
					int altoCarta = alto / 4;
					int anchoCarta = (int) (altoCarta * 0.667);
					Intent main = new Intent(getApplicationContext(), Siete.class);
					main.putExtra("anchoCarta", anchoCarta);
					main.putExtra("altoCarta", altoCarta);
					main.putExtra("anchoDisp", ancho);
					main.putExtra("altoDisp", alto);
					startActivity(main);
					finish();
				}
			}
		}
		else{
			// Same launch as above, taken when no ad is loaded or the device is a test device.
			if(tipoIntent == 1){
				DisplayMetrics dm = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int alto = dm.heightPixels;
				int ancho = dm.widthPixels;
				int altoCarta = alto / 4;
				int anchoCarta = (int) (altoCarta * 0.667);
				Intent main = new Intent(getApplicationContext(), Siete.class);
				main.putExtra("anchoCarta", anchoCarta);
				main.putExtra("altoCarta", altoCarta);
				main.putExtra("anchoDisp", ancho);
				main.putExtra("altoDisp", alto);
				startActivity(main);
				finish();
			}
		}
	}
	
	/**
	 * POSTs the round count and keeps the raw reply text in result; doInBackground returns an
	 * empty string, so onPostExecute reads result, not its parameter.
	 */
	public class RecordsFetchTask extends AsyncTask<String, Void, String> {
		String result = "";
		protected String doInBackground(String... f) {
			Uri.Builder datos = new Uri.Builder()
			.appendQueryParameter("rondas", "" + totalRondas);
			String query = datos.build().getEncodedQuery();
			HttpURLConnection connection = null;
			try{
				URL url = new URL("http://www.records-server.example/sieteymedia/obtener_records.php");
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				// Both timeouts are 10 seconds, shorter than the 20-second RecordsTimeoutRunnable
				// posted in onCreate.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(
				        new OutputStreamWriter(os, "UTF-8"));
				writer.write(query);
				writer.flush();
				writer.close();
				os.close();
				InputStream is;
				is = connection.getInputStream();
				Log.d("zzz", "is = " + is.toString());
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					Log.d("zzz", "while line = " + line);
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.d("async", "result: " + result);
			}catch(Exception e){
				Log.e("log_tag", "Error converting result " + e.toString());
			}finally{
				if (connection != null) connection.disconnect();
			}
			return "";
		}

		protected void onPostExecute(String s) {
			// Hides the no-connection notice that may have been shown before this result arrived.
			if (tvSinConexion.getVisibility() == View.VISIBLE)
				tvSinConexion.setVisibility(View.GONE);

			TableLayout tabla = (TableLayout) findViewById(R.id.tl_records);
			try {
				JSONArray jArray = new JSONArray(result);
				// Old rows are cleared only after the reply parses as an array, so an unparseable
				// reload keeps the previous table.
				tabla.removeAllViews();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					TableRow filaTabla = new TableRow(getApplicationContext());
					filaTabla.setGravity(Gravity.CENTER);
					// Each row's rank is its index plus one, so the row whose rank equals
					// myPosition is colored; a myPosition of 0 matches no row.
					if(myPosition!= 0 && myPosition == (i + 1)){
						filaTabla.setBackgroundColor(getResources().getColor(R.color.azul_crimson));
						// Scrolling waits 500 ms because the new row has no layout position until
						// the table has been measured and laid out.
						scrollRecords.postDelayed(new ScrollToRowRunnable(scrollRecords, filaTabla), 500);
					}
					TextView numero = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					numero.setText("" + (i + 1));
					numero.setGravity(Gravity.RIGHT);
					TextView TextViewNombre = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					TextViewNombre.setText(json_data.getString("nombre"));
					TextView TextViewPuntos = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla,null);
					String puntos = "" + json_data.getInt("puntos");
					TextViewPuntos.setText(puntos);
					
					String flag = json_data.getString("pais");
					// A drawable cannot be named do, a Java keyword, so that country code maps to
					// do1; a code with no matching drawable gives identifier 0.
					if (flag.equals("do")) flag = "do1";
					int resourceId = getResources().getIdentifier(flag, "drawable", getPackageName());
					ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.imageview_tabla, null);
					iv.setImageResource(resourceId);
					
					filaTabla.addView(numero);
					filaTabla.addView(iv);
					filaTabla.addView(TextViewNombre);
					filaTabla.addView(TextViewPuntos);
					tabla.addView(filaTabla);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				tvSinConexion.setText(getString(R.string.txt_error_conexion));
				tvSinConexion.setVisibility(View.VISIBLE);
			}
			// These run after both outcomes, so the name form and share buttons appear and the
			// spinner stops either way.
			linearRecord.setVisibility(View.VISIBLE);
			linearShare.setVisibility(View.VISIBLE);
			pBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Submits the player's score with device details; the reply's posicion decides how the
	 * player's rank is displayed.
	 */
	public class SaveRecordTask extends AsyncTask<String, Void, String> {
		String result = "";
		protected String doInBackground(String... f) {
			Log.d("async", "doInBackground");
			// The country code is lowercased and sent as pais, the key the records table later
			// uses to pick a flag.
			String pais = Locale.getDefault().getCountry();
			String fabricante = Build.MANUFACTURER;
			String modelo = Build.MODEL;
			String idioma = Build.DISPLAY;
			String host = Build.HOST;
			String sdk = Build.VERSION.RELEASE;
			String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			String dispositivo = marketName + ": " + fabricante + " " + modelo + " Android " + sdk + " Device id: " + android_id;
			String datosTel = "resolucion: " + anchoPantalla + "x" + altoPantalla + "host: " + host + " display: " + idioma + " pulgadas: " + pulgadas;
			Uri.Builder datos = new Uri.Builder()
					.appendQueryParameter("nombre", etNombre.getText().toString())
					.appendQueryParameter("puntos", "" + puntuacion)
					.appendQueryParameter("rondas", "" + totalRondas)
					.appendQueryParameter("pais", pais.toLowerCase())
					.appendQueryParameter("dispositivo", dispositivo)
					.appendQueryParameter("datostel", datosTel);
			String query = datos.build().getEncodedQuery();
			HttpURLConnection connection = null;
			try {
				URL url = new URL("https://www.records-server.example/sieteymedia/grabar_puntos.php");
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(query);
				writer.flush();
				writer.close();
				os.close();
				InputStream is;
				is = connection.getInputStream();
				Log.d("zzz", is.toString());
				Log.d("zzz", "try BufferedReader");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.d("zzz", "result 2: " + result);
			} catch (Exception e) {
				Log.e("zzz", "Error converting result " + e.toString());
			} finally {
				if (connection != null) connection.disconnect();
			}
			return "";
		}

		/**
		 * Reading posicion is what sets recordGrabado; a reply without it leaves recordGrabado
		 * false and the progress bar unchanged.
		 */
		@Override
		protected void onPostExecute(String s) {
			if (tvSinConexion.getVisibility() == View.VISIBLE)
				tvSinConexion.setVisibility(View.GONE);
			Log.d("async", "onPostExecute");
			TableLayout tabla = (TableLayout) findViewById(R.id.tl_mirecord);
			JSONObject json_data;
			try {
				json_data = new JSONObject(result);
				int posicion = json_data.getInt("posicion");
				recordGrabado = true;

				if (posicion > 250) {
					// la posición es fuera de los 250 de los records, la tabla con mí puntuación se cargará directamente
					TableRow filaTabla2 = new TableRow(getApplicationContext());
					filaTabla2.setGravity(Gravity.CENTER);
					filaTabla2.setBackgroundColor(getResources().getColor(R.color.azul_crimson));
					TextView numero = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					numero.setText("" + posicion);
					numero.setGravity(Gravity.RIGHT);
					TextView TextViewNombre = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					TextViewNombre.setText(etNombre.getText().toString());
					TextView TextViewPuntos = (TextView) getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					String puntos = "" + puntuacion;
					TextViewPuntos.setText(puntos);
					// The flag comes from the local locale rather than the server, with the same
					// do to do1 mapping as the records table.
					String flag = Locale.getDefault().getCountry().toLowerCase();
					if (flag.equals("do")) flag = "do1";
					int resourceId = getResources().getIdentifier(flag, "drawable", getPackageName());
					ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.imageview_tabla, null);
					iv.setImageResource(resourceId);
					filaTabla2.addView(numero);
					filaTabla2.addView(iv);
					filaTabla2.addView(TextViewNombre);
					filaTabla2.addView(TextViewPuntos);
					tabla.addView(filaTabla2);
					pBar.setVisibility(View.INVISIBLE);
				} else {
					// cargo la tabla para ver mí posición y la resaltaré
					myPosition = posicion;
					pBar.setVisibility(View.VISIBLE);
					// This local task is separate from the recordsTask field; the refetched table
					// highlights rank posicion through myPosition and scrolls to it.
					RecordsFetchTask recordsTask = new RecordsFetchTask();
					recordsTask.execute();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the name in "prefs_siete" under jugador, which onResume reads back into etNombre.
	 */
	public void savePlayerName(String etNombre) {
		SharedPreferences flissieteprefs = getSharedPreferences("prefs_siete",
				MODE_PRIVATE);
		SharedPreferences.Editor edit = flissieteprefs.edit();
		edit.putString("jugador", etNombre);
		edit.commit();
	}

	/**
	 * Shows a long toast with the shape_toast background and centered text; the second setGravity
	 * overrides the first, placing it 40 pixels below the top since y stays 0.
	 */
	public void showToast(String mensaje){
		int duracion = Toast.LENGTH_LONG, y = 0;
		Toast toast = Toast.makeText(this.getApplicationContext(), mensaje, duracion);
		toast.setGravity(Gravity.TOP, 0, 0);
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		// setBackground exists only from API 16, so older versions use setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			toastLayout.setBackground(getResources().getDrawable( R.drawable.shape_toast ));
		}
		else {
			toastLayout.setBackgroundDrawable(getResources().getDrawable( R.drawable.shape_toast ));
		}
		if(toastLayout.getChildCount()>0){
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setGravity(Gravity.CENTER);
		}
		toast.setGravity(Gravity.TOP, 0, y + 40);

		toast.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the exit confirmation opened by onBackPressed; the screen closes only when
		// it returns salir as true.
		if(requestCode == 0){
			if(data.getBooleanExtra("salir", false)){
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), SalirConfirmacion.class);
		// modo 2 is passed to SalirConfirmacion, and its reply arrives in onActivityResult with
		// request code 0.
		i.putExtra("modo", 2);
		startActivityForResult(i, 0);
	}

	/**
	 * Only the two share buttons are handled; the runnable is posted before shareIntent is
	 * assigned, but it runs on this thread 600 ms later, after this method has returned and while
	 * the button animation plays.
	 */
	public void onClick(View boton) {
		int id = boton.getId();
		Animation redesAnim = AnimationUtils.loadAnimation(this, R.anim.redes_sociales);
		Handler handler = new Handler();
		VentanaFinalShareRunnable compartirCompatible = new VentanaFinalShareRunnable(this);
		
		switch(id){
			case R.id.ib_whatsapp:
				compartirDesde = "whatsapp";
				handler.postDelayed(compartirCompatible, 600);
				ibWhatsapp.startAnimation(redesAnim);
				shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// setPackage limits the intent to that one app.
				shareIntent.setPackage("com.whatsapp");
				break;
			case R.id.ib_share:
				compartirDesde = "compartir";
				handler.postDelayed(compartirCompatible, 600);
				ibShare.startAnimation(redesAnim);
				shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The generic share carries the store link from marketurl as its text.
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, marketUrl);
				shareIntent.setType("text/plain");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the screen to the natural orientation from getOrientation, so turning the device
		// does not rotate this screen.
		if (getOrientation().equals("portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_ventana_final);
		this.prefs = getSharedPreferences("config", MODE_PRIVATE);
		loadAd();
		marketName = getString(R.string.market);
		marketUrl = getString(R.string.marketurl);
		pBar = (ProgressBar) findViewById(R.id.progressBar1);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		altoPantalla = displaymetrics.heightPixels;
		anchoPantalla = displaymetrics.widthPixels;
		dpi = displaymetrics.densityDpi;
		// Diagonal in inches from pixel sizes over densityDpi: 1080x1920 at 480 dpi gives
		// sqrt(2.25² + 4²) ≈ 4.59; the double casts keep the divisions from truncating.
		pulgadas = Math.sqrt(Math.pow((double) anchoPantalla / dpi, 2)
				+ Math.pow((double) altoPantalla / dpi, 2));
		Intent intent = getIntent();
		// Defaults of 50 rounds and a balance of 100 apply when the launching intent omits these
		// extras.
		totalRondas = intent.getIntExtra("totalRondas", 50);
		puntuacion = intent.getIntExtra("saldo", 100);
		tvPuntuacion = (TextView) findViewById(R.id.tv_puntuacion);

		tvPuntuacion.setText(getString(R.string.tv_puntuacion) + " " + puntuacion);
		scrollRecords = (ScrollView) findViewById(R.id.sv_records);
		tvRecords = (TextView) findViewById(R.id.tv_fin);
		tvRecords.setText("RECORDS (" + totalRondas + " " + getString(R.string.txt_rondas) + ")");
		linearRecord = (LinearLayout) findViewById(R.id.linear_record);
		linearShare = (LinearLayout) findViewById(R.id.linear_share);
		tvSinConexion = (TextView) findViewById(R.id.tv_sin_conexion);
		ibWhatsapp = (ImageButton) findViewById(R.id.ib_whatsapp);
		ibWhatsapp.setOnClickListener(this);

		ibShare = (ImageButton) findViewById(R.id.ib_share);
		ibShare.setOnClickListener(this);
		
		// Landscape-natural devices get the larger share button images.
		if (getOrientation().equals("landscape")){
			ibShare.setImageResource(R.drawable.bt_share_grande);
			ibWhatsapp.setImageResource(R.drawable.bt_whatsapp_grande);
		}
		
		etNombre = (EditText) findViewById(R.id.et_nombre);

		this.handler = new Handler();
		btGrabar = (Button) findViewById(R.id.bt_grabar);
		btGrabar.setOnClickListener(new SubmitClickListener(this));

		btNuevaP = (Button) findViewById(R.id.bt_nueva_p);
		btNuevaP.setOnClickListener(new RetryClickListener(this));

		btMenu = (Button) findViewById(R.id.bt_menu);
		btMenu.setOnClickListener(new FinalWindowCloseListener(this));
		
		// With a network the table fetch starts and a RecordsTimeoutRunnable is posted for 20
		// seconds; without one the form and share buttons appear at once with the no-connection
		// notice.
		if (isNetworkAvailable(getApplicationContext())) {
			recordsTask = new RecordsFetchTask();
			recordsTask.execute();
			this.handler.postDelayed(new RecordsTimeoutRunnable(this), 20000L);
		} else{
			pBar.setVisibility(View.INVISIBLE);
			linearRecord.setVisibility(View.VISIBLE);
			linearShare.setVisibility(View.VISIBLE);
			tvSinConexion.setVisibility(View.VISIBLE);
		}

		// Restores recordGrabado after recreation so a score already submitted cannot be sent
		// again from this screen.
		if (savedInstanceState != null) {
			recordGrabado = savedInstanceState.getBoolean("recordGrabado");
			if (recordGrabado) {
				etNombre.setEnabled(false);
				btGrabar.setEnabled(false);
			}
		}
		
		/*
		 *  Dispositivos de testeo
		 */
		String[] idsDisp = getResources().getStringArray(R.array.ids_disp);
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// Each ids_disp entry is compared with this device's ANDROID_ID, and a match sets
			// isTestDevice; exceptions in the loop are ignored.
			for (int i = 0; i < getResources().getStringArray(R.array.ids_disp).length; ++i) {
				if (idsDisp[i].equals(android_id)) {
					isTestDevice = true;
				}
			}
		} catch (Exception e) {
			
		}
		
		// InterstitialAdLoader is posted to run 100 ms after creation.
		this.handler.postDelayed(new InterstitialAdLoader(this), 100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences flissieteprefs = getSharedPreferences("prefs_siete", Context.MODE_PRIVATE);
		String jugador = flissieteprefs.getString("jugador", "");
		// An empty stored name leaves the field untouched; a name equal to the tv_tus_cartas
		// string counts as no name and is cleared.
		if (!jugador.equals("")) {
			if (jugador.equals(getString(R.string.tv_tus_cartas))) {
				etNombre.setText("");
			} else {
				etNombre.setText(jugador);
				// Puts the cursor after the restored name.
				etNombre.setSelection(etNombre.getText().length());
			}
		}
		// After an interstitial shown by startGame, returning here launches Siete with the same
		// card size calculation and closes this screen.
		if(adMostrado){
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int alto = dm.heightPixels;
			int ancho = dm.widthPixels;
			int altoCarta = alto / 4;
			int anchoCarta = (int) (altoCarta * 0.667);
			Intent main = new Intent(getApplicationContext(), Siete.class);
			main.putExtra("anchoCarta", anchoCarta);
			main.putExtra("altoCarta", altoCarta);
			main.putExtra("anchoDisp", ancho);
			main.putExtra("altoDisp", alto);
			startActivity(main);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("recordGrabado", recordGrabado);
	}
	
	/**
	 * Posted by RecordsFetchTask to scroll sv vertically until the row's top edge reaches the top
	 * of the view.
	 */
	public class ScrollToRowRunnable implements Runnable {
		ScrollView sv;
		View row;
		
		ScrollToRowRunnable(ScrollView sv, View row){
			this.sv = sv;
			this.row = row;
		}
		
		@Override
		public void run() {
			sv.smoothScrollTo(0, row.getTop());
		}
		
	}

}
