/*
 * Checks Siete y media scoring and the cpu's drawing through whole rounds dealt from a fixed deck
 * order, using the helpers in SieteTest. Each row deals its cards, presses its buttons and stands
 * if standing is still possible. It then compares the cpu's shown total and the balance left after
 * a bet of 50 from the 250 start.
 */
package brarivex.com.es.sietemybj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.tableIntent;
import static brarivex.com.es.sietemybj.SieteTest.dealt;
import static brarivex.com.es.sietemybj.SieteTest.play;
import static brarivex.com.es.sietemybj.SieteTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SieteRulesTest {

	@Test
	public void ranksOneToSevenAreWorthTheirNumberAndFiguresAHalf() {
		Siete siete = Robolectric.buildActivity(Siete.class, tableIntent(Siete.class)).setup().get();
		// Indices 7 to 9 within each ten are figures worth a half, so card 17 is worth 0.5 and
		// card 23 is worth 3 + 1 = 4.
		double[] suit = { 1, 2, 3, 4, 5, 6, 7, 0.5, 0.5, 0.5 };
		for (int card = 0; card < 40; card++) {
			assertEquals("card " + card, suit[card % 10], siete.cardValue(card), 0);
		}
	}

	@Test
	public void theCpuDrawsByItsRuleAndTheBetIsPaid() {
		Object[][] rounds = {
				// cards (cpu, hidden, then in order), buttons, cpu's total, balance after a bet of 50
				// under 5.5 the cpu draws: 5 + 1 = 6 loses to 7
				{ new int[] { 4, 6, 0 }, new int[] {}, "6.0", 300 },
				// it draws while not above the visible 6: 5 + ½ + ½ + ½ loses to 1 + 6
				{ new int[] { 4, 0, 5, 7, 8, 9 }, new int[] { R.id.bt_carta_vista }, "6.5", 300 },
				// 7 + ½ is siete y media, paid double; the cpu draws on to 5 + ½ + ½ + ½ + 3 = 9.5
				{ new int[] { 4, 6, 7, 8, 9, 17, 2 }, new int[] { R.id.bt_carta_vista }, "9.5", 350 },
				// a tie goes to the cpu, at siete y media too: 5 + ½ + 2
				{ new int[] { 4, 6, 7, 8, 1 }, new int[] { R.id.bt_carta_oculta }, "7.5", 200 },
				// over 7.5 loses, and the cpu stands on its first card
				{ new int[] { 4, 6, 1 }, new int[] { R.id.bt_carta_vista }, "5.0", 200 },
		};
		for (Object[] round : rounds) {
			Siete siete = dealt(R.id.ib_ficha50, (int[]) round[0]);
			for (int button : (int[]) round[1]) play(siete, button);
			// When stand is disabled, the human's round has already ended, over 7.5 or at siete y
			// media in these rows, so the test only waits for the cpu.
			if (siete.findViewById(R.id.bt_plantarse).isEnabled()) play(siete, R.id.bt_plantarse);
			else idle(10000);
			assertEquals(round[2], text(siete, R.id.tv_suma_cpu));
			// The balance starts at 250: a win of 50 gives 300, siete y media pays 100 for 350,
			// and a loss leaves 200.
			assertEquals(round[3], siete.humanBalance);
			assertEquals(round[3] + " €", text(siete, R.id.tv_saldo));
		}
	}
}
