/*
 * Runnable holding one Bj reference; a view 3 that is not an ImageView fails the cast and ends in
 * the swallowed exception.
 */
package brarivex.com.es.sietemybj;

import android.widget.ImageView;

class BlackJackEnd  implements Runnable{
	private final Bj game ;
	BlackJackEnd(Bj game){
		this.game = game;
	}
	/**
	 * Fades view 3; any exception is swallowed and nothing happens.
	 */
	public void run() {
		try{
			ImageView cpuSecondCard = (ImageView) game.findViewById(3);
			game.fadeCard(cpuSecondCard);
		}
		catch(Exception e){ }		
	}

}
