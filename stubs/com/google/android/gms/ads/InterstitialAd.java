/*
 * Stand-in for the ad SDK's interstitial ad. The stand-in ad service never fills: isLoaded() stays
 * false, so every screen goes on as it does when no ad is ready.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No ad service here: nothing is loaded.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Never loaded, so there is nothing to show.
    }

    /**
     * Dropped here, while the SDK keeps the listener to report ad events.
     */
    public void setAdListener(AdListener listener) {
    }
}
