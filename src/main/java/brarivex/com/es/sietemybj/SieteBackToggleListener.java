/*
 * Click handler for the back chooser: it flips backInclude between VISIBLE and GONE, and on every
 * click it hides the background chooser and the animation panel if they are showing.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SieteBackToggleListener implements View.OnClickListener {
	private final PrefsSiete prefs;
		
	SieteBackToggleListener(PrefsSiete prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		
		if (prefs.backInclude.getVisibility() == View.VISIBLE) {
			prefs.backInclude.setVisibility(View.GONE);			
		} else {
			// Any state other than VISIBLE, INVISIBLE included, reopens the panel.
			prefs.backInclude.setVisibility(View.VISIBLE);
		}
			
		if(prefs.backgroundInclude.getVisibility()== View.VISIBLE){
			prefs.backgroundInclude.setVisibility(View.GONE);
		}
		if( prefs.animationGroup.getVisibility() == View.VISIBLE){
			prefs.animationGroup.setVisibility(View.GONE);
		}
	}
}
