/*
 * Turns a flown card face down using the back image at tapeteIndex and plays the deal sound. Any
 * view other than id 3 is faded, and while it is not the player's turn another card view is added
 * with cardViewId. View 3 instead re-enables actions and, unless blackJackFlag is set, adds the
 * next card view and shows the actions.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Card deal animation. The view with id 3 ends the deal sequence; any other view is faded instead.
 */
class CardFlyListener implements Animation.AnimationListener {
	final Bj board;
	final ImageView image;

	CardFlyListener(Bj board, ImageView image) {
		this.board = board;
		this.image = image;
	}

	public void onAnimationEnd(Animation animation) {
		image.setImageResource(board.reversoDrawables[board.tapeteIndex]);
		if (board.soundOn) {
			board.soundPlayer.playSound(board.dealSoundId, 0);
		}
		// Sound plays only when soundOn is set.
		board.reversoView.clearAnimation();
		if (image.getId() != 3) {
			board.fadeCard(image);
			if (!board.playerTurn) {
				board.lastCardView = board.addCardView(board.cardViewId, false);
			}
		} else {
			// This re-enables actions that onAnimationStart disabled.
			board.enableActions();
			// The counter is incremented before it is used as the new view id.
			board.dealtCards++;
			if (!board.blackJackFlag) {
				board.lastCardView = board.addCardView(board.dealtCards, true);
				board.showActions();
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		// Actions stay disabled until the id-3 card finishes, since only that branch of
		// onAnimationEnd re-enables them.
		board.disableActions();
		if (board.soundOn) {
			board.soundPlayer.playSound(board.cardSoundId, 0);
		}
	}
}
