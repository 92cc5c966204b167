/*
 * Click handler that passes each click to openPreferences on the Bj it was built with; it has no
 * state.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final Bj game;

    SettingsClickListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {
        // Only opens preferences; bet state is not changed here.
        game.openPreferences();
    }
}
