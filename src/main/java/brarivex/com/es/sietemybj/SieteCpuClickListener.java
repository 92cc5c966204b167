/*
 * Each click calls showHelpToast on the Siete activity, the same action that
 * SieteDeckClickListener takes.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Click listener that forwards to Siete.showHelpToast().
 */
class SieteCpuClickListener implements View.OnClickListener {

    /**
     * Activity whose help toast is shown.
     */
    final Siete game;

    SieteCpuClickListener(Siete siete) {
        game = siete;
    }

    /**
     * Only shows the help toast; no game state is reset here.
     */
    public void onClick(View v) {
        game.showHelpToast();
    }
}
