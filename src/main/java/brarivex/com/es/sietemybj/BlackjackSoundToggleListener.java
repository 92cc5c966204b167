/*
 * Click handler on the sound button; the icon is picked from soundOn after the flip, and
 * saveSoundSetting stores the result, so icon, flag and saved value stay in step.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Flips soundOn and swaps the icon, using the large one only when deviceType equals "tablet".
 */
class BlackjackSoundToggleListener implements View.OnClickListener {
	final Bj board;

	BlackjackSoundToggleListener(Bj board) {
		this.board = board;
	}

	@Override
	public void onClick(View v) {
		// Enable or disable sound in the game
		if (board.soundOn) {
			board.soundOn = false;
			// deviceType must be non-null, since equals is called on it; any value other than
			// "tablet" picks the small icon.
			if (board.deviceType.equals("tablet")) {
				board.soundButton.setImageResource(R.drawable.btn_sonido_off_grande);
			} else {
				board.soundButton.setImageResource(R.drawable.btn_sonido_off);
			}
		} else {
			board.soundOn = true;
			if (board.deviceType.equals("tablet")) {
				board.soundButton.setImageResource(R.drawable.btn_sonido_on_grande);
			} else {
				board.soundButton.setImageResource(R.drawable.btn_sonido_on);
			}
		}
		// The new state is saved after either branch.
		board.saveSoundSetting();
	}
}
