/*
 * Click handler on the PrefsSiete screen that shows or hides nameInput; any state other than
 * VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SieteNameToggleListener implements View.OnClickListener {
	private final PrefsSiete prefs;
		
	SieteNameToggleListener(PrefsSiete prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		
		// GONE, unlike INVISIBLE, also frees the input's layout space.
		if (prefs.nameInput.getVisibility() == View.VISIBLE) {
			prefs.nameInput.setVisibility(View.GONE);
			
		} else {
			prefs.nameInput.setVisibility(View.VISIBLE);
		}
	}

}
