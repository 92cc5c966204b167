/*
 * Click handler on PrefsBj that flips only nameInput and touches no other view; an INVISIBLE input
 * counts as hidden and becomes VISIBLE.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Shows nameInput when it is hidden, and hides it when it is shown.
 */
class BjNameToggleListener implements View.OnClickListener {
	final PrefsBj prefs;
	
	BjNameToggleListener(PrefsBj prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		if (prefs.nameInput.getVisibility() == View.VISIBLE) {
			prefs.nameInput.setVisibility(View.GONE);
		} else {
			prefs.nameInput.setVisibility(View.VISIBLE);
		}
	}
}
