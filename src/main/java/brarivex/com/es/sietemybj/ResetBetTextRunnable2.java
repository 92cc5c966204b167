package brarivex.com.es.sietemybj;

import android.graphics.Color;

class ResetBetTextRunnable2 implements Runnable {
	private final BetChipTouchListener owner;
	
	ResetBetTextRunnable2(BetChipTouchListener owner) {
		this.owner = owner;
	}
	/**
	 * Restores the default white bets label and clears bankrupt; exceptions are ignored.
	 */
	public void run() {
		try {
			owner.game.betsMsgText.setText(owner.game.getResources().getString(R.string.tv_apuestas));
			owner.game.betsMsgText.setTextColor(Color.WHITE);
			owner.game.bankrupt=false;
			 
		}catch (Exception e) {
		}
	}
}
