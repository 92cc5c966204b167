/*
 * Animation callback paired with SieteBackChangeListener: it waits for the hide animation to end
 * before removing backInclude, so the panel stays in view while it animates.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

class SieteBackFadeListener implements Animation.AnimationListener  {

	/**
	 * Only its prefs field is used.
	 */
	private final SieteBackChangeListener parent;
		
	SieteBackFadeListener(SieteBackChangeListener parent) {
		this.parent = parent;
	}
	
    /**
     * backInclude is hidden only once the hide animation has finished playing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
            parent.prefs.backInclude.setVisibility(View.GONE);
            
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
