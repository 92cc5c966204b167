/*
 * Carries out a share request on the VentanaFinal screen, reading and updating its compartirDesde,
 * shareIntent and marketUrl fields. Those fields must be set before it runs: calling equals on a
 * null compartirDesde throws, and the "compartir" and final branches pass shareIntent to
 * startActivity as it is.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class VentanaFinalShareRunnable implements Runnable {
	private final VentanaFinal window;
	
	VentanaFinalShareRunnable(VentanaFinal window){
		this.window = window;
	}
	

	/**
	 * compartirDesde picks the path. "compartir" opens a chooser. "whatsapp" shares the market link,
	 * or opens marketUrl when shareIntent is null. Anything else starts shareIntent directly.
	 */
	public void run() {
		
		
		// The string comparisons are case-sensitive, so any other spelling falls to the last
		// branch.
		if (window.compartirDesde.equals("compartir")){
			window.startActivity(Intent.createChooser(window.shareIntent, window.getResources().getString(R.string.intent_compartir)));
		}else if(window.compartirDesde.equals("whatsapp")){
			String shareMessage = window.getResources().getString(R.string.app_name)+": "+window.marketUrl;				
			// With no shareIntent, a view intent for marketUrl is built, stored back on the window
			// and started; if the start throws, a short toast is shown instead.
			if(window.shareIntent == null) {
				try {
					window.shareIntent = new Intent(Intent.ACTION_VIEW); 
					window.shareIntent.setData(Uri.parse(window.marketUrl)); 	          
					window.startActivity(window.shareIntent);
				} catch (Exception e) {
					Toast.makeText(window.getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
				}
			}
			else{	
				// The app name and marketUrl become the intent's text, replacing any earlier
				// EXTRA_TEXT, before the chooser opens.
				window.shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
				Intent intent= Intent.createChooser(window.shareIntent, window.getResources().getString(R.string.intent_compartir));
				window.startActivity(intent);
			}
				
				
		}else{
			window.startActivity(window.shareIntent);
		}			
		
		// Resets to "otros", so the next run starts shareIntent directly unless the source is set
		// again.
		window.compartirDesde = "otros";
	}
}
