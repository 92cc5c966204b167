package brarivex.com.es.sietemybj;

import android.widget.ImageView;

/**
 * Fades the view with id 3. Any exception is silently dropped.
 */
class ShowFirstCardRunnable implements Runnable {
	final CardFadeListener ticker;

	ShowFirstCardRunnable(CardFadeListener ticker) {
		this.ticker = ticker;
	}

	@Override
	public void run() {
		try {
			ImageView imageview = (ImageView) ticker.game
					.findViewById(3);
			ticker.game.fadeCard(imageview);
		} catch (Exception e) {
		}
	}
}
