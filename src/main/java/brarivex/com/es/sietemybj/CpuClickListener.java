/*
 * Setting it on a view replaces any earlier click listener there with one that has no effect.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Swallows clicks without any effect. The board is stored but never read here.
 */
class CpuClickListener implements View.OnClickListener {

	final Bj board;

	CpuClickListener(Bj board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// Do nothing
	}

}
