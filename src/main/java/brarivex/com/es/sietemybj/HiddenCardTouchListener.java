/*
 * Lets the player peek at their hidden card, the deck code at deckOrder[1], on humanImage for as
 * long as the touch lasts. A press swaps in the face image and a release puts back the back picked
 * by cardBackStyle, each with fadeInAnim. It only reads the shared Siete fields and changes no
 * game state.
 */
package brarivex.com.es.sietemybj;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/*************************************************************************************************
 ****										Ver carta oculta del solitario										 *****
 *************************************************************************************************/
class HiddenCardTouchListener implements View.OnTouchListener {

    final Siete activity;

    HiddenCardTouchListener(Siete s){
        activity = s;
    }

    /**
     * Shows the card at deckOrder[1] while the finger is down and the back again on release.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction keeps the pointer index bits, so events from a second finger fall to default
        // and change nothing.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                // Mostrar el dorso de la carta del jugador
                activity.humanImage.startAnimation(activity.fadeInAnim);
                // cardBackStyle must be a valid index into backImageIds.
                activity.humanImage.setImageResource(activity.backImageIds[activity.cardBackStyle]);
                break;

            case MotionEvent.ACTION_DOWN:
                // Se muestra la carta del usuario durante la pulsación en pantalla.
                activity.humanImage.setImageResource(activity.cardImageIds[activity.deckOrder[1]]);
                activity.humanImage.startAnimation(activity.fadeInAnim);
                break;

            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP that restores
        // the back.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
