/*
 * Background-chooser counterpart of SieteBackChangeListener: any checked change starts the hide
 * animation on backgroundInclude and attaches a fresh SieteBackgroundFadeListener, which sets the
 * panel GONE at the end.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

class SieteBackgroundChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	private final Animation hideAnimation;
	/**
	 * SieteBackgroundFadeListener reads backgroundInclude through this field.
	 */
	final PrefsSiete prefs;
	
	SieteBackgroundChangeListener(PrefsSiete prefs, Animation hideAnimation) {
		this.prefs = prefs;
		this.hideAnimation=hideAnimation;
	}

	/**
	 * Any selection animates backgroundInclude out; SieteBackgroundFadeListener hides it at the
	 * end.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int i) {	
		prefs.backgroundInclude.startAnimation(hideAnimation);		
	    hideAnimation.setAnimationListener(new SieteBackgroundFadeListener(this)); 	   
    }
}
