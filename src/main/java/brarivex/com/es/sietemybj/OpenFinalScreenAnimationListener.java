/*
 * At the end of the table's exit animation, hides the table and opens the final screen with the
 * ending bank ("saldo") and the round count ("totalRondas"), then finishes the game.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class OpenFinalScreenAnimationListener implements Animation.AnimationListener {

    final Bj game;

    OpenFinalScreenAnimationListener(Bj bj){
        game = bj;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding the table keeps it from reappearing in its pre-animation state before the next
        // screen shows.
        game.tableLayout.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(game.getApplicationContext(), VentanaFinalBj.class);
        intent.putExtra("saldo", game.playerBank);
        intent.putExtra("totalRondas", game.roundDuration);
        game.startActivity(intent);
        // finish removes the game screen from the back stack, so Back from the final screen does
        // not return to a finished game.
        game.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
