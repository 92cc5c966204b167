package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Click listener that delegates directly to Bj.hideBetPanel().
 */
class BlackjackStandListener implements View.OnClickListener {

    final Bj game;

    BlackjackStandListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {
        // Only hides the bet panel; no other logic runs here.
        game.hideBetPanel();
    }
}
