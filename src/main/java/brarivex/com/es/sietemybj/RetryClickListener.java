/*
 * Restarts play from the final window on click by calling startGame with argument 1.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final VentanaFinal window;

	RetryClickListener(VentanaFinal vf) {
		this.window = vf;
	}

	@Override
	public void onClick(View v) {
		window.startGame(1);
	}
}
