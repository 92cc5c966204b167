package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides animationGroup when its panel animation ends.
 */
class FadeOutHelpListener implements Animation.AnimationListener {
	final SecondPanelAnimListener owner;

	FadeOutHelpListener(SecondPanelAnimListener listener) {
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
