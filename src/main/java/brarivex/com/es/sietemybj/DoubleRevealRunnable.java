/*
 * Posted by CardFadeListener 1000 ms after the turn ends in its roundOver branch; it reaches the
 * game through that listener and finds view 3 only at run time.
 */
package brarivex.com.es.sietemybj;

import android.widget.ImageView;

/**
 * Fades the view with id 3. Any exception is silently dropped.
 */
class DoubleRevealRunnable implements Runnable {
	final CardFadeListener listener;

	DoubleRevealRunnable(CardFadeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			ImageView imageview = (ImageView) listener.game
					.findViewById(3);
			listener.game.fadeCard(imageview);
		} catch (Exception e) {
		}
	}
}
