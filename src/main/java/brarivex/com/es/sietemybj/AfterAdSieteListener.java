/*
 * Handles the Siete button animation replayed after the interstitial ad closes. It disables both
 * game buttons when the animation starts. When it ends, it sizes the cards from the screen height
 * and starts the Siete activity with card and screen sizes as extras.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.animation.Animation;

class AfterAdSieteListener implements Animation.AnimationListener {
	
	final InterstitialAdListener owner;

	AfterAdSieteListener(InterstitialAdListener a) {
		owner = a;
	}
	
	public void onAnimationEnd(Animation animation) {
		// screenHeight / 4 is integer division before the scaling: 1280 gives a height of 320 and
		// a width of (int)(320 * .667) = 213.
		owner.owner.activity.cardWidth = (int) ((owner.owner.activity.screenHeight / 4) * .667);
		owner.owner.activity.cardHeight = owner.owner.activity.screenHeight / 4;
		Intent intentSiete = new Intent(owner.owner.activity.getApplicationContext(), Siete.class);
		intentSiete.putExtra("anchoCarta", owner.owner.activity.cardWidth);
		intentSiete.putExtra("altoCarta", owner.owner.activity.cardHeight);
		intentSiete.putExtra("anchoDisp", owner.owner.activity.screenWidth);
		intentSiete.putExtra("altoDisp", owner.owner.activity.screenHeight);
		owner.owner.activity.startActivity(intentSiete);
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
		owner.owner.activity.sieteButton.setEnabled(false);
		owner.owner.activity.bjButton.setEnabled(false);
	}
}
