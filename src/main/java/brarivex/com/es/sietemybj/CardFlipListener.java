/*
 * Finishes the first half of a Siete card flip. It puts the card's face on the view, adds the
 * card's value to the human or cpu total, and decides what follows. While cpuHidden is set, it is
 * the human's turn: a total over 7.5 is a bust and exactly 7.5 ends the turn, and each case posts
 * a follow-up task and clears cpuHidden. Otherwise it is the cpu's turn: the cpu draws again
 * through moveCardToPile until it stops, then humanBalance is settled and reveal, chip and message
 * tasks are posted. nextCardIndex is the shared cursor into deckOrder across these calls.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class CardFlipListener implements Animation.AnimationListener {

	final Siete game;
	final ImageView card;

	CardFlipListener(Siete s, ImageView c) {
		game = s;
		card = c;
	}
	
	public void onAnimationEnd(Animation animation) {

		// A "cpu" card always shows deckOrder[0]. Other cards show deckOrder[nextCardIndex], and only
		// they advance nextCardIndex at the end.
		if (card.getTag().equals("cpu")) {
			card.setImageResource(game.cardImageIds[game.deckOrder[0]]);
		} else {
			// A face-down human card gets its face and then flipCard. Face-up cards and cpu-turn
			// cards only get their face here and are animated back at the end.
			if (!game.lastCardFaceUp && game.cpuHidden) {
				card.setImageResource(game.cardImageIds[game.deckOrder[game.nextCardIndex]]);
				game.flipCard(card);
			} else {
				if (!game.cpuHidden) {
					card.setImageResource(game.cardImageIds[game.deckOrder[game.nextCardIndex]]);
				} else {
					card.setImageResource(game.cardImageIds[game.deckOrder[game.nextCardIndex]]);
				}
			}
		}

		if (game.cpuHidden) {
			
			game.humanTotal += game.cardValue(game.deckOrder[game.nextCardIndex]);
			// On the second human card (index 2), a face-down deal makes this card the
			// touch-enabled, disabled one and shows deckOrder[1] on humanImage. A face-up deal
			// keeps deckOrder[1] as the hiddenCardValue.
			if (game.nextCardIndex == 2) {
				if (!game.lastCardFaceUp) {
					game.humanImage.setImageResource(game.cardImageIds[game.deckOrder[1]]);
					game.fromMiddleAnim.setDuration(game.animationDuration);
					game.humanCardId = card.getId();
					game.setCardTouchListener(card);
					card.setEnabled(false);
					game.humanImage.startAnimation(game.fromMiddleAnim);
					game.hiddenCardValue = game.cardValue(game.deckOrder[2]);
				} else {
					game.humanImage.setEnabled(true);
					game.hiddenCardValue = game.cardValue(game.deckOrder[1]);
				}
			} else {
				// For later cards, a face-up deal re-enables the view stored in humanCardId. A
				// face-down deal moves humanCardId, the touch listener and hiddenCardValue to this
				// card.
				if (game.nextCardIndex > 2) {
					if (game.lastCardFaceUp) {
						game.findViewById(game.humanCardId).setEnabled(true);
					} else {
						game.revealCpuCard();
						
						game.humanCardId = card.getId();
						game.setCardTouchListener(card);

						card.setEnabled(false);
						
						game.hiddenCardValue = game.cardValue(game.deckOrder[game.nextCardIndex]);
					}
				}
			}

			String messageText = "";
			// Setting dragging blocks two of the cpu's draw conditions and the human win test
			// below. Clearing cpuHidden hands the next flips to the cpu.
			if (game.humanTotal > 7.5) {
				messageText = game.getString(R.string.txt_te_pasaste);
				game.dragging = true;
				game.plantButton.setEnabled(false);
				
				game.cpuHidden = false;
				game.cardBackImage.setEnabled(false);
				game.humanImage.setEnabled(false);
				game.cpuImage.setEnabled(false);
				
				game.revealCpuCard();
				game.uiHandler.postDelayed(new SieteRefreshTask(this), 1000);

			} else if (game.humanTotal == 7.5) {
				// cardsRevealed doubles the payout below. cpuCardImage becomes the view the cpu
				// then draws with moveCardToPile.
				if (game.soundOn) {
					game.soundManager.playSound(game.sieteSoundId, 0);
				}
				messageText = game.getString(R.string.txt_siete_y_media);
				game.cardsRevealed = true;
				game.plantButton.setEnabled(false);
				
				game.cpuHidden = false;
				game.cpuCardImage = game.addCardView(game.nextCardIndex, false);
				game.revealCpuCard();
				game.cardBackImage.setEnabled(false);
				game.humanImage.setEnabled(false);
				game.cpuImage.setEnabled(false);
			
				game.uiHandler.postDelayed(new SieteShowTableTask(this), 1000);
			}

			// The sum appears with the first human card at index 1, since index 0 belongs to the
			// cpu.
			if (game.nextCardIndex == 1) {
				game.humanSumText.setVisibility(View.VISIBLE);
			}
			game.humanSumText.setText(game.humanTotal + "");
			game.humanMessageText.setText(messageText);
			// After a bust or 7.5, the message is shown and the three choice buttons stay off.
			// Otherwise they are re-enabled for the next choice.
			if (game.dragging || game.cardsRevealed) {
				game.humanMessageLayout.setVisibility(View.VISIBLE);
				game.humanMessageLayout.bringToFront();
				
				game.cardFaceUpButton.setEnabled(false);
				game.cardFaceDownButton.setEnabled(false);
				game.plantButton.setEnabled(false);
			} else {
				game.cardFaceUpButton.setEnabled(true);
				game.cardFaceDownButton.setEnabled(true);
				game.plantButton.setEnabled(true);
			}

		} else {
			
			if (card.getTag().equals("cpu")) {
				game.cpuTotal += game.cardValue(game.deckOrder[0]);
				game.cpuSumText.setVisibility(View.VISIBLE);
			} else {
				game.cpuTotal += game.cardValue(game.deckOrder[game.nextCardIndex]);
			}

			game.cpuSumText.setText(game.cpuTotal + "");
			// The cpu takes another card while cpuTotal is under 5.5 with dragging unset, while
			// humanTotal is exactly 7.5 and cpuTotal is under 7.5, or while cpuTotal does not exceed
			// visibleTotal with dragging unset.
			if ((game.cpuTotal < 5.5 && !game.dragging)
					|| ((game.humanTotal == 7.5) && (game.cpuTotal < 7.5))
					|| (game.cpuTotal <= game.visibleTotal && !game.dragging)) {
				game.moveCardToPile(game.cpuCardImage);
			} else {

				String cpuMessageText = "";

				if (game.cpuTotal> 7.5) {
					cpuMessageText = game.getString(R.string.txt_me_pase);
				} else {
					cpuMessageText = game.getString(R.string.txt_me_planto);
				}
				
				game.cpuMessageText.setText(cpuMessageText);
				game.cpuMessageLayout.setVisibility(View.VISIBLE);
				game.cpuMessageLayout.bringToFront();

				// The player wins only if the cpu is over 7.5 or humanTotal is strictly greater than
				// cpuTotal without dragging. A tie goes to the cpu. Example: roundBet 10 pays
				// +10, or +20 when cardsRevealed.
				if ((game.cpuTotal> 7.5)
						|| ((game.humanTotal > game.cpuTotal) && !game.dragging)) {

					if (!game.cardsRevealed) {
						// The reveal, chip and win tasks run in order at 750, 1250 and 2500
						// ms.
						game.uiHandler.postDelayed(new WinRevealTask(this), 750);
						game.humanBalance += game.roundBet;
					} else {
						game.humanBalance += (game.roundBet * 2);
					}
					game.uiHandler.postDelayed(new ChipsToHumanTask(this), 1250);
					game.uiHandler.postDelayed(new SieteWinMessageTask(this), 2500);

				} else {
					// lose message
					game.humanBalance = game.humanBalance - game.roundBet;
					// Only an exact zero ends the game, for example a balance of 10 losing a bet
					// of 10.
					if (game.humanBalance == 0) {
						game.roundOver = true;
					}
					// This is skipped when dragging is set; the bust branch sets dragging and has
					// already called revealCpuCard.
					if (!game.dragging) {
						game.uiHandler.postDelayed(new LossRevealTask(this), 750);
					}
					game.uiHandler.postDelayed(new ChipsToCpuRunnable(this), 1250);
					game.uiHandler.postDelayed(new SieteLoseRunnable(this), 2500);
				}
			}
		}

		if (!card.getTag().equals("cpu")) {
			// Incremented after every use of deckOrder[nextCardIndex] in this call.
			game.nextCardIndex++;
		}

		// This is checked after the state changes above, so a human card that ends the turn also
		// plays the back half of the flip, at half the duration.
		if (game.lastCardFaceUp || !game.cpuHidden) {
			game.fromMiddleAnim.setDuration(game.animationDuration / 2);
			card.startAnimation(game.fromMiddleAnim);
		}
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}
}
