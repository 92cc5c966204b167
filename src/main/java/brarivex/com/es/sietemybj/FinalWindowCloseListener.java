/*
 * Click handler that calls startGame with 0 on a VentanaFinal and then finishes that window.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class FinalWindowCloseListener implements View.OnClickListener{
	private final VentanaFinal window;
	
	FinalWindowCloseListener(VentanaFinal window){
		this.window = window;
	}
	public void onClick(View v) {
		window.startGame(0);
		window.finish();
		
	}

}
