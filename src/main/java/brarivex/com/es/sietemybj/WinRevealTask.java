/*
 * Runnable that calls revealCpuCard on the game held by its CardFlipListener.
 */
package brarivex.com.es.sietemybj;

class WinRevealTask implements Runnable {

    /**
     * Used only to reach its game field.
     */
    final CardFlipListener holder;

    WinRevealTask(CardFlipListener listener) {
        holder = listener;
    }

    /**
     * Any exception from revealCpuCard is caught and dropped.
     */
    public void run() {
        try {
            holder.game.revealCpuCard();
        } catch (Exception e) {
            // ignored
        }
    }
}
