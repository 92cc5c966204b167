/*
 * Animation listener built by BjAnimationChangeListener; it reaches animationGroup only through
 * owner.panel and acts solely on end, leaving start and repeat empty.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides animationGroup when its panel animation ends.
 */
class BjAnimationFadeListener implements Animation.AnimationListener {
	/**
	 * Held only to reach the shared panel.
	 */
	final BjAnimationChangeListener owner;

	BjAnimationFadeListener(BjAnimationChangeListener listener) {
		this.owner = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.panel.animationGroup.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
