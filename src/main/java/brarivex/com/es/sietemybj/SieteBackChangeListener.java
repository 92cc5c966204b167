/*
 * A change in the back chooser's radio group starts the given hide animation on backInclude and
 * attaches a new SieteBackFadeListener, which sets the panel GONE when the animation ends.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

class SieteBackChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	private final Animation hideAnimation;
	/**
	 * Package-private so that SieteBackFadeListener can reach backInclude through it.
	 */
	final PrefsSiete prefs;
	
	SieteBackChangeListener(PrefsSiete prefs, Animation hideAnimation) {
		this.prefs = prefs;
		this.hideAnimation=hideAnimation;
	}

	/**
	 * Any selection animates backInclude out; SieteBackFadeListener hides it at the end.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int i) {	
		prefs.backInclude.startAnimation(hideAnimation);		
	    hideAnimation.setAnimationListener(new SieteBackFadeListener(this)); 	   
    }
}
