/*
 * Starts the table fade-out for the delayed end of game that UpdateResultTask posts 3500 ms after
 * the final result.
 */
package brarivex.com.es.sietemybj;

class DelayedResultTask implements Runnable {

    final UpdateResultTask task;

    DelayedResultTask(final UpdateResultTask urt){
        task  = urt;
    }

    @Override
    public void run() {
        try {
            task.game.fadeOutTable();
        } catch (Exception e) {
        }
    }
}
