/*
 * Runnable bound to a BetChipTouchListener that reaches the game only through owner.game, so it
 * can be posted to run later and undo a bets warning shown on betsMsgText.
 */
package brarivex.com.es.sietemybj;

import android.graphics.Color;

class BlackjackResetBetTextRunnable implements Runnable {
	private final BetChipTouchListener owner;
	
	BlackjackResetBetTextRunnable(BetChipTouchListener owner) {
		this.owner = owner;
	}
	/**
	 * Restores the default white bets label and clears betWarningShown; exceptions are ignored.
	 */
	public void run() {
		try {
			owner.game.betsMsgText.setText(owner.game.getResources().getString(R.string.tv_apuestas));
			owner.game.betsMsgText.setTextColor(Color.WHITE);
			owner.game.betWarningShown=false;
			 
		}catch (Exception e) {
		}
	}
}
