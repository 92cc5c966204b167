/*
 * Click handler on Inicio's blackjack button that either shows a loaded interstitial ad or plays
 * bjButtonAnim with a ToGameAnimationListener attached. The ad count and a cooldown time stamp
 * live in Inicio's prefs and are written back through saveIntPref and saveLongPref.
 */
package brarivex.com.es.sietemybj;

import android.util.Log;
import android.view.View;

import java.util.Date;

/**
 * Lanza el activity del blackjack.
 *
 */
class BjButtonClickListener implements View.OnClickListener {
    final Inicio activity;

    BjButtonClickListener(Inicio activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        boolean isAdLaunched = false;

        // nAds defaults to 2, so an ad is tried on the second tap and then on every third count
        // (3, 6, 9…). The counter rises even when no ad can be shown.
        activity.adCount = activity.prefs.getInt("nAds", 2);
        // All four tests must pass: a count that is a multiple of 3, an ad object that is present
        // and loaded, and a stored time stamp already in the past; otherwise the animation path
        // below runs.
        if (activity.adCount % 3 == 0 && activity.interstitialAd != null
                && activity.interstitialAd.isLoaded() && activity.prefs.getLong("timeStp", 0) <
                (new Date()).getTime()) {
            activity.adCount++;
            activity.saveIntPref("nAds", activity.adCount);
            Log.d("zzz", "entra en show");
            isAdLaunched = true;
            activity.interstitialAd.show();
            // Five minutes from now in milliseconds (300000); no ad is shown again before this
            // moment.
            long timeStamp = (new Date()).getTime() + (5 * 60 * 1000);
            activity.saveLongPref("timeStp", timeStamp);
            // The listener is attached after show(). AdCloseListener starts the launch animation
            // when the ad closes.
            activity.interstitialAd.setAdListener(new AdCloseListener(this));
        }
        if (!isAdLaunched) {
            activity.adCount++;
            activity.saveIntPref("nAds", activity.adCount);
            activity.bjButton.startAnimation(activity.bjButtonAnim);
            activity.bjButtonAnim.setAnimationListener(
                    new ToGameAnimationListener(this));
        }
    }
}
