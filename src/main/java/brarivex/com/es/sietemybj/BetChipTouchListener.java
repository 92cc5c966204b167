package brarivex.com.es.sietemybj;

import android.view.MotionEvent;
import android.view.View;

/**
 * Adds the touched chip's value to the bet when the finger goes down, and refuses any chip that
 * would take the bet above playerBank.
 */
class BetChipTouchListener implements View.OnTouchListener {

    final Bj game;
    final int chipIndex;

    BetChipTouchListener(Bj bj, int index){
        game = bj;
        chipIndex = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            game.betsMsgText.clearAnimation();
            // The bet is raised first and checked afterwards. A refused chip is subtracted again,
            // e.g. bank 100, bet 90, chip 25 gives 115 > 100, so the bet goes back to 90.
            game.currentBet += game.chipValues[chipIndex];
            // Comprobar que las apuestas no superen el saldo
            if (game.currentBet <= game.playerBank) {
                game.moveChip(game.chipButtons[chipIndex]);
            } else {
                // Avisar al usuario que no dispone de suficiente saldo
                game.betsMsgText.setText(game.getString(R.string.txt_sin_saldo));
                game.betsMsgText.bringToFront();
                game.betsMsgText.setTextColor(0xffe40b00);
                // restaurar el importe de apuesta
                game.currentBet -= game.chipValues[chipIndex];
                // While betWarningShown is set, no further reset is posted, so repeated taps schedule
                // only one.
                if (!game.betWarningShown) {
                    game.betWarningShown = true;
                    game.handler.postDelayed(new BlackjackResetBetTextRunnable(this), 1500);
                }
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
