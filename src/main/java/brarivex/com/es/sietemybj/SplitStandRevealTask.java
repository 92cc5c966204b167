/*
 * Runnable that finds a card view in tableLayout of the activity behind its BlackjackStandListener
 * and hands it to fadeCard.
 */
package brarivex.com.es.sietemybj;

import android.widget.ImageView;

/**
 * Posted 500 ms after a stand click in the split branch.
 * Passes the card view with id 3 of the table layout to Bj.fadeCard().
 */
class SplitStandRevealTask implements Runnable {

    /**
     * Its owner field gives the activity whose tableLayout and fadeCard are used; the listener
     * supplies nothing else.
     */
    final BlackjackStandListener owner;

    SplitStandRevealTask(BlackjackStandListener listener) {
        owner = listener;
    }

    /**
     * Looks the card up by the fixed id 3, not by lastCardView; a missing view or failed cast ends
     * the task silently.
     */
    public void run() {
        try {
            // card view with id 3
            ImageView view = (ImageView) owner.owner.tableLayout.findViewById(3);
            owner.owner.fadeCard(view);
        } catch (Exception e) {
            // ignored
        }
    }
}
