/*
 * Assigning it to a view overrides any earlier click listener there with one that does no work.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Swallows clicks without any effect. The board is stored but never read here.
 */
class DeckClickListener implements View.OnClickListener {
	final Bj board;

	DeckClickListener(Bj board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// Take no action
	}
}
