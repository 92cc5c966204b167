/*
 * Cycles the three help panels in the order 1, 2, 3 and back to 1 on each click, animating the
 * newly shown panel with the game's cycleAnim.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class ViewCycleClickListener implements View.OnClickListener {
	final Siete game;

	ViewCycleClickListener(Siete siete) {
		this.game = siete;
	}

	public void onClick(View v) {
		// Cycle through help pannel
		if (game.helpInclude1.getVisibility() == View.VISIBLE) {
			game.helpInclude1.setVisibility(View.GONE);
			game.helpInclude2.setVisibility(View.VISIBLE);
			game.helpInclude2.startAnimation(game.cycleAnim);
		} else if (game.helpInclude2.getVisibility() == View.VISIBLE) {
			game.helpInclude2.setVisibility(View.GONE);
			game.helpInclude3.setVisibility(View.VISIBLE);
			game.helpInclude3.startAnimation(game.cycleAnim);
		} else if (game.helpInclude3.getVisibility() == View.VISIBLE) {
			game.helpInclude3.setVisibility(View.GONE);
			game.helpInclude1.setVisibility(View.VISIBLE);
			game.helpInclude1.startAnimation(game.cycleAnim);
		}
	}
}
