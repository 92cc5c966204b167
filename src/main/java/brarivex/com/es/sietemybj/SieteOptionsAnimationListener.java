/*
 * Second half of the options button sequence: when the rotate animation that
 * SieteOptionsClickListener started ends, it calls openSietePrefs on the Inicio activity.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class SieteOptionsAnimationListener implements Animation.AnimationListener{
	
	final SieteOptionsClickListener cl;
	
	SieteOptionsAnimationListener(SieteOptionsClickListener cl){
		this.cl = cl;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cl.activity.openSietePrefs();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	
}
