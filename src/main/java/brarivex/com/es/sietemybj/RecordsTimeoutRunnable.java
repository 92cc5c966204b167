/*
 * Fallback run against a VentanaFinal window: the visibility of linearRecord is the only sign it
 * checks, so a run after the records have appeared changes nothing.
 */
package brarivex.com.es.sietemybj;

import android.util.Log;
import android.view.View;

/**
 * Timeout for loading records.
 */
class RecordsTimeoutRunnable implements Runnable{
	private final VentanaFinal window;
	RecordsTimeoutRunnable(VentanaFinal window){
		this.window = window;
	}
	@Override
	public void run() {
        // Any exception in these steps is logged under the tag "handler Ventana Final" and
        // otherwise dropped.
        try{ 
        	// Acts only if the records never appeared. It cancels recordsTask, hides the spinner,
        	// and shows the layouts with the connection error.
        	if(window.linearRecord.getVisibility()!= View.VISIBLE){
        	window.recordsTask.cancel(true);
                window.linearRecord.setVisibility(View.VISIBLE);
                window.linearShare.setVisibility(View.VISIBLE);
                window.pBar.setVisibility(View.INVISIBLE);
                window.tvSinConexion.setText(window.getString(R.string.txt_error_conexion));
                window.tvSinConexion.setVisibility(View.VISIBLE);
       }
       }catch (Exception e){Log.e("handler Ventana Final", "fallo");}
	}
	
	


}
