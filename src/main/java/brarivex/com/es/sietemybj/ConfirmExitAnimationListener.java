/*
 * When the confirmation's first animation ends, fades in the yes and no buttons and hands off to a
 * listener that makes them visible for good.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class ConfirmExitAnimationListener implements Animation.AnimationListener {

    final SalirConfirmacion confirmation;

    ConfirmExitAnimationListener(final SalirConfirmacion sc){
        confirmation = sc;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // One buttonFadeIn animation object drives both buttons.
        confirmation.yesButton.startAnimation(confirmation.buttonFadeIn);
        confirmation.noButton.startAnimation(confirmation.buttonFadeIn);
        // The listener is attached after both starts, but the fade ends on a later frame, so its
        // end callback still fires.
        confirmation.buttonFadeIn.setAnimationListener(new ShowViewsAnimationListener(ConfirmExitAnimationListener.this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
