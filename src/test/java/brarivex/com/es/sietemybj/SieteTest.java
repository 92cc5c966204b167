/*
 * Plays the Siete y media table through its views as a user would, with the deck order fixed by
 * the card indices passed to table(). A round deals the cpu's card and the human's hidden card,
 * waits for the deal and closes the help on round 1. The human then bets chips by touching them,
 * takes face-up or face-down cards and stands, and the cpu plays. The round button then deals the
 * next round or starts a new match. The static helpers are shared with SieteRulesTest, and their
 * fixed waits must cover the table's delayed steps.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static brarivex.com.es.sietemybj.AppTestSupport.assertApart;
import static brarivex.com.es.sietemybj.AppTestSupport.chooseDuration;
import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.launch;
import static brarivex.com.es.sietemybj.AppTestSupport.shown;
import static brarivex.com.es.sietemybj.AppTestSupport.started;
import static brarivex.com.es.sietemybj.AppTestSupport.table;
import static brarivex.com.es.sietemybj.AppTestSupport.tableIntent;
import static brarivex.com.es.sietemybj.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Siete y media table, played as a user plays it. Cards are deck indices 0..39: value
 * (index % 10) + 1 up to 7, figures (7, 8, 9) half a point; image e<index>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text and view sizes, for what covers what
public class SieteTest {

	/**
	 * Works for any TextView by id, including button labels, since buttons are TextViews.
	 */
	static String text(Siete siete, int id) {
		return ((TextView) siete.findViewById(id)).getText().toString();
	}

	/**
	 * Bets with a touch-down on the chip rather than a click, then waits a second before the next
	 * step.
	 */
	static void bet(Siete siete, int chipId) {
		touch(siete.findViewById(chipId), MotionEvent.ACTION_DOWN);
		idle(1000);
	}

	/** Deals the cpu's card and the human's hidden card, closes the help and bets one chip. */
	static Siete dealt(int chipId, int... cards) {
		Siete siete = table(Siete.class, R.id.rb_partida_corta, cards);
		// The 4 s wait covers the deal before the help or the chips are touched.
		idle(4000);
		// The help opens only on round 1 while ver_ayuda is on, so it is closed only when shown.
		if (siete.findViewById(R.id.linear_ayuda).isShown()) click(siete.findViewById(R.id.ib_cerrar_ayuda));
		bet(siete, chipId);
		return siete;
	}

	static void play(Siete siete, int buttonId) {
		click(siete.findViewById(buttonId));
		// Stand waits 10 s so that the cpu's draws can finish, while the other buttons wait 3 s.
		idle(buttonId == R.id.bt_plantarse ? 10000 : 3000);
	}

	@Test
	public void aMatchDealsTheCpuCardAndAHiddenFirstCardThatShowsWhileTouched() {
		// Card 4 gives the cpu a 5, and card 2 gives the human a hidden 3.
		Siete siete = table(Siete.class, R.id.rb_partida_corta, 4, 2);
		assertEquals("Ronda 1 de 10", text(siete, R.id.tv_num_ronda));
		idle(4000);
		View human = siete.findViewById(R.id.iv_humano);
		assertEquals(R.drawable.reverso_siete1, shown(siete.findViewById(R.id.iv_cpu)));
		assertEquals(R.drawable.reverso_siete1, shown(human));
		// The hidden card counts in the human total while its image stays face down.
		assertEquals("3.0", text(siete, R.id.tv_suma_humano));
		touch(human, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.e2, shown(human));
		touch(human, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.reverso_siete1, shown(human));
		// Time to bet
		assertTrue(siete.findViewById(R.id.tv_msg_apuestas).isShown());
	}

	@Test
	public void chipsMoveToTheTableAndClearBetsGivesThemBack() {
		Siete siete = dealt(R.id.ib_ficha50, 4, 2);
		// Chips placed on the table get view ids from 500 upwards, and the clear step below checks
		// both 500 and 501.
		assertTrue(siete.findViewById(500).isShown());
		assertEquals("200 €", text(siete, R.id.tv_saldo));
		assertTrue(siete.findViewById(R.id.linear_botones).isShown());
		assertTrue(siete.findViewById(R.id.bt_carta_vista).isEnabled());
		// A second bet adds to the same round: 50 + 100 leaves 100 of the 250.
		bet(siete, R.id.ib_ficha100);
		assertEquals("100 €", text(siete, R.id.tv_saldo));

		// 150 placed: 250 more is beyond the balance
		touch(siete.findViewById(R.id.ib_ficha250), MotionEvent.ACTION_DOWN);
		// The refused 250 chip leaves the bet at 150 and swaps the bet message for txt_sin_saldo
		// for about 1.5 s.
		assertEquals(150, siete.roundBet);
		assertEquals(siete.getString(R.string.txt_sin_saldo), text(siete, R.id.tv_msg_apuestas));
		assertEquals(0xffe40b00, ((TextView) siete.findViewById(R.id.tv_msg_apuestas)).getCurrentTextColor());
		idle(1500);
		assertEquals(siete.getString(R.string.tv_apuestas), text(siete, R.id.tv_msg_apuestas));

		// Clearing removes both chip views, returns the 150 for a balance of 250, and hides the
		// play buttons until a new bet.
		click(siete.findViewById(R.id.bt_borrar_apuestas));
		assertNull(siete.findViewById(500));
		assertNull(siete.findViewById(501));
		assertEquals("250 €", text(siete, R.id.tv_saldo));
		assertFalse(siete.findViewById(R.id.linear_botones).isShown());
		assertEquals(0, siete.roundBet);
	}

	@Test
	public void faceUpFaceDownAndStandPlayTheRoundAndTheRoundButtonDealsTheNext() {
		// Cpu 5, hidden 3; face up 2, face down 1 (7 hidden)... the cpu draws 1 to 6 and stands
		Siete siete = dealt(R.id.ib_ficha50, 4, 2, 1, 0, 5, 6);
		// Face up takes card 1, worth 2, as view id 0, bringing the total to 3 + 2 = 5.
		play(siete, R.id.bt_carta_vista);
		assertEquals(R.drawable.e1, shown(siete.findViewById(0)));
		assertEquals("5.0", text(siete, R.id.tv_suma_humano));
		// Face down takes card 0, worth 1, as view id 1, bringing the total to 6.
		play(siete, R.id.bt_carta_oculta);
		// The new card hides and the earlier hidden card turns face up
		assertEquals(R.drawable.reverso_siete1, shown(siete.findViewById(1)));
		assertEquals(R.drawable.e2, shown(siete.findViewById(R.id.iv_humano)));
		// The cards and the player's total and name leave the play buttons in view
		assertApart(siete.findViewById(R.id.linear_botones), siete.findViewById(0), siete.findViewById(1),
				siete.findViewById(R.id.iv_humano), siete.findViewById(R.id.tv_tus_cartas),
				siete.findViewById(R.id.tv_suma_humano));
		// Touching a face-down card shows its face only while the finger is down, like the first
		// hidden card.
		touch(siete.findViewById(1), MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.e0, shown(siete.findViewById(1)));
		touch(siete.findViewById(1), MotionEvent.ACTION_UP);
		assertEquals("6.0", text(siete, R.id.tv_suma_humano));

		play(siete, R.id.bt_plantarse);
		// The cpu sees 5 and draws past it: 5 + 6 = 11
		assertEquals("11.0", text(siete, R.id.tv_suma_cpu));
		assertEquals(siete.getString(R.string.txt_me_pase), text(siete, R.id.tv_msg_cpu));
		// When the round ends, the face-down card is turned face up.
		assertEquals(R.drawable.e0, shown(siete.findViewById(1)));
		assertEquals("Ganas 50 €", text(siete, R.id.tv_msg_final));
		// The 50 win is added to the 200 left after the bet, giving 300.
		assertEquals("300 €", text(siete, R.id.tv_saldo));
		// Between rounds, the round button is labelled with the next round's number.
		assertEquals("Ronda 2", text(siete, R.id.bt_ronda));

		// The next round deals from a new shuffle at once
		click(siete.findViewById(R.id.bt_ronda));
		assertEquals("Ronda 2 de 10", text(siete, R.id.tv_num_ronda));
		assertNull(siete.findViewById(1));
		// After the new shuffle the hidden card is deckOrder[1], so the expected total is worked
		// out from the live order: index 3 shows "4.0" and index 17 shows "0.5".
		int hidden = siete.deckOrder[1] % 10;
		assertEquals((hidden < 7 ? hidden + 1 : 0.5) + "", text(siete, R.id.tv_suma_humano));
		// The chips are enabled at once in round 2, since the help only opens on round 1.
		assertTrue(siete.findViewById(R.id.ib_ficha10).isEnabled());
		bet(siete, R.id.ib_ficha10);
		assertEquals("290 €", text(siete, R.id.tv_saldo));
	}

	@Test
	public void lastRoundOpensTheFinalScreenWithBalanceAndRounds() {
		// Only the round count and the hand-off to the final screen are asserted here, not the
		// results of the rounds.
		Siete siete = dealt(R.id.ib_ficha10);
		for (int round = 1; round <= 10; round++) {
			assertEquals("Ronda " + round + " de 10", text(siete, R.id.tv_num_ronda));
			play(siete, R.id.bt_plantarse);
			if (round < 10) {
				click(siete.findViewById(R.id.bt_ronda));
				bet(siete, R.id.ib_ficha10);
			}
		}
		// The last round adds txt_partida_completa on a new line and hides the round button.
		assertTrue(text(siete, R.id.tv_msg_final).endsWith("\n" + siete.getString(R.string.txt_partida_completa)));
		assertFalse(siete.findViewById(R.id.bt_ronda).isShown());
		// The final screen starts only after a 5 s wait, carrying the balance and the 10 rounds,
		// and the table then finishes.
		idle(5000);
		Intent fin = started(siete);
		assertEquals(VentanaFinal.class.getName(), fin.getComponent().getClassName());
		assertEquals(siete.humanBalance, fin.getIntExtra("saldo", 0));
		assertEquals(10, fin.getIntExtra("totalRondas", 0));
		assertTrue(siete.isFinishing());
	}

	@Test
	public void aBalanceOfZeroEndsTheMatchAndTheRoundButtonStartsANewOneAt250() {
		// 5 against 7: the cpu wins all
		Siete siete = dealt(R.id.ib_ficha250, 6, 4);
		play(siete, R.id.bt_plantarse);
		assertEquals("0 €", text(siete, R.id.tv_saldo));
		assertEquals("Pierdes 250 €\n" + siete.getString(R.string.txt_fin_partida), text(siete, R.id.tv_msg_final));
		assertEquals("Nueva partida", text(siete, R.id.bt_ronda));

		// At a balance of 0, the round button resets the balance to 250 and asks for the length
		// again, and normal gives 20 rounds.
		click(siete.findViewById(R.id.bt_ronda));
		assertEquals("250 €", text(siete, R.id.tv_saldo));
		chooseDuration(siete, R.id.rb_partida_normal);
		assertEquals("Ronda 1 de 20", text(siete, R.id.tv_num_ronda));
		idle(4000);
		// The help is back on round 1 of the new match, so it must be closed before the chips are
		// touched.
		click(siete.findViewById(R.id.ib_cerrar_ayuda));
		bet(siete, R.id.ib_ficha250);
		assertEquals("0 €", text(siete, R.id.tv_saldo));
	}

	@Test
	public void helpPanelPagesCloseAndDontShowAgain() {
		Siete siete = table(Siete.class, R.id.rb_partida_corta);
		idle(4000);
		// Round 1 opens the help, and the chips wait while it is open
		assertTrue(siete.findViewById(R.id.linear_ayuda).isShown());
		assertFalse(siete.findViewById(R.id.ib_ficha10).isEnabled());
		// Tapping the panel turns the page, and the pages wrap from the third back to the first.
		int[] pages = { R.id.include_ayuda1, R.id.include_ayuda2, R.id.include_ayuda3, R.id.include_ayuda1 };
		for (int page = 0; page < pages.length; page++) {
			// The close button leaves the page's text in view
			assertApart(siete.findViewById(pages[page]), siete.findViewById(R.id.ib_cerrar_ayuda));
			click(siete.findViewById(R.id.linear_ayuda));
		}
		// The check box writes ver_ayuda as false at once, before the panel is closed.
		click(siete.findViewById(R.id.check_ayuda));
		assertFalse(siete.getSharedPreferences("prefs_siete", 0).getBoolean("ver_ayuda", true));
		click(siete.findViewById(R.id.ib_cerrar_ayuda));
		assertFalse(siete.findViewById(R.id.linear_ayuda).isShown());
		assertTrue(siete.findViewById(R.id.ib_ficha10).isEnabled());
		// The help button must stay clear of the cpu's card so that it can reopen the panel.
		assertApart(siete.findViewById(R.id.ib_ayuda), siete.findViewById(R.id.iv_cpu));
		click(siete.findViewById(R.id.ib_ayuda));
		assertTrue(siete.findViewById(R.id.linear_ayuda).isShown());

		// Not shown again at the next match
		siete = table(Siete.class, R.id.rb_partida_corta);
		// With ver_ayuda false, a new match starts with no help and the chips enabled.
		idle(4000);
		assertFalse(siete.findViewById(R.id.linear_ayuda).isShown());
		assertTrue(siete.findViewById(R.id.ib_ficha10).isEnabled());
	}

	@Test
	public void helpToastSoundAndSettingsAppliedOnReturn() {
		// The table is set up straight from tableIntent with no deal wait, and the controller is
		// kept for the pause and resume later.
		ActivityController<Siete> controller = Robolectric.buildActivity(Siete.class, tableIntent(Siete.class)).setup();
		Siete siete = controller.get();
		// Tapping the back image only shows a short help toast.
		click(siete.findViewById(R.id.iv_reverso));
		assertEquals(siete.getString(R.string.txt_ayuda_rapida), ShadowToast.getTextOfLatestToast());

		// The table's sound button writes sound as false to prefs_siete, the same file the
		// settings screen uses.
		click(siete.findViewById(R.id.ib_sonido));
		assertFalse(siete.getSharedPreferences("prefs_siete", 0).getBoolean("sound", true));
		assertEquals(R.drawable.btn_sonido_off, shown(siete.findViewById(R.id.ib_sonido)));

		click(siete.findViewById(R.id.ib_settings_siete));
		Intent settings = started(siete);
		assertEquals(PrefsSiete.class.getName(), settings.getComponent().getClassName());
		// The settings screen is launched from the started intent, and closing it saves the
		// choices to prefs_siete.
		PrefsSiete prefs = (PrefsSiete) launch(settings);
		click(prefs.findViewById(R.id.linear_reversos));
		click(prefs.findViewById(R.id.rb_reverso3));
		click(prefs.findViewById(R.id.linear_nombre));
		((TextView) prefs.findViewById(R.id.et_nombre_jugador)).setText("Ana");
		click(prefs.findViewById(R.id.bt_cerrar_prefs_siete));
		// The new back and name only show after pause and resume, so the table picks up the
		// settings on resume.
		controller.pause().resume();
		assertEquals(R.drawable.reverso_siete3, shown(siete.findViewById(R.id.iv_reverso)));
		assertEquals("Ana", text(siete, R.id.tv_tus_cartas));
		// Sound was saved off in the settings' own check box too
		assertEquals(R.drawable.btn_sonido_off, shown(siete.findViewById(R.id.ib_sonido)));
	}

	@Test
	public void backAsksForConfirmationAndYesLeavesTheTable() {
		Siete siete = table(Siete.class, R.id.rb_partida_corta);
		idle(4000);
		siete.onBackPressed();
		// The help open in round 1 closes first
		assertFalse(siete.findViewById(R.id.linear_ayuda).isShown());
		siete.onBackPressed();
		ShadowActivity.IntentForResult request = shadowOf(siete).getNextStartedActivityForResult();
		// The second back asks for a result, with modo 0 for the Siete table.
		assertEquals(0, request.intent.getIntExtra("modo", -1));
		SalirConfirmacion salir = (SalirConfirmacion) launch(request.intent);
		idle(3500);
		click(salir.findViewById(R.id.bt_si));
		// The confirmation's result is passed back to the table by hand, and a yes makes the table
		// finish.
		shadowOf(siete).receiveResult(request.intent, shadowOf(salir).getResultCode(), shadowOf(salir).getResultIntent());
		assertTrue(siete.isFinishing());
	}
}
