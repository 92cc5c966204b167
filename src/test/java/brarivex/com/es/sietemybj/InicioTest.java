/*
 * Checks the start screen's buttons by the intents they start. Each game button disables the other
 * while a delayed launch runs, then starts its table with card sizes derived from the screen
 * height. The option buttons and the menu items start each game's settings screen, and the share
 * buttons start a chooser around a send intent. Every start is read only after idle, because the
 * launches wait for an animation.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Test
	public void gameButtonsStartTheTablesWithTheCardSizes() {
		ActivityController<Inicio> controller = Robolectric.buildActivity(Inicio.class).setup();
		Inicio inicio = controller.get();
		// Card sizes come from this height. With a height of 800, the Siete card is 800 / 4 = 200
		// high and (int) (200 * .667) = 133 wide.
		int alto = inicio.screenHeight;

		click(inicio.findViewById(R.id.bt_siete));
		// Both buttons wait while the launch animation runs
		assertFalse(inicio.findViewById(R.id.bt_bj).isEnabled());
		idle(1000);
		Intent siete = started(inicio);
		assertEquals(Siete.class.getName(), siete.getComponent().getClassName());
		assertEquals(alto / 4, siete.getIntExtra("altoCarta", 0));
		// The integer division alto / 4 happens first, and the cast is applied only after
		// multiplying by .667.
		assertEquals((int) ((alto / 4) * .667), siete.getIntExtra("anchoCarta", 0));
		assertEquals(alto, siete.getIntExtra("altoDisp", 0));
		assertEquals(inicio.screenWidth, siete.getIntExtra("anchoDisp", 0));

		// The Bj press comes only after a pause and resume, as when the user comes back to this
		// screen from a table.
		controller.pause().resume();
		click(inicio.findViewById(R.id.bt_bj));
		idle(1000);
		Intent bj = started(inicio);
		assertEquals(Bj.class.getName(), bj.getComponent().getClassName());
		// The Bj card is smaller, and its height and width use different divisors. With 800, the
		// height is (int) (800 / 4.5) = 177 and the width is (int) (800 / 4.55 * .667) = 117.
		assertEquals((int) (alto / 4.5), bj.getIntExtra("altoCarta", 0));
		assertEquals((int) (alto / 4.55 * .667), bj.getIntExtra("anchoCarta", 0));
		// Each press counts towards the next interstitial
		assertEquals(4, inicio.getSharedPreferences("config", 0).getInt("nAds", 0));
	}

	@Test
	public void optionButtonsAndMenuOpenEachGamesSettings() {
		Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
		click(inicio.findViewById(R.id.ib_opciones_siete));
		idle(1000);
		assertEquals(PrefsSiete.class.getName(), started(inicio).getComponent().getClassName());
		click(inicio.findViewById(R.id.ib_opciones_bj));
		idle(1000);
		assertEquals(PrefsBj.class.getName(), started(inicio).getComponent().getClassName());

		// The true return shows the menu handled the Siete item; the return for the Bj item is not
		// checked.
		assertTrue(shadowOf(inicio).clickMenuItem(R.id.prefs_siete));
		assertEquals(PrefsSiete.class.getName(), started(inicio).getComponent().getClassName());
		shadowOf(inicio).clickMenuItem(R.id.prefs_bj);
		assertEquals(PrefsBj.class.getName(), started(inicio).getComponent().getClassName());
	}

	@Test
	public void shareOpensAChooserWithTheMarketLinkAndWhatsappTargetsItsPackage() {
		Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
		click(inicio.findViewById(R.id.ib_share));
		idle(600);
		Intent chooser = started(inicio);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(inicio.getString(R.string.marketurl), share.getStringExtra(Intent.EXTRA_TEXT));
		// shareTarget records which share button was used, and the generic button leaves it as
		// "otros".
		assertEquals("otros", inicio.shareTarget);

		click(inicio.findViewById(R.id.ib_whatsapp));
		idle(600);
		Intent whatsapp = started(inicio).getParcelableExtra(Intent.EXTRA_INTENT);
		// The WhatsApp intent names its package and puts the app name before the market URL, while
		// the generic share sends the URL alone.
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(inicio.getString(R.string.app_name) + ": " + inicio.getString(R.string.marketurl),
				whatsapp.getStringExtra(Intent.EXTRA_TEXT));
	}
}
