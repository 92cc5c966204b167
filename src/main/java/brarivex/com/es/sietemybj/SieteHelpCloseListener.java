/*
 * Each click calls hideHelpPanel on the Siete activity, with no check of the panel's current
 * state.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Closes the help panel of the Siete screen.
 */
class SieteHelpCloseListener implements View.OnClickListener {
	final Siete game;

	SieteHelpCloseListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		game.hideHelpPanel();
	}
}
