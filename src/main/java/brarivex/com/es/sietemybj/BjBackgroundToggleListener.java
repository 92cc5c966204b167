/*
 * Click handler that flips backgroundInclude on PrefsBj; unlike the animation and back toggles,
 * closing it leaves backInclude and animationGroup untouched, so those may stay open after a
 * close.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Toggles backgroundInclude. Only when opening it does it close backInclude and animationGroup.
 */
class BjBackgroundToggleListener implements View.OnClickListener {

	final PrefsBj prefs;
	
	BjBackgroundToggleListener(PrefsBj prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View view) {
		// Toggle the background panel and hide the other panels when showing it
		if (prefs.backgroundInclude.getVisibility() == View.VISIBLE) {
			prefs.backgroundInclude.setVisibility(View.GONE);
		} else {
			prefs.backgroundInclude.setVisibility(View.VISIBLE);
			// This keeps at most one panel open at a time.
			if (prefs.backInclude.getVisibility() == View.VISIBLE) {
				prefs.backInclude.setVisibility(View.GONE);
			}
			if (prefs.animationGroup.getVisibility() == View.VISIBLE) {
				prefs.animationGroup.setVisibility(View.GONE);
			}
		}
	}

}
