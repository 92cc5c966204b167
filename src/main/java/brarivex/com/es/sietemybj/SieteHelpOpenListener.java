/*
 * Each click calls showHelpPanel on the Siete activity; the clicked view is ignored and nothing
 * else changes.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Opens the help panel of the Siete screen.
 */
class SieteHelpOpenListener implements View.OnClickListener {
	final Siete game;

	SieteHelpOpenListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		// Display help panel
		game.showHelpPanel();
	}
}
