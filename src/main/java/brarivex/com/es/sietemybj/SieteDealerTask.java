package brarivex.com.es.sietemybj;

class SieteDealerTask implements Runnable {

    final CardFlipListener holder;

    SieteDealerTask(CardFlipListener listener) {
        holder = listener;
    }

    public void run() {
        try {
            // The sound plays only if animateCardsTo returns normally; an exception skips it.
            holder.game.animateCardsTo("humano");
            if (holder.game.soundOn) holder.game.soundManager.playSound(holder.game.humanSoundId, 0);
        } catch (Exception e) {
            // ignored
        }
    }
}
