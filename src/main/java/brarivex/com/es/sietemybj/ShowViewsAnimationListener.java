/*
 * After the buttons' fade-in ends, sets the yes and no buttons of the exit confirmation to visible
 * so they stay shown once the animation is over.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;

class ShowViewsAnimationListener implements Animation.AnimationListener {

    final ConfirmExitAnimationListener owner;

    ShowViewsAnimationListener(final ConfirmExitAnimationListener ceal){
        owner = ceal;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The confirmation is reached through the owning listener, which is also what started this
        // fade.
        owner.confirmation.yesButton.setVisibility(View.VISIBLE);
        owner.confirmation.noButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
