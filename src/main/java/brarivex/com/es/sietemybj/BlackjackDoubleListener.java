package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageView;

/**
 * Doubles the bet when the balance covers it. Otherwise shows a red warning for 3.5 s and disables
 * the double button.
 */
class BlackjackDoubleListener implements View.OnClickListener {

    final Bj game;

    BlackjackDoubleListener(Bj bj){
        game = bj;
    }

    @Override
    public void onClick(View view) {
        // DOBLAR LA APUESTA

        boolean notEnoughBalance = false;

        // When split is set, the balance must cover three times currentBet. When
        // playerMultiplier is 2, one more currentBet is needed as well.
        if(game.split){
            // Dobrar la apuesta
            // El saldo es necesario para el doble más lo apostado en la partida y además la repetición del split.
            if(!game.firstHandInPlay){
                int dobleSplit = 0;
                // An already doubled player hand reserves its extra stake, e.g. bank 400, bet 100
                // gives 400 − 300 − 100 = 0, which is still allowed.
                if(game.playerMultiplier == 2){
                    dobleSplit = game.currentBet;
                }
                // Comprobar que el saldo daría para un segundo doble
                if(game.playerBank - game.currentBet*3 - dobleSplit >= 0){
                    // Saldo suficiente
                    // Incrementar, mostrar en pantalla y comprobar el saldo restante...
                    game.totalBet += game.currentBet;
                    // In these branches currentBet stays unchanged; only totalBet and the
                    // shown balance grow.
                    game.betText.setText(game.getString(R.string.txt_tu_apuesta)
                            + game.totalBet + game.getString(R.string.txt_moneda));
                    game.flyCard(game.cpuNewCardView);
                    // Marks this hand as doubled.
                    game.player2Multiplier = 2;
                    game.balanceText.setText((game.playerBank - game.currentBet*3 - dobleSplit)
                            + game.getString(R.string.txt_moneda));
                } else {
                    notEnoughBalance = true;
                }
            } else {
                // Comprobar que el saldo daría para un segundo doble
                if(game.playerBank - game.currentBet*3 >= 0){
                    // Saldo suficiente
                    // Incrementar, mostrar en pantalla y comprobar el saldo restante...
                    game.totalBet += game.currentBet;
                    game.betText.setText(game.getString(R.string.txt_tu_apuesta)
                            + game.totalBet + game.getString(R.string.txt_moneda));
                    game.flyCard(game.humanoNewCardView);
                    // playerMultiplier 2 is what the other branch reads to reserve this hand's
                    // extra stake.
                    game.playerMultiplier = 2;
                    game.balanceText.setText((game.playerBank - game.currentBet*3)
                            + game.getString(R.string.txt_moneda));
                } else {
                    notEnoughBalance = true;
                }
            }
        } else {
            // Dobrar la apuesta
            // Comprobar que el saldo daría para el doble
            if(game.playerBank - game.currentBet*2 >= 0){
                // Saldo suficiente, comprueba el saldo restante y pide una carta.
                game.totalBet += game.currentBet;
                // totalBet grows by the old bet before currentBet doubles, e.g. bet 50 becomes
                // currentBet 100 with balance shown as playerBank − 100.
                game.betText.setText(game.getString(R.string.txt_tu_apuesta)
                        + game.totalBet + game.getString(R.string.txt_moneda));
                game.currentBet *= 2;
                game.flyCard(game.lastCardView);
                game.roundOver = true;
                game.balanceText.setText((game.playerBank - game.currentBet) + game.getString(R.string.txt_moneda));
            } else {
                notEnoughBalance = true;
            }
        }

        // All three branches share this warning.
        if(notEnoughBalance){
            // Avisar al usuario que no dispone de suficiente saldo
            game.betsMsgText.setText(game.getString(R.string.txt_sin_saldo));
            game.betsMsgText.bringToFront();
            game.betsMsgText.setTextColor(0xffe40b00);
            game.betsMsgText.setVisibility(View.VISIBLE);
            // ClearHintTask hides the warning after 3.5 s. The double button is not re-enabled
            // here.
            game.handler.postDelayed(new ClearHintTask(BlackjackDoubleListener.this), 3500);
            game.doubleButton.setEnabled(false);
        }
    }
}
