/*
 * Handles the blackjack button animation. It disables both game buttons when the animation starts.
 * When it ends, it sizes the cards and starts the Bj activity with card and screen sizes as
 * extras.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.animation.Animation;

class BjLaunchListener implements Animation.AnimationListener {

	final AdCloseListener owner;

	BjLaunchListener(AdCloseListener a) {
		owner = a;
	}
	
	public void onAnimationEnd(Animation animation) {
		Intent intentBlackjack = new Intent(owner.host.activity
				.getApplicationContext(), Bj.class);
		// Floating division here, unlike the Siete /4: 1280 / 4.55 = 281.3, times .667 is 187.6,
		// giving a width of 187; 1280 / 4.5 gives a height of 284.
		owner.host.activity.cardWidth = (int) ((owner.host.activity.screenHeight / 4.55) * .667);
		owner.host.activity.cardHeight = (int) (owner.host.activity.screenHeight / 4.5);
		intentBlackjack.putExtra("anchoCarta", owner.host.activity.cardWidth);
		intentBlackjack.putExtra("altoCarta", owner.host.activity.cardHeight);
		intentBlackjack.putExtra("anchoDisp", owner.host.activity.screenWidth);
		intentBlackjack.putExtra("altoDisp", owner.host.activity.screenHeight);
		owner.host.activity.startActivity(intentBlackjack);
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
		owner.host.activity.sieteButton.setEnabled(false);
		owner.host.activity.bjButton.setEnabled(false);
	}
}
