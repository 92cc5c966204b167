package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class BlackjackNewGameListener implements View.OnClickListener {

    final Bj game;

    BlackjackNewGameListener(Bj bj) {
        game = bj;
    }

    public void onClick(View v) {

        /*
         Si bankrupt está activo se repone el saldo a 250 unidades y se abre la selección de duración.
         Si la ronda actual es mayor que 6 se llama además a showInterstitial(); la ronda vuelve a 1.
         */
        if (game.bankrupt) {
            // The bank is refilled to 250 only when bankrupt is set; otherwise playerBank
            // carries over.
            game.playerBank = 250;
            game.bankStart = 250;
            game.balanceText.setText(game.playerBank + game.getString(R.string.txt_moneda));

            /* Se continua directamente a la pantalla de selección de duración */
            Intent intentoDuracion = new Intent(game.getApplicationContext(), DuracionPartidaBj.class);
            // startActivityForResult returns at once, so the resets below run before the duration
            // screen closes. The chosen value arrives later under request code 1.
            game.startActivityForResult(intentoDuracion, 1);

            // Checked before roundNumber goes back to 1.
            if (game.roundNumber > 6) {
                game.showInterstitial();
            }
            game.roundNumber = 1;
        }
        // Runs after any refill, so bankStart is 250 in that case.
        game.bankStart = game.playerBank; // almacena el saldo al comienzo de cada partida
        game.bankrupt = false;
        game.currentBet = 0; // vacia la apuesta actual al empezar cada nueva partida
        game.roundButton.clearAnimation();

        game.helpAutoShow = true;
        game.roundButton.setVisibility(View.INVISIBLE);
        game.roundOver = false;
        game.doubleButton.setEnabled(true);

        game.playerMultiplier = 1;
        game.player2Multiplier = 1;
        game.cpuCardCount = 1;
        game.humanoCardCount = 1;
        game.playerCardCount = 1;
        game.player2CardCount = 1;

        game.playerTotal = 0;
        game.playerSoftTotal = 0;
        game.player2Total = 0;
        game.player2SoftTotal = 0;
        game.dealerTotal = 0;
        game.dealerSoftTotal = 0;

        game.humanoMarginX = 0;
        game.humanoMarginY = 0;
        game.cpuMarginX = 0;
        game.cpuMarginY = 0;
        game.player2MarginX = 0;
        game.player2MarginY = 0;
        game.dealerMarginX = 0;
        game.dealerMarginY = 0;

        game.roundFinished = false;
        game.blackJackFlag = false;
        game.playerTurn = true;
        game.firstHandInPlay = false;
        game.dealtCards = 0;

        game.playerCardsText.setVisibility(View.INVISIBLE);
        game.player2CardsText.setVisibility(View.INVISIBLE);
        game.playerSumText.setText("");
        game.player2SumText.setText("");
        game.dealerSumText.setText("");
        game.playerMsgText.setText("");
        game.player2MsgText.setText("");
        game.playerMsgLayout.setVisibility(View.INVISIBLE);
        game.player2MsgLayout.setVisibility(View.INVISIBLE);
        game.dealerMsgLayout.setVisibility(View.INVISIBLE);
        game.dealerMsgText.setText("");
        game.finalMsgText.setText("");
        // Shows roundDuration as it stands; a duration picked in the screen opened above is not
        // applied yet.
        game.roundText.setText(game.getString(R.string.bt_ronda) + " " + (game.roundNumber) + " " + game.getString(R.string.txt_de)+" " + game.roundDuration);
        game.finalMsgText.setVisibility(View.INVISIBLE);
        game.shuffleDeck();

        // remove the card views with ids 0 .. cardViewId - 1 from the table layout
        for (int i = 0; i < game.cardViewId; i++) {
            // Card views use ids 0 .. cardViewId - 1, so cardViewId must be reset only after this
            // loop.
            ImageView view = (ImageView) game.findViewById(i);
            game.tableLayout.removeView(view);
        }
        // split is read here, before it is cleared further down, so these layout rules are added
        // only after a split game.
        if (game.split) {
            game.humanoView2.setImageResource(R.drawable.e40);
            // align the player total text and message layout to the left of the player's card view
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) game.playerSumText.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_LEFT, game.humanoView.getId());
            game.playerSumText.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) game.playerMsgLayout.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_LEFT, game.humanoView.getId());
            game.playerMsgLayout.setLayoutParams(params2);
            if (game.splitArrowShown) {
                game.hideSplitArrow();
            }
        }

        game.totalBet = 0; // restablecer el texto muestra "Tu apuesta: 0 €" cada vez que empezamos una nueva partida
        game.betText.setText(game.getString(R.string.txt_tu_apuesta) + game.totalBet + game.getString(R.string.txt_moneda));

        game.betText.setVisibility(View.INVISIBLE);

        game.lastResult = "";
        game.split = false;
        game.splitButton.setEnabled(true);
        game.doubleButton.setVisibility(View.VISIBLE);
        // The next addCardView call in this game starts from id 2.
        game.cardViewId = 2;
        game.cpuView.setImageResource(R.drawable.e40);
        game.humanoView.setImageResource(R.drawable.e40);
        game.showBetsText();
    }
}
