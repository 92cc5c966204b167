/*
 * Handles a touch on one betting chip. On press it tries to add that chip's value to the round
 * bet. If the balance covers it, the game controls are shown and the chip's button goes to
 * showRoundResult. Otherwise it shows a red no-balance message and schedules the prompt to be
 * reset.
 */
package brarivex.com.es.sietemybj;

import android.view.MotionEvent;
import android.view.View;

class BetTouchListener implements View.OnTouchListener {
    /**
     * Game whose fields this listener reads and writes directly: roundBet, humanBalance,
     * betValues, betButtons and the message view.
     */
    final Siete game;
    /**
     * Position of this chip in both betValues and betButtons, so both arrays must stay in the same
     * order.
     */
    final int betIndex;

    BetTouchListener(Siete game, int betIndex) {
        this.game = game;
        this.betIndex = betIndex;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                game.betMessageText.clearAnimation();
                // The chip value is added before the check and subtracted again if the total
                // exceeds humanBalance, so a rejected chip leaves roundBet unchanged.
                game.roundBet += game.betValues[betIndex];

                if (game.roundBet <= game.humanBalance) {
                    game.showControls();
                    game.disableControls();
                    game.showRoundResult(game.betButtons[betIndex]);
                } else {
                    game.betMessageText.setText(
                            game.getString(R.string.txt_sin_saldo));
                    game.betMessageText.bringToFront();
                    game.betMessageText.setTextColor(0xFFE40B00);
                    game.roundBet -= game.betValues[betIndex];

                    // betInProgress makes repeated rejected taps post only one reset runnable.
                    // ResetBetTextRunnable clears the flag when it runs 1500 ms later.
                    if (!game.betInProgress) {
                        game.betInProgress = true;
                        game.uiHandler.postDelayed(new ResetBetTextRunnable(this), 1500);
                    }
                }
                // Down and up both return false, so the event is not consumed.
                return false;
            case MotionEvent.ACTION_UP:
                return false;
        }
        return false;
    }
}
