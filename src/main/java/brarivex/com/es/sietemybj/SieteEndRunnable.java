/*
 * Runnable that calls fadeOutTable on the Siete game and drops any exception it throws.
 */
package brarivex.com.es.sietemybj;

class SieteEndRunnable implements Runnable {
	
	final Siete game;
	
	SieteEndRunnable(Siete siete){
		game = siete;
	}
	@Override
	public void run() {
		try {
			game.fadeOutTable();
		} catch (Exception e) {}
	}	
}
