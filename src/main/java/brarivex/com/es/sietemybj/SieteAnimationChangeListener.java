/*
 * Reacts to a change in one of the panel's radio groups by playing the shared fade animation on
 * the animationGroup of PrefsSiete. It then attaches a new SieteAnimationFadeListener, which
 * reaches back through this object's settings field and sets the panel GONE once the fade ends.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/********************************************************************************
 ***			          Cambio de las opciones del juego										   ***
 ********************************************************************************/
class SieteAnimationChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * SieteAnimationFadeListener reads animationGroup through this field, so the fade and the hide
     * act on the same view.
     */
    final PrefsSiete settings;
    final Animation fadeAnimation;

    SieteAnimationChangeListener(final PrefsSiete p, final Animation fade){
        settings = p;
        fadeAnimation = fade;
    }

    /**
     * Any option change fades the panel out; SieteAnimationFadeListener then sets it GONE.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ocultar el panel
        settings.animationGroup.startAnimation(fadeAnimation);
        // The listener is set after the animation starts and still receives its end callback. Each
        // change replaces the listener on the shared animation.
        fadeAnimation.setAnimationListener(new SieteAnimationFadeListener(SieteAnimationChangeListener.this));
    }
}
