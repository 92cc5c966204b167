/*
 * Posted with a 1500 ms delay by BetTouchListener after a rejected chip. It restores the bet
 * prompt in white and clears betInProgress so that a later rejection can schedule another reset.
 */
package brarivex.com.es.sietemybj;

import android.graphics.Color;

/**
 * Restablecer los mensajes de apuesta.
 *
 */
class ResetBetTextRunnable implements Runnable {
    final BetTouchListener parent;

    ResetBetTextRunnable(BetTouchListener parent) {
        this.parent = parent;
    }

    public void run() {
        try {
            parent.game.betMessageText.setText(
                    parent.game.getResources().getString(R.string.tv_apuestas));
            parent.game.betMessageText.setTextColor(Color.WHITE);
            parent.game.betInProgress = false;
        } catch (Exception e) {}
    }
}
