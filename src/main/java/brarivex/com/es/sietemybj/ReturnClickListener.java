package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Closes the help panel of the Siete screen.
 */
class ReturnClickListener implements View.OnClickListener {
	final Siete game;

	ReturnClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		game.hideHelpPanel();
	}
}
