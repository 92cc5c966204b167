/*
 * Handles the stand click on the Siete table. After input is locked, the visible total is
 * adjusted, a new card view is added and stored as cpuCardImage with cpuHidden cleared, and a
 * CpuDealTask built with this listener is scheduled; that task reaches the game through the game
 * field.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class SieteStandListener implements View.OnClickListener {
    final Siete game;

    SieteStandListener(Siete game) {
        this.game = game;
    }

    public void onClick(View v) {
        // All table input is turned off before dealing. CpuDealTask runs on the UI thread 500 ms
        // later through plantButton.postDelayed.
        game.betMessageText.setVisibility(View.INVISIBLE);
        game.animationsOn = false;
        game.disableBetButtons();
        game.clearBetsButton.setVisibility(View.INVISIBLE);
        game.cardFaceUpButton.setEnabled(false);
        game.cardFaceDownButton.setEnabled(false);
        game.plantButton.setEnabled(false);
        game.cardBackImage.setEnabled(false);
        game.humanImage.setEnabled(false);
        game.cpuImage.setEnabled(false);

        // Example: humanTotal 7 and hiddenCardValue 3 give a visibleTotal of 4; with two cards or
        // fewer, visibleTotal keeps its earlier value.
        if (game.humanCardCount > 2) {
            game.visibleTotal = game.humanTotal - game.hiddenCardValue;
        }
        // The view built from cardsDealt replaces any earlier cpuCardImage.
        game.cpuCardImage = game.addCardView(game.cardsDealt, false);
        game.cpuHidden = false;

        game.plantButton.postDelayed(new CpuDealTask(this), 500);
    }
}
