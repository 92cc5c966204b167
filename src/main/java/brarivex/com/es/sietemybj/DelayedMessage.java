/*
 * Runnable that slides the chips placed on the table toward a player's side and removes them from
 * the table layout. When the animation ends, ScoreUpdateAnimationListener refreshes the balance
 * text and clears the chip count.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class DelayedMessage implements Runnable{
	final Bj game;
	private final String target;
	DelayedMessage(Bj game, String target){
		this.game = game;
		this.target = target;	
	}
	@Override
	public void run() {
		try{
		int distanceX;
		int distanceY;
		// Any target other than "humano" sends the chips toward the CPU view instead of the
		// balance text.
		if(target.equals("humano")) {
			distanceX = game.balanceText.getLeft()-(game.betsLayout.getLeft()+game.betsLayout.getWidth());
			distanceY = (game.betsLayout.getTop()-game.betsLayout.getHeight())-game.balanceText.getTop();
		}
		else{
			distanceX = game.cpuView.getLeft();
			distanceY = (game.cpuView.getTop()-game.betsLayout.getTop());
		}

        // The offsets are the destination's position relative to the chips, read from the views'
        // current layout coordinates.
        TranslateAnimation scoreAnimation = new TranslateAnimation(0,distanceX,0,distanceY);
        // Lasts three times the deal delay, so a 200 ms delay gives 600 ms.
        scoreAnimation.setDuration(game.dealDelayMs*3);
        scoreAnimation.setInterpolator(new DecelerateInterpolator());
        // chip views have ids starting at 500
        for(int i =0; i< game.chipsPlacedCount;i++){          
           	ImageView chip = (ImageView) game.findViewById(500+i);
           	chip.startAnimation(scoreAnimation);
           	chip.bringToFront();   
        }     
        scoreAnimation.setAnimationListener(new ScoreUpdateAnimationListener(this)); 
        for(int i =0; i< game.chipsPlacedCount;i++){          
           	ImageView chip=(ImageView) game.findViewById(500+i);
           	game.tableLayout.removeView(chip);
        } 
		 }
        catch(Exception e){ }  
	}

}
