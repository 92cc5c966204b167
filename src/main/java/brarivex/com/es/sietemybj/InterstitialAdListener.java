/*
 * When the interstitial ad closes, plays the Siete button animation and attaches
 * AfterAdSieteListener so the game starts when it ends.
 */
package brarivex.com.es.sietemybj;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	 
	final SieteButtonClickListener owner;

	InterstitialAdListener(SieteButtonClickListener a) {
		owner = a;
	}
	public void onAdClosed() {
		owner.activity.sieteButton.startAnimation(owner.activity.sieteButtonAnim);
		owner.activity.sieteButtonAnim.setAnimationListener(new AfterAdSieteListener(this));
		
		super.onAdClosed();
    }
}
