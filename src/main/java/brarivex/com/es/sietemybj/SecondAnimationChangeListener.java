package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

class SecondAnimationChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	private final Animation hideAnimation;
	final PrefsSiete prefs;
	
	SecondAnimationChangeListener(PrefsSiete prefs, Animation hideAnimation) {
		this.prefs = prefs;
		this.hideAnimation=hideAnimation;
	}

	/**
	 * Any selection animates backInclude out; HideSecondAnimationListener hides it at the end.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int i) {	
		prefs.backInclude.startAnimation(hideAnimation);		
	    hideAnimation.setAnimationListener(new HideSecondAnimationListener(this)); 	   
    }
}
