/*
 * Listens to DelayedMessage's chip animation and, when it ends, shows playerBank followed by the
 * txt_moneda string.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class ScoreUpdateAnimationListener implements Animation.AnimationListener {
		private final DelayedMessage owner;
		ScoreUpdateAnimationListener(DelayedMessage owner){
			this.owner = owner;
		}
    public void onAnimationEnd(Animation animation) {
    	  owner.game.balanceText.setText(owner.game.playerBank+owner.game.getResources().getString(R.string.txt_moneda));
          // Resets the count that DelayedMessage's chip loops run over.
          owner.game.chipsPlacedCount=0;		
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
