/*
 * Click handler for the background chooser. Unlike the other two toggles, it closes the back
 * chooser and the animation panel only when it opens its own panel; closing backgroundInclude
 * leaves them as they are.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SieteBackgroundToggleListener implements View.OnClickListener {
	private final PrefsSiete prefs;
		
	SieteBackgroundToggleListener(PrefsSiete prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		
		if (prefs.backgroundInclude.getVisibility() == View.VISIBLE) {
			prefs.backgroundInclude.setVisibility(View.GONE);
			
		} else {
			// Any state other than VISIBLE, INVISIBLE included, counts as closed.
			prefs.backgroundInclude.setVisibility(View.VISIBLE);
			if(prefs.backInclude.getVisibility() == View.VISIBLE){
				prefs.backInclude.setVisibility(View.GONE);
			}
			if( prefs.animationGroup.getVisibility() == View.VISIBLE){
				prefs.animationGroup.setVisibility(View.GONE);
			}
			
		}
	}

}
