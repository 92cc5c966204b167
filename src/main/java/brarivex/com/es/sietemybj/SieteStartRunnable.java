package brarivex.com.es.sietemybj;

class SieteStartRunnable implements Runnable {
	
	final Siete game;
	
	SieteStartRunnable(Siete siete){
		game = siete;
	}
	@Override
	public void run() {
		try {
			game.fadeOutTable();
		} catch (Exception e) {}
	}	
}
