/*
 * Puts the bets message back to its default text, white colour and hidden state. Any exception is
 * swallowed, so the reset can silently not happen.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class ClearHintTask implements Runnable {

    final BlackjackDoubleListener owner;

    ClearHintTask(final BlackjackDoubleListener listener){
        owner = listener;
    }

    @Override
    public void run() {
        try {
            owner.game.betsMsgText.setVisibility(View.INVISIBLE);
            owner.game.betsMsgText.setText(owner.game.getString(R.string.tv_apuestas));
            owner.game.betsMsgText.setTextColor(owner.game.getResources().getColor(R.color.blanco));
        } catch (Exception e) {
        }
    }
}
