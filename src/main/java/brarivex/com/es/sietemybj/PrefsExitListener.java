/*
 * Click handler that has PrefsBj save its preferences and then finish, in that order.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class PrefsExitListener implements View.OnClickListener {
	private final PrefsBj prefs;
		
	PrefsExitListener(PrefsBj prefs) {
		this.prefs = prefs;
	}
	
	@Override
	public void onClick(View v) {
		prefs.savePreferences(); 
		prefs.finish();
	}


}
