/*
 * Plays the Blackjack table end to end under Robolectric with native graphics, so layouts get real
 * sizes and assertApart can compare positions. Each test fixes the deck through table or dealt,
 * taps chips, clicks buttons and advances the looper by amounts long enough for card animations
 * and posted runnables to finish. Only then does it read totals, balance, messages and the next
 * activity started.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static brarivex.com.es.sietemybj.AppTestSupport.assertApart;
import static brarivex.com.es.sietemybj.AppTestSupport.chooseDuration;
import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.launch;
import static brarivex.com.es.sietemybj.AppTestSupport.setDeck;
import static brarivex.com.es.sietemybj.AppTestSupport.started;
import static brarivex.com.es.sietemybj.AppTestSupport.table;
import static brarivex.com.es.sietemybj.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Blackjack table, played as a user plays it. Cards are deck indices: value (index % 13) + 1,
 * figures 10, so 0 is an ace, 9 to 12 are worth 10.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text and view sizes, for what covers what
public class BjTest {

	/**
	 * An id that is not a TextView throws ClassCastException.
	 */
	private static String text(Bj bj, int id) {
		return ((android.widget.TextView) bj.findViewById(id)).getText().toString();
	}

	/**
	 * A chip is placed on ACTION_DOWN alone; the 1000 ms idle lets what the touch posts run before
	 * the next step.
	 */
	private static void bet(Bj bj, int chipId) {
		touch(bj.findViewById(chipId), MotionEvent.ACTION_DOWN);
		idle(1000);
	}

	/** Bets one chip and deals the given cards: player, dealer, player, dealer's hidden card. */
	private static Bj dealt(int chipId, int... cards) {
		// The given cards go to the front of the deck in this order; setDeck fills in the rest.
		Bj bj = table(Bj.class, R.id.rb_partida_normal, cards);
		bet(bj, chipId);
		click(bj.findViewById(R.id.bt_repartir));
		// 5000 ms of looper time lets the four-card deal finish before the test reads the table.
		idle(5000);
		return bj;
	}

	private static void play(Bj bj, int buttonId) {
		click(bj.findViewById(buttonId));
		// 10000 ms lets the dealer's turn and the settlement finish.
		idle(10000);
	}

	@Test
	public void chipsBetOnTheTableAndClearBetsGivesThemBack() {
		Bj bj = table(Bj.class, R.id.rb_partida_normal);
		assertEquals(View.VISIBLE, bj.findViewById(R.id.tv_msg_apuestas).getVisibility());
		// Chips of 50 and 100 take 150 from 250, leaving 100.
		bet(bj, R.id.ib_ficha50);
		bet(bj, R.id.ib_ficha100);
		assertEquals(150, bj.currentBet);
		assertEquals("100 €", text(bj, R.id.tv_saldo));
		assertEquals("Tu apuesta: 150 €", text(bj, R.id.tv_tu_apuesta));
		// Views with ids 500 and 501 appear after the two bets and are gone after clearing.
		assertTrue(bj.findViewById(500).isShown());
		assertTrue(bj.findViewById(501).isShown());
		assertTrue(bj.findViewById(R.id.bt_repartir).isShown());

		// Clearing returns the 150, empties the bet and hides both the deal and the clear buttons.
		click(bj.findViewById(R.id.bt_borrar_apuestas));
		assertNull(bj.findViewById(500));
		assertNull(bj.findViewById(501));
		assertEquals(0, bj.currentBet);
		assertEquals("250 €", text(bj, R.id.tv_saldo));
		assertFalse(bj.findViewById(R.id.bt_repartir).isShown());
		assertFalse(bj.findViewById(R.id.bt_borrar_apuestas).isShown());
	}

	@Test
	public void dealHitStandAndTheRoundResultLeadToTheNextRound() {
		// Player 2 + 4, dealer 9 + hidden 8; the player draws 10 and 3
		Bj bj = dealt(R.id.ib_ficha50, 1, 8, 3, 7, 22, 2);
		// Indices 1 and 3 give 2 + 4 = 6; index 22 is 22 % 13 + 1 = 10 and index 2 is 3, so the
		// two hits bring 6 + 10 + 3 = 19.
		assertEquals("6", text(bj, R.id.tv_suma_humano));
		assertEquals(View.VISIBLE, bj.findViewById(R.id.linear_botones).getVisibility());
		click(bj.findViewById(R.id.bt_pedir_carta));
		idle(3000);
		click(bj.findViewById(R.id.bt_pedir_carta));
		idle(3000);
		assertEquals("19", text(bj, R.id.tv_suma_humano));
		// The play buttons leave the player's total, name and cards in view
		assertApart(bj.findViewById(R.id.linear_botones), bj.findViewById(R.id.tv_suma_humano),
				bj.findViewById(R.id.tv_tus_cartas), bj.findViewById(5), bj.findViewById(6));
		// The dealer turns its card and stands on 17
		play(bj, R.id.bt_plantarse);
		assertEquals("17", text(bj, R.id.tv_suma_cpu));
		// 19 beats 17, so the 50 stake comes back with 50 more: 250 - 50 + 100 = 300.
		assertEquals(300, bj.playerBank);
		assertEquals("300 €", text(bj, R.id.tv_saldo));
		assertEquals("Ganas 50 €", text(bj, R.id.tv_msg_final));
		// The round button names the next round after a win.
		assertEquals("Ronda 2", text(bj, R.id.bt_ronda));

		// The next round clears the cards, with no view of id 2 left, and enables the chips again;
		// betting 10 from 300 leaves 290.
		click(bj.findViewById(R.id.bt_ronda));
		assertEquals("Ronda 2 de 20", text(bj, R.id.tv_num_ronda));
		assertFalse(bj.findViewById(R.id.bt_ronda).isShown());
		assertNull(bj.findViewById(2));
		assertTrue(bj.findViewById(R.id.ib_ficha10).isEnabled());
		bet(bj, R.id.ib_ficha10);
		assertEquals("290 €", text(bj, R.id.tv_saldo));
	}

	@Test
	public void doubleTakesOneCardForTwiceTheBet() {
		// Player 5 + 6 doubles and draws 10; the dealer 9 + 7 draws an ace to 17
		Bj bj = dealt(R.id.ib_ficha50, 4, 8, 5, 6, 9, 0);
		// Doubling takes another 50 at once, so 250 - 100 = 150 shows before any card moves.
		click(bj.findViewById(R.id.bt_doblar));
		assertEquals("150 €", text(bj, R.id.tv_saldo));
		idle(10000);
		assertEquals("21", text(bj, R.id.tv_suma_humano));
		assertEquals("17", text(bj, R.id.tv_suma_cpu));
		// 21 beats 17 on a 100 stake: 150 + 200 = 350.
		assertEquals(350, bj.playerBank);
		assertEquals("Ganas 100 €", text(bj, R.id.tv_msg_final));
	}

	@Test
	public void splitPlaysEachHandAgainstTheDealer() {
		// Two 8s split: the first hand takes 3 (11), then 10 (21); the second takes 8 (16) and
		// stands; the dealer 10 + 6 draws 10 and busts, so both hands win
		Bj bj = dealt(R.id.ib_ficha50, 7, 9, 20, 5, 2, 33, 10, 11);
		click(bj.findViewById(R.id.bt_dividir));
		// Splitting adds a second 50: 250 - 100 = 150.
		assertEquals("150 €", text(bj, R.id.tv_saldo));
		idle(5000);
		// tv_suma_humano2 holds the hand in play first, 8 + 3 = 11, while tv_suma_humano shows 8 +
		// 8 = 16.
		assertEquals("11", text(bj, R.id.tv_suma_humano2));
		assertEquals("16", text(bj, R.id.tv_suma_humano));
		// The arrow shows the hand in play, clear of the deck; the buttons leave the totals in view
		View arrow = bj.findViewById(R.id.iv_flecha_dividir);
		// The arrow lines up with the label of the hand in play: first the second hand's label,
		// and after the hit, the first hand's.
		assertEquals(bj.findViewById(R.id.tv_tus_cartas2).getLeft(), arrow.getLeft());
		assertApart(arrow, bj.findViewById(R.id.iv_mazo), bj.findViewById(R.id.iv_reverso),
				bj.findViewById(R.id.tv_suma_humano2), bj.findViewById(R.id.tv_tus_cartas2));
		assertApart(bj.findViewById(R.id.linear_botones), bj.findViewById(R.id.tv_suma_humano2),
				bj.findViewById(R.id.tv_suma_humano), bj.findViewById(R.id.tv_tus_cartas));
		click(bj.findViewById(R.id.bt_pedir_carta));
		idle(3000);
		// Hitting on 11 with index 10, worth 10, reaches 21, and play passes to the other hand.
		assertEquals("21", text(bj, R.id.tv_suma_humano2));
		assertEquals(bj.findViewById(R.id.tv_tus_cartas).getLeft(), arrow.getLeft());
		assertApart(arrow, bj.findViewById(R.id.tv_suma_humano), bj.findViewById(R.id.tv_tu_apuesta));
		play(bj, R.id.bt_plantarse);
		assertEquals("26", text(bj, R.id.tv_suma_cpu));
		// Both 50 hands win against 26: 150 + 200 = 350.
		assertEquals(350, bj.playerBank);
		assertEquals("Ganas 100 €", text(bj, R.id.tv_msg_final));
	}

	@Test
	public void dealerPlayAndSettlement() {
		// Each row starts a fresh table with the 50 chip, so banks compare with 250: 350 is a win
		// of 100, 300 a win of 50, 200 a loss of 50 and 250 a tie. In the last row, player 7 + 4
		// hits index 22, worth 10, for 21 against the dealer's 10 and ace.
		Object[][] rounds = {
				// cards, button or 0, bank after, message
				{ new int[] { 0, 8, 9, 6 }, 0, 350, "Ganas 100 €" }, // blackjack pays double
				{ new int[] { 9, 8, 22, 6, 23 }, R.id.bt_pedir_carta, 200, "Pierdes 50 €" }, // bust
				{ new int[] { 9, 8, 7, 21 }, R.id.bt_plantarse, 250, "Empate" }, // 18 against 18
				{ new int[] { 9, 8, 7, 5, 22 }, R.id.bt_plantarse, 300, "Ganas 50 €" }, // dealer busts
				{ new int[] { 9, 8, 5, 22 }, R.id.bt_plantarse, 200, "Pierdes 50 €" }, // 16 against 19
				// The dealer's blackjack takes the bet, but a hand of 21 keeps it
				{ new int[] { 8, 9, 7, 0 }, R.id.bt_plantarse, 200, "Pierdes 50 €" },
				{ new int[] { 6, 9, 3, 0, 22 }, R.id.bt_pedir_carta, 250, "Empate" },
		};
		for (Object[] round : rounds) {
			Bj bj = dealt(R.id.ib_ficha50, (int[]) round[0]);
			// A button of 0 means no click: the round settles by itself, as with the opening
			// blackjack.
			if ((Integer) round[1] != 0) play(bj, (Integer) round[1]);
			else idle(10000);
			assertEquals(round[3], text(bj, R.id.tv_msg_final));
			assertEquals(round[2], bj.playerBank);
			assertEquals(round[2] + " €", text(bj, R.id.tv_saldo));
		}
	}

	@Test
	public void lastRoundOpensTheFinalScreenWithBalanceAndRounds() {
		// The short game lasts 10 rounds.
		Bj bj = table(Bj.class, R.id.rb_partida_corta);
		for (int round = 1; round <= 10; round++) {
			assertEquals("Ronda " + round + " de 10", text(bj, R.id.tv_num_ronda));
			setDeck(bj, 9, 8, round % 2 == 1 ? 22 : 7, 21); // 20 against 18, or 18 against 18
			bet(bj, R.id.ib_ficha10);
			click(bj.findViewById(R.id.bt_repartir));
			idle(5000);
			play(bj, R.id.bt_plantarse);
			// The round button is not clicked after the tenth round; the table ends the game by
			// itself.
			if (round < 10) click(bj.findViewById(R.id.bt_ronda));
		}
		// The message tells the last round
		assertEquals("Empate\n" + bj.getString(R.string.txt_partida_completa), text(bj, R.id.tv_msg_final));
		assertFalse(bj.findViewById(R.id.bt_ronda).isShown());
		// 5000 ms lets the table start VentanaFinalBj and finish itself.
		idle(5000);
		Intent fin = started(bj);
		assertEquals(VentanaFinalBj.class.getName(), fin.getComponent().getClassName());
		// Five wins of 10 and five ties give 250 + 50 = 300, the balance passed to the final
		// screen.
		assertEquals(300, fin.getIntExtra("saldo", 0));
		assertEquals(10, fin.getIntExtra("totalRondas", 0));
		assertTrue(bj.isFinishing());
	}

	@Test
	public void aBrokePlayerStartsANewGameWith250() {
		// The 250 chip stakes the whole balance; 16 against 19 leaves 0.
		Bj bj = dealt(R.id.ib_ficha250, 9, 8, 5, 22);
		play(bj, R.id.bt_plantarse);
		assertEquals(0, bj.playerBank);
		assertEquals("Pierdes 250 €\n" + bj.getString(R.string.txt_fin_partida), text(bj, R.id.tv_msg_final));
		assertEquals("Nueva partida", text(bj, R.id.bt_ronda));

		// A new game restores 250 and asks for a match length again, here the short one of 10
		// rounds.
		click(bj.findViewById(R.id.bt_ronda));
		assertEquals("250 €", text(bj, R.id.tv_saldo));
		chooseDuration(bj, R.id.rb_partida_corta);
		assertEquals("Ronda 1 de 10", text(bj, R.id.tv_num_ronda));
		// The full 250 chip is accepted again, unlike a chip beyond the balance.
		bet(bj, R.id.ib_ficha250);
		assertEquals(250, bj.currentBet);
	}

	@Test
	public void helpSoundAndSettingsButtons() {
		Bj bj = table(Bj.class, R.id.rb_partida_normal);
		// The help button must not cover the CPU image.
		assertApart(bj.findViewById(R.id.ib_ayuda), bj.findViewById(R.id.iv_cpu));
		click(bj.findViewById(R.id.ib_ayuda));
		assertTrue(bj.findViewById(R.id.linear_ayuda).isShown());
		// The table's buttons have an elevation of their own: the help stays above them
		assertTrue(bj.findViewById(R.id.linear_ayuda).getZ() > bj.findViewById(R.id.bt_repartir).getZ());
		// While help shows, the chips are disabled; closing it enables them again.
		assertFalse(bj.findViewById(R.id.ib_ficha10).isEnabled());
		click(bj.findViewById(R.id.ib_cerrar_ayuda));
		assertFalse(bj.findViewById(R.id.linear_ayuda).isShown());
		assertTrue(bj.findViewById(R.id.ib_ficha10).isEnabled());

		// Sound lives in the prefs_bj preferences under the key sound; each click flips the stored
		// value and the button icon.
		click(bj.findViewById(R.id.ib_sonido));
		assertFalse(bj.getSharedPreferences("prefs_bj", 0).getBoolean("sound", true));
		assertEquals(R.drawable.btn_sonido_off, AppTestSupport.shown(bj.findViewById(R.id.ib_sonido)));
		click(bj.findViewById(R.id.ib_sonido));
		assertTrue(bj.getSharedPreferences("prefs_bj", 0).getBoolean("sound", false));

		click(bj.findViewById(R.id.ib_settings_bj));
		assertEquals(PrefsBj.class.getName(), started(bj).getComponent().getClassName());
	}

	@Test
	public void backAsksForConfirmationAndYesLeavesTheTable() {
		// The first back only closes help; the second sends a for-result request with extra modo
		// equal to 1, and yes returns a result that finishes the table.
		Bj bj = table(Bj.class, R.id.rb_partida_normal);
		click(bj.findViewById(R.id.ib_ayuda));
		bj.onBackPressed();
		// Back first closes the help panel
		assertFalse(bj.findViewById(R.id.linear_ayuda).isShown());
		bj.onBackPressed();
		ShadowActivity.IntentForResult request = shadowOf(bj).getNextStartedActivityForResult();
		assertEquals(1, request.intent.getIntExtra("modo", -1));
		SalirConfirmacion salir = (SalirConfirmacion) launch(request.intent);
		// 3500 ms pass before yes, so whatever the confirmation screen posts on start has run.
		idle(3500);
		click(salir.findViewById(R.id.bt_si));
		shadowOf(bj).receiveResult(request.intent, shadowOf(salir).getResultCode(), shadowOf(salir).getResultIntent());
		assertTrue(bj.isFinishing());
	}
}
