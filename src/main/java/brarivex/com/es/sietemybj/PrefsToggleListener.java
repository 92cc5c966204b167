package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Toggles animationGroup. Closing backInclude also closes backgroundInclude.
 */
class PrefsToggleListener implements View.OnClickListener {
	private final PrefsBj prefs;
		
	PrefsToggleListener(PrefsBj prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		
		if (prefs.animationGroup.getVisibility() == View.VISIBLE) {
			prefs.animationGroup.setVisibility(View.GONE);
			
		} else {
			prefs.animationGroup.setVisibility(View.VISIBLE);			
		}
		// Only when backInclude was open is backgroundInclude closed with it.
		if(prefs.backInclude.getVisibility()== View.VISIBLE){
			prefs.backInclude.setVisibility(View.GONE);
			if(prefs.backgroundInclude.getVisibility() == View.VISIBLE)
				prefs.backgroundInclude.setVisibility(View.GONE);
		}
	}

}
