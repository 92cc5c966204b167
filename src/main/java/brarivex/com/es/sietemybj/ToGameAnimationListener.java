/*
 * Drives the launch of the blackjack game from a button animation. When the animation starts it
 * disables both game buttons; when it ends it sizes the cards from the screen height and starts Bj
 * with the card and screen sizes as extras.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Cuando termina la animación del botón, lanza el juego de blackjack.
 *
 */
class ToGameAnimationListener implements Animation.AnimationListener {
    final BjButtonClickListener host;

    ToGameAnimationListener(BjButtonClickListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Disabling both buttons stops further taps from starting another launch while the
        // animation runs.
        host.activity.sieteButton.setEnabled(false);
        host.activity.bjButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent startBlackjack = new Intent(host.activity.getApplicationContext(),
                Bj.class);

        // Height is a fifth of... example: with screenHeight 1000, cardWidth is (int)(219.78 ×
        // 0.667) = 146 and cardHeight is (int)(222.22) = 222, so width is about two thirds of
        // height.
        host.activity.cardWidth = (int) (host.activity.screenHeight / 4.55 * .667);
        host.activity.cardHeight = (int) (host.activity.screenHeight / 4.5);
        startBlackjack.putExtra("anchoCarta", host.activity.cardWidth);
        startBlackjack.putExtra("altoCarta", host.activity.cardHeight);
        startBlackjack.putExtra("anchoDisp", host.activity.screenWidth);
        startBlackjack.putExtra("altoDisp", host.activity.screenHeight);

        host.activity.startActivity(startBlackjack);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
