/*
 * Click handler that, on a VentanaFinalBj, calls showAdOrOpenGame with 0 and then finishes that
 * window.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class BlackjackWindowCloseListener implements View.OnClickListener{
	private final VentanaFinalBj window;
	
	BlackjackWindowCloseListener(VentanaFinalBj window){
		this.window = window;
	}
	
	public void onClick(View v) {
		window.showAdOrOpenGame(0);
		window.finish();
	}
}
