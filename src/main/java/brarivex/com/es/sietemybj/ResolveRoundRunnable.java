/*
 * Runnable that calls resolveRound on the game reached through the given CardFadeListener; it
 * holds only that listener.
 */
package brarivex.com.es.sietemybj;

/**
 * Runs resolveRound; any exception is printed, not rethrown.
 */
class ResolveRoundRunnable implements Runnable {
	final CardFadeListener listener;

	ResolveRoundRunnable(CardFadeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			listener.game.resolveRound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
