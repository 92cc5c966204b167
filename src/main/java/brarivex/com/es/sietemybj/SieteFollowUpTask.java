package brarivex.com.es.sietemybj;

class SieteFollowUpTask implements Runnable {

    final CardFlipListener holder;

    SieteFollowUpTask(CardFlipListener listener) {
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
