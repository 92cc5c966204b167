/*
 * Places a bet chip on the table once its move animation finishes. onAnimationStart locks the
 * chips and the clear-bets button and plays the chip sound. onAnimationEnd updates the balance and
 * bet texts, adds a static chip image at the given margins, and unlocks the controls. The game,
 * button, padding and margins are fixed at construction and shared through the Bj instance.
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/********************************************************************************
 *        Realizar acciones al acabar las animaciones de ficha a apuesta	         *
 ********************************************************************************/
class ChipAnimationListener implements Animation.AnimationListener {

    final Bj game;
    final ImageButton chipButton;
    final int padding;
    final int marginLeft, marginTop;

    ChipAnimationListener(Bj bj, final ImageButton chipBt, final int pad,
                          final int leftMargin, final int topMargin){
        game = bj;
        chipButton = chipBt;
        padding = pad;
        marginLeft = leftMargin;
        marginTop = topMargin;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Chips and the clear button stay disabled for the whole animation, so no second bet can
        // start while this chip is still moving.
        game.clearBetsButton.setEnabled(false);
        game.dealButton.setVisibility(View.VISIBLE);
        if (game.soundOn) {
            game.soundPlayer.playSound(game.chipSoundId, 0);
        }
        game.disableChips();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The shown balance is the bank minus the bet so far, e.g. bank 100 and bet 30 shows 70.
        game.balanceText.setText((game.playerBank-game.currentBet) + game.getResources().getString(R.string.txt_moneda));
        game.totalBet = game.currentBet;
        game.betText.setText(game.getString(R.string.txt_tu_apuesta) + game.totalBet + game.getString(R.string.txt_moneda));
        // Añadir la ficha a la mesa de juego.
        ImageView chipImage = new ImageView(game.getApplicationContext());
        // The clear-bets listener removes views with ids 500 through 499 + chipsPlacedCount, so
        // this id ties the chip to that sweep; with chipsPlacedCount at 3 the id is 502.
        chipImage.setId(game.chipsPlacedCount + 499);
        // The button's tag must hold a numeric index into chipDrawables; a non-numeric tag throws
        // NumberFormatException.
        chipImage.setImageResource(game.chipDrawables[Integer.parseInt(chipButton.getTag() + "")]);
        chipImage.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        chipImage.setLayoutParams(layoutParams);
        game.tableLayout.addView(chipImage);
        chipButton.clearAnimation();
        // Mantener ya la posibilidad de borrar las apuestas.
        game.clearBetsButton.setEnabled(true);
        chipButton.setPressed(false);
        // Chips are re-enabled only here, after the chip image has been added.
        game.enableChips();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
