/*
 * Handles the Siete button animation when no ad is shown. It disables both game buttons at the
 * start. At the end, it sizes the cards and starts the Siete activity with card and screen sizes
 * as extras.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.animation.Animation;

class SieteStartListener implements Animation.AnimationListener {
	
	final SieteButtonClickListener owner;

	SieteStartListener(SieteButtonClickListener a) {
		owner = a;
	}
	
	public void onAnimationEnd(Animation animation) {
		// Integer division comes first: a screenHeight of 1280 gives a height of 320 and a width
		// of (int)(320 * .667) = 213.
		owner.activity.cardWidth = (int) ((owner.activity.screenHeight / 4) * .667);
		owner.activity.cardHeight = owner.activity.screenHeight / 4;
		Intent intentSiete = new Intent(owner.activity.getApplicationContext(), Siete.class);
		intentSiete.putExtra("anchoCarta", owner.activity.cardWidth);
		intentSiete.putExtra("altoCarta", owner.activity.cardHeight);
		intentSiete.putExtra("anchoDisp", owner.activity.screenWidth);
		intentSiete.putExtra("altoDisp", owner.activity.screenHeight);
		owner.activity.startActivity(intentSiete);
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
		// The buttons stay disabled until Inicio.onResume re-enables them, which blocks a second
		// launch.
		owner.activity.sieteButton.setEnabled(false);
		owner.activity.bjButton.setEnabled(false);
	}
}
