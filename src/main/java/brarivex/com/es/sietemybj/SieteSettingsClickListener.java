/*
 * Each click calls openPreferences on the Siete activity; the clicked view is not read.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Delegates to openPreferences on the Siete screen.
 */
class SieteSettingsClickListener implements View.OnClickListener {
	final Siete game;

	SieteSettingsClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View view) {
		game.openPreferences();
	}
}
