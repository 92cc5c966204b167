/*
 * Stand-in for the ad SDK's AdListener. The stand-in service never fills, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
