/*
 * Runnable that creates an interstitial ad for a VentanaFinal, stores it in that window's
 * interstitialAd field and starts loading it. The ad unit id comes from the admob_unit_id string
 * resource, and the request names a fixed set of test devices. Any exception while building or
 * loading is caught inside run, so it never reaches the caller.
 */
package brarivex.com.es.sietemybj;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdLoader implements Runnable {
	
	private final VentanaFinal window;
	InterstitialAdLoader(VentanaFinal window){
		this.window = window;		
	}
	@Override
	public void run() {
		try{
			    // Built from the application context rather than the activity itself.
			    window.interstitialAd = new InterstitialAd(window.getApplicationContext());
			    window.interstitialAd .setAdUnitId(window.getString(R.string.admob_unit_id));                    
                AdRequest adRequest2 = new AdRequest.Builder()
        		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            	.addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
            	.addTestDevice("FE701BB94244F146478AE1A3CA8E9D87")
        	    .addTestDevice("14A83AC9B59A0C41506941F36FCFF090")
        	    .addTestDevice("387305D1A6DD53FF33D300D566AB1072")
        	    .addTestDevice("FB9BA2EF40DA71899A5FEF5D51E1A03D")
        	    .addTestDevice("7981F40137D62450594708811F2232F5")
        	    .addTestDevice("7C1A5B57DF8EA86692600DC2D2D1C4DB")
            	.build();
                window.interstitialAd.loadAd(adRequest2);
                }
		catch(Exception e){}		  
	}
}
