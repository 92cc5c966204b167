package brarivex.com.es.sietemybj;

/**
 * Runs resolveRound; any exception is printed, not rethrown.
 */
class ResetRunnable implements Runnable {
	final CardAnimationListener3 ticker;

	ResetRunnable(CardAnimationListener3 ticker) {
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
