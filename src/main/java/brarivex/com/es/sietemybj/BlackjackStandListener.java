package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Listener for the "Stand" button.
 * With split hands it either finishes the round through computeSecondHandTotal() and
 * onRoundResult(), or updates the totals and hides the split arrow and messages. Without a split
 * it hides the bet texts. Both continuing paths add a card view and post a follow-up task 0.5 seconds later.
 */
class BlackjackStandListener implements View.OnClickListener {

    final Bj owner;

    /*
     * Constructor
     */
    BlackjackStandListener(Bj game) {
        owner = game;
    }

    /**
     * split selects between two flows; within it, firstHandInPlay decides whether this click ends
     * the round at once.
     */
    public void onClick(View v) {
        if (owner.split) {
            if (owner.firstHandInPlay) {
                if (owner.playerSoftTotal > 0) {
                    // The soft total replaces the hard one only when it is larger: hard 7 with
                    // soft 17 shows 17.
                    if (owner.playerSoftTotal > owner.playerTotal) {
                        owner.playerTotal = owner.playerSoftTotal;
                    }
                    owner.player2SumText.setText(owner.playerTotal + "");
                }
                // Cleared before the result is computed, so the next click takes the path below.
                owner.firstHandInPlay = false;

                if (owner.doubleButton.getVisibility() != View.VISIBLE)
                    owner.doubleButton.setVisibility(View.VISIBLE);

                String mensaje = owner.computeSecondHandTotal();
                owner.onRoundResult(mensaje);
                // Returns early, so no card view is added and no follow-up task is posted.
                return;
            }
            if (owner.player2SoftTotal > 0) {
                if (owner.player2SoftTotal > owner.player2Total) {
                    owner.player2Total = owner.player2SoftTotal;
                }
                owner.playerSumText.setText(owner.player2Total + "");
            }
            owner.playerTurn = false;
            if (owner.splitArrowShown) {
                owner.hideSplitArrow();
            }
            owner.hideMessages();
            // cardViewId is passed as it stands; this listener never increments it.
            owner.lastCardView = owner.addCardView(owner.cardViewId, false);

            // continue after 0.5 seconds, posted on the stand button
            // Posted through the stand button, so the delayed step runs on the UI thread.
            owner.standButton.postDelayed(new SplitStandRevealTask(this), 500);
        } else {
            if (owner.playerSoftTotal > 0) {
                if (owner.playerSoftTotal > owner.playerTotal) {
                    owner.playerTotal = owner.playerSoftTotal;
                }
                owner.playerSumText.setText(owner.playerTotal + "");
            }
            owner.betsMsgText.setVisibility(View.INVISIBLE);
            owner.clearBetsButton.setVisibility(View.INVISIBLE);
            owner.hideMessages();
            // cardViewId is passed as it stands; this listener never increments it.
            owner.lastCardView = owner.addCardView(owner.cardViewId, false);
            owner.playerTurn = false;

            // continue after 0.5 seconds, posted on the stand button
            owner.standButton.postDelayed(new StandRevealTask(this), 500);
        }
    }
}
