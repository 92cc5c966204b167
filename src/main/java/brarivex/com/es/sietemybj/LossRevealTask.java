/*
 * Runnable that calls revealCpuCard on the game held by the given CardFlipListener; it keeps only
 * that listener reference.
 */
package brarivex.com.es.sietemybj;

class LossRevealTask implements Runnable {

    final CardFlipListener holder;

    LossRevealTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        try {
            // Any exception from revealCpuCard is caught and dropped.
            holder.game.revealCpuCard();
        } catch (Exception e) {
            // ignored
        }
    }
}
