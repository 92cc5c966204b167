package brarivex.com.es.sietemybj;

import com.google.android.gms.ads.AdListener;

/**
 * Listener que notifica cuando un anuncio es cerrado por el usuario y se puede acceder
 * al juego.
 *
 */
class AdCloseListener extends AdListener {
    final BjButtonClickListener host;

    AdCloseListener(BjButtonClickListener host) {
        super();
        this.host = host;
    }

    @Override
    public void onAdClosed() {
        // When the ad closes, the Blackjack button animation plays, and BjLaunchListener, set
        // next, receives its callbacks.
        host.activity.bjButton.startAnimation(host.activity.bjButtonAnim);
        host.activity.bjButtonAnim.setAnimationListener(new BjLaunchListener(this));

        super.onAdClosed();
    }
}
