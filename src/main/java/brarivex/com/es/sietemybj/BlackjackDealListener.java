/*
 * Deal-button handler; hiding dealButton first stops further clicks until it is shown again, then
 * the first card flies to humanoView and views 2 and 3 are added.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class BlackjackDealListener implements View.OnClickListener {
	private final Bj game ;
	
	BlackjackDealListener(Bj game){
		this.game = game;	
	}

	@Override
	public void onClick(View v) {
		game.helpAutoShow=false;
		game.dealButton.setVisibility(View.INVISIBLE);
		game.playerCardsText.setVisibility(View.VISIBLE);
		game.flyCard(game.humanoView);
		game.addCardView(2, true);
		game.addCardView(3,false);
		game.hideCards();		
	}

}
