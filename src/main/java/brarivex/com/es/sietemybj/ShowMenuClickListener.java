package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Delegates to openPreferences on the Siete screen.
 */
class ShowMenuClickListener implements View.OnClickListener {
	final Siete game;

	ShowMenuClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View view) {
		game.openPreferences();
	}
}
