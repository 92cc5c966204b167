package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Hides the bet label and restores its text and colour after the no-funds message has been displayed.
 */
class ResetBetLabelTask implements Runnable {

    final BlackjackSplitListener owner;

    ResetBetLabelTask(BlackjackSplitListener listener) {
        owner = listener;
    }

    /**
     * Runs 3500 ms after BlackjackSplitListener shows the no-funds warning, and puts back the
     * default bet text and colour.
     */
    public void run() {
        try {
            owner.game.betsMsgText.setVisibility(View.INVISIBLE);
            owner.game.betsMsgText.setText(owner.game.getString(R.string.tv_apuestas));
            owner.game.betsMsgText.setTextColor(owner.game.getResources().getColor(R.color.blanco));
        } catch (Exception e) {
            // ignored
        }
    }
}
