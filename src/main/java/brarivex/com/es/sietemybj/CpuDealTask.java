package brarivex.com.es.sietemybj;

class CpuDealTask implements Runnable {

    final SieteStandListener session;

    CpuDealTask(final SieteStandListener nrcl){
        session = nrcl;
    }

    @Override
    public void run() {
        try {
            // Deals to cpuImage; any exception is swallowed and the deal is not tried again.
            session.game.dealCard(session.game.cpuImage);
        } catch (Exception e) {
        }
    }
}
