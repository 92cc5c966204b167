package brarivex.com.es.sietemybj;

import android.util.Log;
import android.view.View;

/**
 * Timeout for loading records.
 */
class ConnectionTimeoutRunnable2 implements Runnable{
	private final VentanaFinal window;
	ConnectionTimeoutRunnable2(VentanaFinal window){
		this.window = window;
	}
	@Override
	public void run() {
        try{ 
        	// Acts only if the records never appeared. It cancels recordsTask, hides the spinner,
        	// and shows the layouts with the connection error.
        	if(window.recordLayout.getVisibility()!= View.VISIBLE){
        	window.recordsTask.cancel(true);
                window.recordLayout.setVisibility(View.VISIBLE);
                window.shareLayout.setVisibility(View.VISIBLE);
                window.progressBar.setVisibility(View.INVISIBLE);
                window.noConnectionText.setText(window.getString(R.string.txt_error_conexion));
                window.noConnectionText.setVisibility(View.VISIBLE);
       }
       }catch (Exception e){Log.e("handler Ventana Final", "fallo");}
	}
	
	


}
