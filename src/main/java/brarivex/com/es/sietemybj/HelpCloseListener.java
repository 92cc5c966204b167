/*
 * Click handler that passes every click to hideHelpPanel on the Bj given at construction and keeps
 * no state of its own.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Click listener that delegates directly to Bj.hideHelpPanel().
 */
class HelpCloseListener implements View.OnClickListener {

    final Bj game;

    HelpCloseListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {
        // Only hides the bet panel; no other logic runs here.
        game.hideHelpPanel();
    }
}
