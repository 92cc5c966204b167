/*
 * Animation listener built by BjBackChangeListener; only the end callback acts, reaching
 * backInclude via owner.panel, and start and repeat are left empty.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides backInclude when the animation from BjBackChangeListener ends.
 */
class BjBackFadeListener implements Animation.AnimationListener {

	/**
	 * Held only to reach the shared panel.
	 */
	final BjBackChangeListener owner;
	
	BjBackFadeListener(BjBackChangeListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.panel.backInclude.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
	
}
