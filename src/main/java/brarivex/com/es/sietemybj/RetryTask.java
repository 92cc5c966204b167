package brarivex.com.es.sietemybj;

class RetryTask implements Runnable {

    final NewRoundClickListener session;

    RetryTask(final NewRoundClickListener nrcl){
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
