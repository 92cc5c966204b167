/*
 * Click handler that passes every click to showHelpPanel on the Bj given at construction and keeps
 * no state of its own.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Click listener that delegates directly to Bj.showHelpPanel().
 */
class HelpOpenListener implements View.OnClickListener {

    final Bj game;

    HelpOpenListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {
        // Only shows the bet panel; nothing is dealt here.
        game.showHelpPanel();
    }
}
