package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

class ClearTableClickListener implements View.OnClickListener {
    final Siete game;

    ClearTableClickListener(Siete game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.betMessageText.startAnimation(game.pulseAnim);
        ImageView bet;
        // Chip views are looked up by ids 500 to 500 + betChipCount − 1 and removed, and the count
        // is then reset to 0.
        for (int i = 0; i < game.betChipCount; i++) {
            bet = (ImageView) game.findViewById(500 + i);
            game.gameLayout.removeView(bet);
        }
        // roundBet holds the chips placed, so clearing sets it to 0 and returns the balance
        // text to the full humanBalance.
        game.humanBalanceText.setText(
                game.humanBalance + game.getResources().getString(R.string.txt_moneda));
        game.roundBet = 0;
        game.betChipCount = 0;
        game.hideControls();
        game.clearBetsButton.setVisibility(View.INVISIBLE);
    }
}
