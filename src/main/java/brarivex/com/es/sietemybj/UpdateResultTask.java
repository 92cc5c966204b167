package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Shows the round result in finalMsgText, then either ends the game or readies the next round.
 */
class UpdateResultTask implements Runnable {

    final Bj game;

    UpdateResultTask(Bj bj){
        game = bj;
    }

    @Override
    public void run() {
        try {
            // Three outcomes. When bankrupt is set, a loss is shown and the "new game" button
            // appears. On the last round (roundDuration == roundNumber), the table fade-out is
            // scheduled. Otherwise roundNumber advances.
            if (game.bankrupt) {

                // Fin de la partida: se habilita el botón "Nueva partida"
                game.finalMsgText.setText(game.getString(R.string.txt_perder) + " "
                        + (game.bankStart - game.playerBank) + game.getString(R.string.txt_moneda) + "\n"
                        + game.getString(R.string.txt_fin_partida));
                game.roundButton.setText(game.getString(R.string.txt_nueva_partida));

                // Sonar de perder
                if (game.soundOn) {
                    game.soundPlayer.playSound(game.loseSoundId, 0);
                }

                game.roundButton.setVisibility(View.VISIBLE);
                game.roundButton.startAnimation(game.pulseAnimation2);
                game.roundButton.bringToFront();

            } else if (game.roundDuration == game.roundNumber) {

                // Se anuncia el fin de la partida
                if (game.playerBank == game.bankStart) {
                    // The result compares playerBank with bankStart. Equal is a draw, higher wins
                    // the difference and lower loses it, e.g. start 500 and bank 320 lose 180.
                    game.finalMsgText.setText(game.getString(R.string.txt_empatar) + "\n"
                            + game.getString(R.string.txt_partida_completa));
                } else if (game.playerBank > game.bankStart) {
                    game.finalMsgText.setText(game.getString(R.string.txt_ganar) + " "
                            + (game.playerBank - game.bankStart) + game.getString(R.string.txt_moneda) + "\n"
                            + game.getString(R.string.txt_partida_completa));
                } else {
                    game.finalMsgText.setText(game.getString(R.string.txt_perder) + " "
                            + (game.bankStart - game.playerBank) + game.getString(R.string.txt_moneda) + "\n"
                            + game.getString(R.string.txt_partida_completa));
                }
                // No round button on the final round; DelayedResultTask fades the table out after
                // 3.5 s.
                game.handler.postDelayed(new DelayedResultTask(UpdateResultTask.this), 3500);

            } else {

                // Se acabó la ronda y no se anuncia el fin de la partida
                if (game.playerBank == game.bankStart) {
                    game.finalMsgText.setText(game.getString(R.string.txt_empatar));
                } else if (game.playerBank > game.bankStart) {
                    game.finalMsgText.setText(game.getString(R.string.txt_ganar) + " "
                            + (game.playerBank - game.bankStart) + game.getString(R.string.txt_moneda));
                } else {
                    game.finalMsgText.setText(game.getString(R.string.txt_perder) + " "
                            + (game.bankStart - game.playerBank) + game.getString(R.string.txt_moneda));
                }
                // roundNumber is incremented before the button text is set, so after round 2 the
                // button reads round 3.
                game.roundNumber++;
                game.roundButton.setText(game.getResources().getString(R.string.bt_ronda) + " " + game.roundNumber);
                game.roundButton.setVisibility(View.VISIBLE);
                game.roundButton.startAnimation(game.pulseAnimation2);
                game.roundButton.bringToFront();
            }

            // Se muestra el mensaje...
            game.finalMsgText.setVisibility(View.VISIBLE);
            game.finalMsgText.startAnimation(game.fadeInAnimation);
            game.finalMsgText.bringToFront();

        } catch (Exception e) {
        }
    }
}
