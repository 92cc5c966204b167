/*
 * On the Inicio screen, a click rotates sieteOptionsButton, and the Siete preferences open only
 * after the rotation ends.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SieteOptionsClickListener implements View.OnClickListener {
	
	final Inicio activity;
	
	SieteOptionsClickListener(Inicio activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sieteOptionsButton.startAnimation(activity.sieteRotateAnim);
		activity.sieteRotateAnim.setAnimationListener(new SieteOptionsAnimationListener(this));
	}	
}
