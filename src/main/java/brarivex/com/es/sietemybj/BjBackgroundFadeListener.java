/*
 * Animation listener built by BjBackgroundChangeListener; it reaches backgroundInclude only
 * through owner.panel and acts solely on end, leaving start and repeat empty.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides backgroundInclude once the preferences fade animation ends.
 */
class BjBackgroundFadeListener implements Animation.AnimationListener {
	/**
	 * Held only to reach the shared panel.
	 */
	final BjBackgroundChangeListener owner;

	BjBackgroundFadeListener(BjBackgroundChangeListener listener) {
		this.owner = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.panel.backgroundInclude.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
