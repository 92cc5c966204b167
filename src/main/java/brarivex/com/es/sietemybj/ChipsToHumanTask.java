/*
 * Runnable that sends the chips to the humano side through animateChipsTo and then plays
 * humanSoundId when soundOn, reaching the game through its CardFlipListener.
 */
package brarivex.com.es.sietemybj;

class ChipsToHumanTask implements Runnable {

    final CardFlipListener holder;

    ChipsToHumanTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        try {
            // The sound plays only if animateChipsTo returns normally; an exception skips it.
            holder.game.animateChipsTo("humano");
            if (holder.game.soundOn) holder.game.soundManager.playSound(holder.game.humanSoundId, 0);
        } catch (Exception e) {
            // ignored
        }
    }
}
