package brarivex.com.es.sietemybj;

import android.view.View;

class BlackjackDoubleListener implements View.OnClickListener {

    final Bj game;

    BlackjackDoubleListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {
        // Only opens preferences; bet state is not changed here.
        game.openPreferences();
    }
}
