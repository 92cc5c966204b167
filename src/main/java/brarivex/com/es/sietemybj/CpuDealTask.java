/*
 * Runnable that, when run, calls dealCard on the Siete game held by its SieteStandListener,
 * passing that game's cpuImage view.
 */
package brarivex.com.es.sietemybj;

class CpuDealTask implements Runnable {

    final SieteStandListener owner;

    CpuDealTask(final SieteStandListener listener){
        owner = listener;
    }

    @Override
    public void run() {
        try {
            // Deals to cpuImage; any exception is swallowed and the deal is not tried again.
            owner.game.dealCard(owner.game.cpuImage);
        } catch (Exception e) {
        }
    }
}
