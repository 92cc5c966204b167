package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class ScoreAnimationListener implements Animation.AnimationListener {
	
	final Siete game;

	ScoreAnimationListener(Siete s) {
		game = s;
	}
	
	/**
	 * Shows humanBalance followed by the currency text, then clears the chip count and disables
	 * betting until the next round.
	 */
	public void onAnimationEnd(Animation animation) {
		game.humanBalanceText.setText(game.humanBalance + game.getResources().getString(R.string.txt_moneda));
		
		game.betChipCount = 0;
		game.disableBetButtons();
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}
}
