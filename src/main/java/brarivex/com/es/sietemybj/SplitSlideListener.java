/*
 * Listens to a card animation on the Bj table. On start it disables the player's actions. On end
 * it sets humanoView to a fixed drawable, shows the card of the first deck index in humanoView2,
 * writes the first value of playerCards to player2SumText, shows both player-two labels and flies
 * humanoNewCardView.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Actions stay disabled while the card animation runs.
 */
class SplitSlideListener implements Animation.AnimationListener {
	/**
	 * Activity whose views and methods both callbacks use.
	 */
	final Bj board;

	SplitSlideListener(Bj board) {
		this.board = board;
	}

	public void onAnimationEnd(Animation animation) {
		// At the end, shows the dealer's first card and sum, then flies the next card.
		board.humanoView.setImageResource(R.drawable.e40);
		// deck[0] indexes cardImages, so it must be a valid drawable index.
		board.humanoView2.setImageResource(board.cardImages[board.deck[0]]);
		// Display sum text
		board.player2SumText.setText("" + board.playerCards[0]);
		board.player2SumText.setVisibility(View.VISIBLE);
		board.player2CardsText.setVisibility(View.VISIBLE);
		// Trigger the flight of a new card
		board.flyCard(board.humanoNewCardView);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		// Disable user actions
		board.disableActions();
	}
}
