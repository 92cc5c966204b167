package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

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
		ImageView humanoView = (ImageView) game.humanoView;
		game.flyCard(humanoView);
		game.addCardView(2, true);
		game.addCardView(3,false);
		game.hideCards();		
	}

}
