/*
 * Animation end handler that drives the deal sequence for one card view. It shows the face, stores
 * the card value in playerCards, player2Cards or cpuCards, and then either flies the next card or
 * calls a total method whose string result picks the payout and the step that follows:
 * onRoundResult, resolveRound, settleBet or a delayed runnable. All state is shared fields on the
 * Bj instance, and dealtCards is the deck index each non-3 view consumes and then advances.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Runs when a dealt card's animation ends. It shows the card face, records its value, then either
 * deals the next card or settles the round. Which branch runs depends on the view's tag and id and
 * on the split, firstHandInPlay and playerTurn flags.
 */
class CardFadeListener implements Animation.AnimationListener {
	final Bj game;
	final ImageView cardView;
	CardFadeListener(Bj game, ImageView cv) {
		this.game=game;
		this.cardView = cv;
	}
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
	/**
	 * Branches are tried in order and only the first match runs, so a view tagged humano or cpu
	 * never reaches the split or turn branches; every cardView needs a non-null tag, since
	 * getTag().equals is called before any id test.
	 */
	public void onAnimationEnd(Animation animation) {
		// While split, the end of view 5 leaves the actions disabled.
		if(!(cardView.getId()==5&&game.split)) game.enableActions();
		// View 3 always shows deck[3]; every other view shows the card at dealtCards.
		if(cardView.getId()!=3)cardView.setImageResource(game.cardImages[game.deck[game.dealtCards]]);
		else cardView.setImageResource(game.cardImages[game.deck[3]]);	
		// The "humano" card sends the next card to cpuView and stores deck[0] as playerCards[0].
		if(cardView.getTag().equals("humano")){
			game.flyCard(game.cpuView);	
			game.playerCards[0]=game.cardValue(game.deck[0]);
		}
		else if(cardView.getTag().equals("cpu")){
			// The dealer's first card is fixed at deck[1], and view 2 is flown next.
			game.cpuCards[0]=game.cardValue(game.deck[1]);
			ImageView cpuView = (ImageView) game.findViewById(2);
			game.flyCard(cpuView);

		}
		else if(cardView.getId()==5&&game.split) {
			// While split, view 5 ends by sending a card to cpuNewCardView and refreshing the
			// first-hand total, with nothing settled.
			game.flyCard(game.cpuNewCardView);
			game.computeFirstHandTotal();
		}
		else if(game.split&&game.firstHandInPlay||cardView.getId()==6&&game.firstHandInPlay){

			// View 6 recomputes the cpu total; otherwise the new card goes into playerCards at
			// playerCardCount-1.
			if(cardView.getId()==6) game.computeSecondHandTotal();
			else game.playerCards[game.playerCardCount-1] = game.cardValue(game.deck[game.dealtCards]);
			// This branch is entered when firstHandInPlay holds together with split or with view
			// 6, since && binds before ||. The first-hand total is blackJack, 21, pasarse or
			// another string, and that result picks the case below.
			String result2 =game.computeFirstHandTotal();
			if(result2.equals("blackJack")){
				// Blackjack adds twice the bet, e.g. currentBet 10 raises playerBank by 20.
				game.playerBank=game.playerBank+game.currentBet*2;
				game.blackJackFlag=true;
				// Clearing firstHandInPlay sends later cards past this branch; every outcome here
				// except the playerMultiplier 1 case clears it.
				game.firstHandInPlay=false;

				game.player2MsgText.setText("BlackJack !");
			    game.player2MsgLayout.setVisibility(View.VISIBLE);
			    game.player2MsgLayout.bringToFront();
				if(game.soundOn) game.soundPlayer.playSound(game.blackJackSoundId, 0);
				game.lastResult="blackJack";
				if(game.doubleButton.getVisibility()!=View.VISIBLE) game.doubleButton.setVisibility(View.VISIBLE);
				String cpuResult =game.computeSecondHandTotal();	
				game.onRoundResult(cpuResult);	
			}
			else if(result2.equals("21")){
				game.firstHandInPlay=false;

				game.lastResult="21";
				if(game.doubleButton.getVisibility()!=View.VISIBLE) game.doubleButton.setVisibility(View.VISIBLE);
				String cpuResult= game.computeSecondHandTotal();
				game.onRoundResult(cpuResult);
				}
			else if(result2.equals("pasarse")){
				// busted is set but, unlike the unsplit bust, playerBank is not changed here.
				game.busted=true;
				game.firstHandInPlay=false;

				game.player2MsgText.setText(game.getString(R.string.txt_pasarse));
			    game.player2MsgLayout.setVisibility(View.VISIBLE);
			    game.player2MsgLayout.bringToFront();
			    game.lastResult="pasarse";
			    if(game.doubleButton.getVisibility()!=View.VISIBLE)game.doubleButton.setVisibility(View.VISIBLE);
			    String cpuResult = game.computeSecondHandTotal();
			    game.onRoundResult(cpuResult);
			}
			else{ 
				// At playerMultiplier 1 nothing is settled; a split card view is added and the arrow
				// moves.
				if(game.playerMultiplier==1){
					game.humanoNewCardView=game.addGameCardView(game.cardViewId, true);
					game.moveSplitArrow(1);
				}
				else{
					// The soft total is used only when it beats the hard total, e.g. soft 19 over
					// hard 9 shows 19.
					if(game.playerSoftTotal>0){
						if(game.playerSoftTotal>game.playerTotal) game.playerTotal=game.playerSoftTotal;
						game.player2SumText.setText(""+game.playerTotal);
					}
					game.firstHandInPlay=false;

					String cpuResult = game.computeSecondHandTotal();
					game.onRoundResult(cpuResult);
				}			
			}
		}
		else if(game.split&&!game.firstHandInPlay&&game.playerTurn){
			// Second hand of a split: the card goes to player2Cards at player2CardCount-1 and the
			// round settles at once through onRoundResult.
			game.player2Cards[game.player2CardCount-1]=game.cardValue(game.deck[game.dealtCards]);
			String cpuResult = game.computeSecondHandTotal();
			game.onRoundResult(cpuResult);	
		}
		else if(game.playerTurn){
			// Unsplit player card: it is stored at humanoCardCount-1 while its value comes from
			// deck[dealtCards], e.g. humanoCardCount 2 and dealtCards 2 store deck[2] in
			// playerCards[1].
			game.playerCards[game.humanoCardCount-1]=game.cardValue(game.deck[game.dealtCards]);
			// View 2 shows playerSumText and flies view 3, and the final else-if keeps it from
			// adding a new card view.
			if(cardView.getId()==2){
				game.playerSumText.setVisibility(View.VISIBLE);
				ImageView cpuView2 = (ImageView) game.findViewById(3);
				game.flyCard(cpuView2);
			}
			// computePlayerTotal gives blackJack, 21, pasarse or another string; for any other
			// string, roundOver decides what happens.
			String result = game.computePlayerTotal();
			if(result.equals("blackJack")){
				game.playerBank=game.playerBank+game.currentBet*2;
				game.blackJackFlag=true;
				game.playerMsgText.setText("BlackJack !");
			    game.playerMsgLayout.setVisibility(View.VISIBLE);
			    game.playerMsgLayout.bringToFront();
			    if(game.soundOn) game.soundPlayer.playSound(game.blackJackSoundId, 0);
			    game.hideMessages();
				game.roundOver=true;
				// The reset runs 1000 ms later, after the blackjack message and sound.
				game.handler.postDelayed(new ResolveRoundRunnable(this), 1000);

			}
			else if(result.equals("21")){
				if(game.playerSoftTotal>0){
					if(game.playerSoftTotal>game.playerTotal) game.playerTotal=game.playerSoftTotal;
					game.playerSumText.setText(""+game.playerTotal);
				}
				// A 21 ends the player's turn; the first card is shown after 1000 ms.
				game.lastCardView=game.addCardView(game.cardViewId, false);
				game.playerTurn=false;
				game.hideMessages();
				game.handler.postDelayed(new TwentyOneRevealRunnable(this), 1000);
			}
			else if(result.equals("pasarse")){	
				// A bust takes the bet from the bank before the round resolves.
				game.playerBank=game.playerBank-game.currentBet;
				// After the subtraction, e.g. playerBank 100 and currentBet 10 give 90,
				// resolveRound runs at once with no delay.
				game.busted=true;
				game.playerMsgText.setText(R.string.txt_pasarse);
			    game.playerMsgLayout.setVisibility(View.VISIBLE);
			    game.playerMsgLayout.bringToFront();
			    game.hideMessages();
			    game.resolveRound();
			}		
			else if(game.roundOver){
				// Reached when roundOver is already set and the total was none of the three
				// results: the soft total is used if higher, the turn ends and
				// DoubleRevealRunnable fades view 3 after 1000 ms.
				if(game.playerSoftTotal>0){
					if(game.playerSoftTotal>game.playerTotal) game.playerTotal=game.playerSoftTotal;
					game.playerSumText.setText(""+game.playerTotal);
				}
				game.hideMessages();
				game.playerTurn=false;
				game.lastCardView=game.addCardView(game.cardViewId, false);
				game.handler.postDelayed(new DoubleRevealRunnable(this), 1000);
			}
			else if(cardView.getId()!=2) game.lastCardView=game.addCardView(game.cardViewId,true);
		}
		else{

			// View 3 holds the dealer's second card, fixed at deck[3].
			if(cardView.getId()==3){
				game.cpuCards[1]=game.cardValue(game.deck[3]);
				game.dealerSumText.setVisibility(View.VISIBLE);		
			}else game.cpuCards[game.cpuCardCount-1]=game.cardValue(game.deck[game.dealtCards]);
		
			// computeDealerTotal gives blackJack, plantarse, pasarse or seguir; seguir flies
			// lastCardView again for another dealer card, and any other string does nothing more.
			String cpuResult = game.computeDealerTotal();	
		
			if(cpuResult.equals("blackJack")){
				game.dealerMsgText.setText("BlackJack !");
			    game.dealerMsgLayout.setVisibility(View.VISIBLE);
			    game.dealerMsgLayout.bringToFront();
			    // With split, settleBet gets 2 for a dealer blackjack, 0 for a stand and 1 for a
			    // bust, and resolveRound is not called here.
			    if(game.split) game.settleBet(2);
			    else{
			    	// A player 21, hard or soft, keeps the bet against a dealer blackjack; any
			    	// other total loses currentBet, e.g. 100 minus 10 gives 90.
			    	if(!(game.playerTotal==21)&&!(game.playerSoftTotal==21)) game.playerBank=game.playerBank-game.currentBet;
			    	game.resolveRound();
			    }	
			} 
			else if(cpuResult.equals("plantarse")){
				if(game.split) game.settleBet(0);
				else{
					// Dealer higher loses the bet, a tie leaves the bank unchanged, and dealer
					// lower wins the bet.
					if (game.dealerTotal > game.playerTotal) game.playerBank=game.playerBank-game.currentBet;
					else if(game.dealerTotal == game.playerTotal) { /* tie: bank unchanged */ }
					else game.playerBank=game.playerBank+game.currentBet;
					game.resolveRound();
				}
			}
			else if(cpuResult.equals("pasarse")){
				if(game.split) game.settleBet(1);
				else{
					// A dealer bust pays currentBet, e.g. 100 with bet 10 becomes 110.
					game.playerBank=game.playerBank+game.currentBet;
					game.resolveRound();
				}
			}	
			else if(cpuResult.equals("seguir")) game.flyCard(game.lastCardView); 			
		} 
		// View 3 reads deck[3] directly, so it never advances the shared dealtCards.
		if(cardView.getId()!=3)	game.dealtCards++;
		// The next animation runs for half of dealDelayMs, e.g. 400 gives 200 ms.
		game.fromMiddleAnimation.setDuration(game.dealDelayMs/2);
		// Every deck[dealtCards] read above uses the index from before the increment, so the face
		// shown and the value stored match; fromMiddleAnimation is shared across cards, so its
		// duration is set again each time.
		cardView.startAnimation(game.fromMiddleAnimation);		
	}
}
