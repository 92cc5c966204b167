/*
 * CardFlipListener posts this 2500 ms after a lost round. It shows the losing result text and
 * hides the controls and help panel; any exception is dropped.
 */
package brarivex.com.es.sietemybj;

class SieteLoseRunnable implements Runnable {

	final CardFlipListener cardFlipListener;

	SieteLoseRunnable(CardFlipListener c) {
		cardFlipListener = c;
	}
	
	public void run() {
		try {
			cardFlipListener.game.showRoundResult(cardFlipListener.game.getResources().getString(R.string.txt_perder));
			cardFlipListener.game.hideControls();
			cardFlipListener.game.hideHelpPanel();
		} catch (Exception e) {
		}
	}
}
