package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Despite its name, this only opens the help panel.
 */
class DealClickListener implements View.OnClickListener {
	final Siete game;

	DealClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		// Display help panel
		game.showHelpPanel();
	}
}
