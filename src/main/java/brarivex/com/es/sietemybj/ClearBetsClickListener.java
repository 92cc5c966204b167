package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

/**
 * Takes every placed chip off the table, sets the bet back to zero and shows playerBank as the
 * balance again.
 */
class ClearBetsClickListener implements View.OnClickListener {

    final Bj game;

    ClearBetsClickListener(Bj bj){
        game = bj;
    }

    @Override
    public void onClick(View view) {

        // Al quitar todas las fichas de la mesa de juego...
        game.betsMsgText.startAnimation(game.pulseAnimation2);
        game.dealButton.setVisibility(View.INVISIBLE);

        // Placed chips are found by id 500 + index. chipsPlacedCount still holds the old count
        // here and is zeroed only after this loop.
        for(int c = 0; c < game.chipsPlacedCount; c++){
            ImageView chipView = (ImageView) game.findViewById(500+c);
            game.tableLayout.removeView(chipView);
        }
        // Se recupera el saldo inicial.
        game.balanceText.setText(game.playerBank + game.getResources().getString(R.string.txt_moneda));
        game.currentBet = 0;
        game.chipsPlacedCount = 0;
        game.totalBet = 0;
        game.betText.setText(game.getString(R.string.txt_tu_apuesta) + game.totalBet + game.getString(R.string.txt_moneda));
        game.hideMessages();
        // Ya no se necesita el botón Borrar apuestas.
        game.clearBetsButton.setVisibility(View.INVISIBLE);
    }
}
