/*
 * Animation callback for the fade that SieteAnimationChangeListener starts; only the end callback
 * acts, while start and repeat stay empty.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the options panel once its fade-out animation has finished.
 */
class SieteAnimationFadeListener implements Animation.AnimationListener {

    /**
     * Gives access to the PrefsSiete that the change listener was built with.
     */
    final SieteAnimationChangeListener owner;

    SieteAnimationFadeListener(SieteAnimationChangeListener listener){
        owner = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the panel's layout space.
        owner.settings.animationGroup.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
