/*
 * Checks Bj's rules directly on a set-up activity: totals and their labels from hand arrays,
 * settlement of split hands from fields set by the test, and the refusal of a chip that the
 * balance can't cover. player and dealer copy card values into the hand arrays, set the card count
 * and return the computed result joined to the label text, so each expected string reads result,
 * space, label.
 */
package brarivex.com.es.sietemybj;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static brarivex.com.es.sietemybj.AppTestSupport.table;
import static brarivex.com.es.sietemybj.AppTestSupport.tableIntent;
import static brarivex.com.es.sietemybj.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BjRulesTest {

	private Bj bj;

	@Before
	public void setUp() {
		bj = Robolectric.buildActivity(Bj.class, tableIntent(Bj.class)).setup().get();
	}

	/**
	 * Values are card points, not deck indices: 1 is an ace and 10 any figure.
	 */
	private String player(int... values) {
		System.arraycopy(values, 0, bj.playerCards, 0, values.length);
		bj.humanoCardCount = values.length;
		return bj.computePlayerTotal() + " " + bj.playerSumText.getText();
	}

	private String dealer(int... values) {
		System.arraycopy(values, 0, bj.cpuCards, 0, values.length);
		bj.cpuCardCount = values.length;
		return bj.computeDealerTotal() + " " + bj.dealerSumText.getText();
	}

	@Test
	public void totalsCountAcesAsOneOrElevenAndShowSoftTotals() {
		assertEquals("blackJack 21", player(1, 10));
		// Ace and 6 give an empty result and a label with both totals, 7/17; ace, ace and 9 count
		// one ace as 11 for 1 + 11 + 9 = 21.
		assertEquals(" 7/17", player(1, 6));
		assertEquals("21 21", player(1, 1, 9));
		assertEquals(" 17", player(10, 6, 1));
		assertEquals("21 21", player(10, 5, 6));
		// 10 + 9 + 5 = 24 goes over 21, and the label shows the total that went over.
		assertEquals("pasarse 24", player(10, 9, 5));

		assertEquals("blackJack 21", dealer(10, 1));
		// The dealer stands on a soft 17 and draws on a soft 16
		assertEquals("plantarse 17", dealer(1, 6));
		assertEquals("seguir 6/16", dealer(1, 5));
		assertEquals("seguir 16", dealer(10, 6));
		// Adding 10 to ace and 5 would make a soft total of 26, so the ace counts as 1: 1 + 5 + 10
		// = 16.
		assertEquals("seguir 16", dealer(1, 5, 10));
		assertEquals("plantarse 17", dealer(10, 7));
		assertEquals("pasarse 25", dealer(10, 6, 9));
	}

	/**
	 * Sets up a split settlement: bank 250, a bet of 50 on each hand, dealer at 18. Only the first
	 * two cards of each hand are copied, enough for a hand of 1 and 10 to be seen as a blackjack.
	 */
	private int settle(int loseOrWin, int[] hand1, int total1, int[] hand2, int total2) {
		bj.playerBank = 250;
		bj.currentBet = 50;
		System.arraycopy(hand1, 0, bj.playerCards, 0, 2);
		System.arraycopy(hand2, 0, bj.player2Cards, 0, 2);
		bj.playerTotal = total1;
		bj.player2Total = total2;
		bj.dealerTotal = 18;
		bj.settleBet(loseOrWin);
		return bj.playerBank;
	}

	@Test
	public void settleBetPaysEachSplitHand() {
		int[] eights = { 8, 8 }, blackjack = { 1, 10 };
		// 0: each hand against the dealer's 18; a doubled hand counts twice
		bj.playerMultiplier = 2;
		// With multiplier 2, the first hand's 20 beats 18 for +100 and the second hand's 18 ties
		// for 0, so 250 + 100 = 350.
		assertEquals(350, settle(0, eights, 20, eights, 18));
		// settle leaves playerMultiplier as it finds it, so it is reset here by hand.
		bj.playerMultiplier = 1;
		// 17 loses 50 and 22 loses 50: 250 - 100 = 150.
		assertEquals(150, settle(0, eights, 17, eights, 22));
		// A blackjack hand was paid already: only the other one is settled
		assertEquals(300, settle(0, blackjack, 21, eights, 19));
		// The blackjack hand is skipped again; 17 loses to 18, so 250 - 50 = 200.
		assertEquals(200, settle(0, eights, 17, blackjack, 21));
		// 1: the dealer went over; hands of 21 or less win
		assertEquals(300, settle(1, eights, 20, eights, 23));
		// 2: the dealer has blackjack; both stakes go, and a blackjack's payment is taken back
		assertEquals(150, settle(2, eights, 20, eights, 20));
		// 250 falls to 100 here, against 150 for two plain hands, so the blackjack hand costs 50
		// more.
		assertEquals(100, settle(2, blackjack, 21, eights, 20));
		// Other values settle nothing
		assertEquals(250, settle(3, eights, 20, eights, 20));
	}

	@Test
	public void aChipBeyondTheBalanceIsRefusedWithTheWarning() {
		// Betting the 250 chip empties the 250 balance, so the next chip of 10 is refused: the bet
		// stays at 250 and the warning text shows in color 0xffe40b00.
		Bj bj = table(Bj.class, R.id.rb_partida_normal);
		touch(bj.findViewById(R.id.ib_ficha250), MotionEvent.ACTION_DOWN);
		// Lets what the first touch posted run before the second chip.
		idle(1000);
		touch(bj.findViewById(R.id.ib_ficha10), MotionEvent.ACTION_DOWN);
		assertEquals(250, bj.currentBet);
		assertEquals(bj.getString(R.string.txt_sin_saldo), bj.betsMsgText.getText().toString());
		assertEquals(0xffe40b00, bj.betsMsgText.getCurrentTextColor());
		assertEquals("0 €", bj.balanceText.getText().toString());
		// Within 1500 ms of looper time, the usual betting text and its white color are back.
		idle(1500);
		assertEquals(bj.getString(R.string.tv_apuestas), bj.betsMsgText.getText().toString());
		assertEquals(Color.WHITE, bj.betsMsgText.getCurrentTextColor());
	}
}
