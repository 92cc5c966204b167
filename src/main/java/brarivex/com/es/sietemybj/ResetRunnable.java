package brarivex.com.es.sietemybj;

/**
 * Runs resolveRound; any exception is printed, not rethrown.
 */
class ResetRunnable implements Runnable {
	final CardFadeListener listener;

	ResetRunnable(CardFadeListener listener) {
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
