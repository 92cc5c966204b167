/*
 * Handles the face-up card request: it locks the human's hidden card and hides the bet message,
 * closes betting on the first request, then starts a deck move toward cpuImage.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Asks for a card face up. It takes the same steps as FaceDownCardClickListener, but sets
 * lastCardFaceUp to true.
 */
class FaceUpCardClickListener implements View.OnClickListener {
	final Siete game;

	FaceUpCardClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		game.findViewById(game.humanCardId).setEnabled(false);
		game.betMessageText.setVisibility(View.INVISIBLE);
		// With animationsOn false, opening or closing the help panel no longer re-enables the
		// chips.
		game.animationsOn = false;
		// Disable bet buttons
		if (game.clearBetsButton.isEnabled()) {
			game.disableBetButtons();
			// The bet controls are only disabled and hidden while clearBetsButton is still
			// enabled.
			game.clearBetsButton.setVisibility(View.INVISIBLE);
		}
		game.moveCardToPile(game.cpuCardImage);
		// The card is shown face up
		game.lastCardFaceUp = true;
	}
}
