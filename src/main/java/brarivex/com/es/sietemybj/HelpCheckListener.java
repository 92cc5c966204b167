/*
 * Saves the help on/off choice from a checkbox and copies it into the game's showHelp flag. A
 * checked box turns help off, and an unchecked box turns it on.
 */
package brarivex.com.es.sietemybj;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class HelpCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Siete game;

	HelpCheckListener(Siete siete) {
		this.game = siete;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Enable or disable help during the game
		SharedPreferences prefs = game.getSharedPreferences("prefs_siete",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (isChecked) {
			editor.putBoolean("ver_ayuda", false);
			game.showHelp = false;
		} else {
			game.showHelp = true;
			editor.putBoolean("ver_ayuda", true);
		}
		// commit writes synchronously, so the choice is stored under prefs_siete before the
		// listener returns.
		editor.commit();
	}
}
