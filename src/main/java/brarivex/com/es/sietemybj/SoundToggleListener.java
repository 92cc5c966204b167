/*
 * Flips the game's soundOn flag and swaps the sound button icon, using the larger drawables when
 * deviceType is "tablet".
 */
package brarivex.com.es.sietemybj;

import android.view.View;
import android.widget.ImageButton;

class SoundToggleListener implements View.OnClickListener {

    final Siete game;

    SoundToggleListener(Siete siete) {
        game = siete;
    }

    public void onClick(View v) {
        if (game.soundOn) {
            game.soundOn = false;
            if (game.deviceType.equals("tablet")) game.soundButton.setImageResource(R.drawable.btn_sonido_off_grande);
            else game.soundButton.setImageResource(R.drawable.btn_sonido_off);
        } else {
            game.soundOn = true;
            if (game.deviceType.equals("tablet")) game.soundButton.setImageResource(R.drawable.btn_sonido_on_grande);
            else game.soundButton.setImageResource(R.drawable.btn_sonido_on);
        }
        // Saving after both branches keeps the stored setting in step with soundOn.
        game.saveSound();
    }
}
