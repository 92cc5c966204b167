/*
 * Runnable that sends the chips to the cpu side through animateChipsTo, then plays cpuSoundId when
 * soundOn; it reaches the game only through the CardFlipListener.
 */
package brarivex.com.es.sietemybj;

class ChipsToCpuRunnable implements Runnable {

	final CardFlipListener cardFlipListener;

	ChipsToCpuRunnable(CardFlipListener c) {
		cardFlipListener = c;
	}
	
	/**
	 * Posted by CardFlipListener 1250 ms after the cpu wins a round. Any exception is dropped
	 * silently.
	 */
	public void run() {
		try {
			cardFlipListener.game.animateChipsTo("cpu");
			if (cardFlipListener.game.soundOn) {
				cardFlipListener.game.soundManager.playSound(cardFlipListener.game.cpuSoundId, 0);
			}
		} catch (Exception e) {
		}
	}
}
