/*
 * Ends the hide sequence that SieteBackgroundChangeListener starts: only onAnimationEnd acts, so
 * backgroundInclude stays in the layout while the animation plays and is removed once it finishes.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

class SieteBackgroundFadeListener implements Animation.AnimationListener {
	/**
	 * Source of the PrefsSiete whose backgroundInclude gets hidden.
	 */
	private final SieteBackgroundChangeListener parent;
	
	SieteBackgroundFadeListener(SieteBackgroundChangeListener parent) {
		this.parent = parent;
	}
	
    /**
     * backgroundInclude is hidden only once the hide animation has finished playing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
            parent.prefs.backgroundInclude.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
