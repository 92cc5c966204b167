/*
 * Resets the shared round state on Siete when the restart control is clicked, then either starts a
 * new match or deals the next round. Counters, margins, flags, texts and help panels are reset,
 * the deck is shuffled and the dealt card views are removed. If roundOver is set, the balance
 * returns to 250 and the match-length screen is opened for a result. Otherwise the CPU card is
 * moved to the pile.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class RestartClickListener implements View.OnClickListener {
	final Siete game;

	RestartClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		// Set bets for the new round
		game.startBalance = game.humanBalance;
		game.roundBet = 0;
		game.roundButton.clearAnimation();
		game.animationsOn = true;
		game.roundButton.setVisibility(View.INVISIBLE);
		// Reset the card counters
		game.cpuCardCount = 1;
		game.humanCardCount = 1;
		game.humanTotal = 0;
		game.cpuTotal = 0;
		game.humanMarginY = 0;
		game.cpuMarginY = 0;
		game.humanMarginX = 0;
		game.cpuMarginX = 0;
		game.dragging = false;
		game.cardsRevealed = false;
		game.cpuHidden = true;
		game.lastCardFaceUp = false;
		game.humanCardId = R.id.iv_humano;
		game.nextCardIndex = 1;
		game.visibleTotal = 0;
		game.hiddenCardValue = 0;
		game.humanSumText.setText("");
		game.cpuSumText.setText("");
		game.humanMessageText.setText("");
		game.humanMessageLayout.setVisibility(View.GONE);
		game.cpuMessageText.setText("");
		game.cpuMessageLayout.setVisibility(View.INVISIBLE);
		game.finalMessageText.setText("");
		game.roundNumberText.setText(game.getString(R.string.bt_ronda)
				+ " "
				+ game.roundCount
				+ " "
				+ game.getString(R.string.txt_de)
				+ " "
				+ game.roundDuration);
		game.finalMessageText.setVisibility(View.INVISIBLE);
		game.helpInclude3.setVisibility(View.GONE);
		game.helpInclude2.setVisibility(View.GONE);
		game.helpInclude1.setVisibility(View.VISIBLE);
		game.humanImage.setBackgroundDrawable(null);
		game.humanImage.setEnabled(false);
		// Shuffle the deck
		game.shuffleDeck();
		// Clear the arena
		for (int i = 0; i < game.cardsDealt; i++) {
			// Dealt cards are looked up by the ids 0 to cardsDealt-1. cardsDealt is zeroed
			// afterwards so the next round counts from zero.
			game.gameLayout.removeView((ImageView) game.findViewById(i));
		}
		game.cardsDealt = 0;
		// Reset the card images
		game.cpuImage.setImageResource(R.drawable.e40);
		game.humanImage.setImageResource(R.drawable.e40);
		if (game.roundOver) { // End of the match Reset everything
			game.humanBalance = 250;
			game.startBalance = 250;
			game.roundOver = false;
			game.humanBalanceText.setText(game.humanBalance + game.getString(R.string.txt_moneda));
			// Choose the match length
			Intent intent = new Intent(game.getApplicationContext(),
					DuracionPartidaSiete.class);
			// Request code 1 marks the match-length result when it comes back to the game.
			game.startActivityForResult(intent, 1);
			// roundCount is tested before it is reset to 1, so the interstitial appears only when
			// the finished match ran past six rounds.
			if (game.roundCount > 6) {
				game.showInterstitial();
			}
			game.roundCount = 1;
		} else { // Next round
			game.moveCardToPile(game.cpuImage);
		}
	}
}
