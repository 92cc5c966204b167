/*
 * Shows the win text as the round result, then hides the controls and help panel; an exception
 * skips the remaining steps.
 */
package brarivex.com.es.sietemybj;

class SieteWinMessageTask implements Runnable {

    final CardFlipListener holder;

    SieteWinMessageTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        try {
            holder.game.showRoundResult(holder.game.getResources().getString(R.string.txt_ganar));
            holder.game.hideControls();
            holder.game.hideHelpPanel();
        } catch (Exception e) {
            // ignored
        }
    }
}
