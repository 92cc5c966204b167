/*
 * Click handler for the backInclude panel on PrefsBj; it reads and writes only view visibility, so
 * its effect depends solely on the current state of the three panels.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Toggles backInclude. It always closes backgroundInclude and animationGroup, whether opening or
 * closing.
 */
class BjBackToggleListener implements View.OnClickListener {
	
	final PrefsBj prefs;
	
	BjBackToggleListener(PrefsBj prefs) {
		this.prefs = prefs;
	}

	@Override
	public void onClick(View v) {
		// Toggle this panel and hide the other panels
		if (prefs.backInclude.getVisibility() == View.VISIBLE) {
			prefs.backInclude.setVisibility(View.GONE);
		} else {
			prefs.backInclude.setVisibility(View.VISIBLE);
		}
		if (prefs.backgroundInclude.getVisibility() == View.VISIBLE) {
			prefs.backgroundInclude.setVisibility(View.GONE);
		}
		if (prefs.animationGroup.getVisibility() == View.VISIBLE) {
			prefs.animationGroup.setVisibility(View.GONE);
		}
	}
}
