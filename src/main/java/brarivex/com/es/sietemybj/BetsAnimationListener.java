/*
 * Runs when the card fade-in started by DealCardListener ends. Before two cards are dealt, it
 * shows the pulsing bet prompt, enables the bet buttons and, in round 1 with help on, opens the
 * help panel. It then re-enables the card and resets the prompt text.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

class BetsAnimationListener implements Animation.AnimationListener {

	final DealCardListener owner;

	BetsAnimationListener(DealCardListener d) {
		owner = d;
	}

	public void onAnimationEnd(Animation animation) {
		if (owner.game.cardsDealt < 2) {
			owner.game.betMessageText.setVisibility(View.VISIBLE);
			owner.game.betMessageText.startAnimation(owner.game.pulseAnim);
			owner.game.enableBetButtons();
			if (owner.game.roundCount == 1) {
				if (owner.game.showHelp) {
					owner.game.showHelpPanel();
				}
			}
		}
		owner.card.setEnabled(true);
		// wait for user to bet via buttons again
		owner.game.betMessageText.setText(owner.game.getResources().getString(R.string.tv_apuestas));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
