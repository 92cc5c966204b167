/*
 * Ends the deal animation by showing the card back in the chosen style and fading it in.
 * BetsAnimationListener handles the end of the fade.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.ImageView;

class DealCardListener implements Animation.AnimationListener {

	final Siete game;
	final ImageView card;

	DealCardListener(Siete s, ImageView c) {
		game = s;
		card = c;
	}
	
	public void onAnimationEnd(Animation animation) {

		// back of the card
		card.setImageResource(game.backImageIds[game.cardBackStyle]);
		card.startAnimation(game.fadeInAnim2);

		game.fadeInAnim2.setAnimationListener(new BetsAnimationListener(this));
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}
}
