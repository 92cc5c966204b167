/*
 * Handles the deck animation for one card view. At start it disables the face-up, face-down and
 * plant buttons and plays the card sound. At the end it plays the deal sound, shows the chosen
 * card back, and then either moves the human image to the pile or deals into the view and adds a
 * new card view.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.ImageView;

// This animation listener listens for key events in the deck animation
class CardAnimationListener implements Animation.AnimationListener {

    final Siete game;
    final ImageView cardImage;

    CardAnimationListener(Siete siete, ImageView view) {
        game = siete;
        cardImage = view;
    }

    public void onAnimationEnd(Animation animation) {
        if (game.soundOn) game.soundManager.playSound(game.dealSoundId, 0);
        game.cardBackImage.clearAnimation();
        // backImageIds is indexed by cardBackStyle, so cardBackStyle must stay within that array's
        // bounds.
        cardImage.setImageResource(game.backImageIds[game.cardBackStyle]);
        // a cpu-tagged card while cpuCardCount is 1 moves the human image instead of being dealt
        if (cardImage.getTag().equals("cpu") && game.cpuCardCount == 1) {
            game.moveCardToPile(game.humanImage);
        } else {
            game.dealCard(cardImage);
            // cpuHidden only picks the second addCardView argument; cardsDealt supplies the id,
            // and the new view becomes cpuCardImage.
            if (game.cpuHidden) {
                game.cpuCardImage = game.addCardView(game.cardsDealt, true);
            } else {
                game.cpuCardImage = game.addCardView(game.cardsDealt, false);
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        game.cardFaceUpButton.setEnabled(false);
        game.cardFaceDownButton.setEnabled(false);
        game.plantButton.setEnabled(false);
        if (game.soundOn) game.soundManager.playSound(game.cardSoundId, 0);
    }
}
