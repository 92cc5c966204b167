/*
 * Click handler that flips animationGroup between VISIBLE and GONE on the shared PrefsBj, then
 * forces backInclude and backgroundInclude GONE whichever way the flip went.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Toggles animationGroup and closes backInclude and backgroundInclude.
 */
class BjAnimationToggleListener implements View.OnClickListener {
	private final PrefsBj prefs;
		
	BjAnimationToggleListener(PrefsBj prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		
		// Any state other than VISIBLE, including INVISIBLE, counts as closed and leads to
		// VISIBLE.
		if (prefs.animationGroup.getVisibility() == View.VISIBLE) {
			prefs.animationGroup.setVisibility(View.GONE);
			
		} else {
			prefs.animationGroup.setVisibility(View.VISIBLE);			
		}
		// backInclude and backgroundInclude close, so one panel is open at a time.
		if(prefs.backInclude.getVisibility()== View.VISIBLE){
			prefs.backInclude.setVisibility(View.GONE);
		}
		if(prefs.backgroundInclude.getVisibility() == View.VISIBLE)
			prefs.backgroundInclude.setVisibility(View.GONE);
	}

}
