/*
 * Split-button handler whose funds test, bet total and balance text all use currentBet, with the
 * rest of the split left to splitHands; it reads and writes only fields of the Bj instance.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Listener for the split button.
 * Checks the player's bank before placing the additional bet, updates the bet and balance texts
 * and delegates to Bj.splitHands().
 * If the bank is insufficient, shows an on-screen warning that is hidden again after 3.5 seconds
 * and disables the split button.
 */
class BlackjackSplitListener implements View.OnClickListener {

    final Bj game;

    BlackjackSplitListener(Bj bj) {
        game = bj;
    }

    /**
     * Needs twice currentBet in the bank: with playerBank 100 and currentBet 50 it passes (100 -
     * 100 = 0), with 40 it fails. playerBank itself is not reduced here; only the balance text
     * shows the deducted amount.
     */
    public void onClick(View v) {
        // verify that the player has enough money to place the bet
        if (game.playerBank - (game.currentBet * 2) >= 0) {
            // The sound is optional; the split goes ahead the same way when soundOn is false.
            if (game.soundOn)
                game.soundPlayer.playSound(game.splitSoundId, 0);

            // add the bet amount to the current bet total
            game.totalBet = game.totalBet + game.currentBet;

            // update the bet display text with the new total
            game.betText.setText(game.getString(R.string.txt_tu_apuesta) + game.totalBet + game.getString(R.string.txt_moneda));

            // mark the hands as split
            game.split = true;

            // Split is disabled in both branches, so any bet attempt blocks splitting.
            game.splitButton.setEnabled(false);

            // refresh the player balance display, deducting the additional bet (currentBet * 2)
            game.balanceText.setText((game.playerBank - (game.currentBet * 2)) + game.getString(R.string.txt_moneda));

            // splitHands runs last, after split is set true and totalBet updated, e.g. totalBet 50
            // with currentBet 50 has become 100, so any read of those fields inside it sees the
            // new values.
            game.splitHands();
        } else {
            // not enough funds: show an on-screen message for 3.5 seconds and disable the split button
            game.betsMsgText.setText(game.getString(R.string.txt_sin_saldo));
            // bringToFront keeps the warning above the other views in its layout.
            game.betsMsgText.bringToFront();
            game.betsMsgText.setTextColor(0xffe40b00); // red warning colour
            game.betsMsgText.setVisibility(View.VISIBLE);

            // Each failed click posts its own reset, so rapid clicks queue several; the first one
            // to run hides the warning.
            game.handler.postDelayed(new ResetBetLabelTask(this), 3500);

            // Failing once leaves split disabled; this handler never enables it again.
            game.splitButton.setEnabled(false);
        }
    }
}
