package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

/**
 * Hit button: sends a card to the hand in play.
 */
class BlackjackHitListener implements View.OnClickListener {

    final Bj game;

    BlackjackHitListener(Bj bj){
        game = bj;
    }

    @Override
    public void onClick(View view) {
        game.betsMsgText.setVisibility(View.INVISIBLE);

        // When split is set, firstHandInPlay picks the hand: humanoNewCardView when true,
        // cpuNewCardView otherwise.
        if(game.split){

            if (game.firstHandInPlay) {
                // Se pide una carta.
                game.flyCard(game.humanoNewCardView);
                // If doubleButton is already hidden, stop here. Otherwise it is hidden after the
                // card, so doubling is not offered after a hit.
                if (game.doubleButton.getVisibility() != View.VISIBLE) {
                    return;
                }
            } else {
                // Se pide una carta.
                game.flyCard(game.cpuNewCardView);
                if (game.doubleButton.getVisibility() != View.VISIBLE) {
                    return;
                }
            }
            game.doubleButton.setVisibility(View.INVISIBLE);

        } else {
            // Pedir carta

            if(game.splitButton.getVisibility() == View.VISIBLE){
                // In a single hand, hitting removes the split and double options before the card
                // flies.
                game.splitButton.setVisibility(View.GONE);
            }
            if(game.doubleButton.getVisibility() == View.VISIBLE){
                game.doubleButton.setVisibility(View.INVISIBLE);
            }
            // Se pide una carta.
            game.flyCard(game.lastCardView);
        }
    }
}
