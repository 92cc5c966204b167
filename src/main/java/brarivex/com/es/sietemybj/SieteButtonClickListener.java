package brarivex.com.es.sietemybj;

import android.util.Log;
import android.view.View;

import java.util.Date;

class SieteButtonClickListener implements View.OnClickListener {
	
	final Inicio activity;

	SieteButtonClickListener(Inicio a) {
		activity = a;
	}
	
	public void onClick(View v) {

		// First check if there is an ad SHOWN. Then check if there is an ad to
		// SHOW.
		activity.adCount = activity.prefs.getInt("nAds", 2);
		Log.d("zzz", "nAds = " + activity.adCount);
		boolean shown = false;
	    if (activity.adCount % 3 == 0) {
	    	Log.d("zzz", "entra en nAds");
			// The interstitial needs to be loaded and past its cooldown. Otherwise the count still
			// advances, and the next try comes three presses later.
			if (activity.interstitialAd != null && activity.interstitialAd.isLoaded() && activity.prefs.getLong("timeStp", 0) < new Date().getTime()) {
				// inc nAds counter
				activity.adCount++;
				activity.saveIntPref("nAds", activity.adCount);
				Log.d("zzz", "entra en show");
				shown = true;
				activity.interstitialAd.show();
				// Cooldown of 300000 ms, that is 5 minutes, before another interstitial may show.
				Long milliseconds2 = (new Date().getTime()) + 300000;
				activity.saveLongPref("timeStp", milliseconds2);
	            
				// Set after show(). onAdClosed fires only later, once the user dismisses the ad.
				activity.interstitialAd.setAdListener(new InterstitialAdListener(this));
			}
		}
		// If no ad is shown, just press the button normally.
		if (!shown) {
			activity.adCount++;
			activity.saveIntPref("nAds", activity.adCount);
			activity.sieteButton.startAnimation(activity.sieteButtonAnim);
			activity.sieteButtonAnim.setAnimationListener(new SieteStartListener(this));
		}
	}
}
