/*
 * Runnable that, when run, deals a card into the game's cpuImage through its held listener.
 */
package brarivex.com.es.sietemybj;

class SieteRefreshTask implements Runnable {

    final CardFlipListener holder;

    SieteRefreshTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        holder.game.dealCard(holder.game.cpuImage);
    }
}
