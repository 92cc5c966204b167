/*
 * Click handler on a Siete game; animationsOn is cleared before moveCardToPile, so that call sees
 * it off, and lastCardFaceUp is set false only after the move starts.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Asks for a card face down. It locks the human card and the bet controls, then moves the cpu card at normal speed.
 */
class FaceDownCardClickListener implements View.OnClickListener {
	final Siete game;

	FaceDownCardClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		game.findViewById(game.humanCardId).setEnabled(false);
		game.betMessageText.setVisibility(View.INVISIBLE);
		game.animationsOn = false;
		// Disable bet buttons
		if (game.clearBetsButton.isEnabled()) {
			// When clearBetsButton is already disabled, the bet buttons and its visibility are
			// left as they are.
			game.disableBetButtons();
			game.clearBetsButton.setVisibility(View.INVISIBLE);
		}
		game.moveCardToPile(game.cpuCardImage);
		// A false value here separates stand from hit, which sets it true.
		game.lastCardFaceUp = false;
	}
}
