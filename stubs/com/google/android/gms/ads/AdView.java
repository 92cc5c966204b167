/*
 * Stand-in for the ad SDK's banner view, usable in layouts. The stand-in ad service never fills,
 * so the banner stays empty and takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK keeps the id and needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        // No ad service here: the request is never filled.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
