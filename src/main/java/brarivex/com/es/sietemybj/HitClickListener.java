package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

/**
 * Hits. It takes the same steps as StayClickListener, but leaves fastAnimation set to true.
 */
class HitClickListener implements View.OnClickListener {
	final Siete game;

	HitClickListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onClick(View v) {
		((ImageView) game.findViewById(game.humanCardId)).setEnabled(false);
		game.betMessageText.setVisibility(View.INVISIBLE);
		game.animationsOn = false;
		// Disable bet buttons
		if (game.clearBetsButton.isEnabled()) {
			game.disableBetButtons();
			// The bet controls are only disabled and hidden while clearBetsButton is still
			// enabled.
			game.clearBetsButton.setVisibility(View.INVISIBLE);
		}
		game.moveCardToPile((ImageView) game.cpuCardImage);
		// Trigger fast animation
		game.fastAnimation = true;
	}
}
