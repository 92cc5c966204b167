/*
 * Click handler that calls showAdOrOpenGame with 1 on a VentanaFinalBj and leaves the window open.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class FinalWindowOptionListener implements View.OnClickListener{
	private final VentanaFinalBj window;
	
	FinalWindowOptionListener(VentanaFinalBj window){
		this.window = window;
	}
	
	public void onClick(View v) {
		window.showAdOrOpenGame(1);
	}
}
