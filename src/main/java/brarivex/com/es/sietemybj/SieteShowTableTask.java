/*
 * Deals a card into cpuImage, then raises humanMessageLayout so it draws above its sibling views.
 */
package brarivex.com.es.sietemybj;

class SieteShowTableTask implements Runnable {

    final CardFlipListener holder;

    SieteShowTableTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        holder.game.dealCard(holder.game.cpuImage);
        holder.game.humanMessageLayout.bringToFront();
    }
}
