package brarivex.com.es.sietemybj;

/**
 * Runs resolveRound; any exception is printed, not rethrown.
 */
class ResetRunnable implements Runnable {
	final CardFadeListener ticker;

	ResetRunnable(CardFadeListener ticker) {
		this.ticker = ticker;
	}

	@Override
	public void run() {
		try {
			ticker.game.resolveRound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
