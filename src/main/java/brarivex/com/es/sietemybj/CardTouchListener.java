package brarivex.com.es.sietemybj;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Listener de las cartas del jugador.
 *
 */
class CardTouchListener implements View.OnTouchListener {
    final Siete game;
    final ImageView imageView;

    /**
     * Contructor.
     * @param game el juego
     * @param imageView la imagen de la carta
     */
    CardTouchListener(Siete game, ImageView imageView) {
        this.game = game;
        this.imageView = imageView;
    }

    /**
     * Muestra el anverso de la carta mientras se toca y el reverso cuando se suelta.
     * @return true al pulsar, false en otro caso
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Press shows the face of the card at deckOrder[humanCardId + 2]; release returns to the
        // back picked by cardBackStyle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(
                        game.cardImageIds[game.deckOrder[game.humanCardId + 2]]);
                imageView.startAnimation(game.fadeInAnim);
                // Returning true claims the gesture, so the ACTION_UP that restores the back is
                // delivered to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                imageView.startAnimation(game.fadeInAnim);
                imageView.setImageResource(game.backImageIds[game.cardBackStyle]);
                return false;
        }
        return false;
    }
}
