/*
 * Runs the same checks against both settings screens, which share layouts and view ids but save to
 * different preference files. Each option lives in a panel that opens when its section row is
 * tapped, and choosing a radio option closes the panel. Closing with the screen's own button or
 * with back writes every choice to the file, and a new instance restores them from it. SCREENS
 * supplies each screen's class, file name and close button id.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PrefsSiete and PrefsBj: the same screen for each game, each with its own listeners and file.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	/**
	 * Each row holds the activity class, the preference file it writes and its close button id, in
	 * that order, and the loops cast the entries by position.
	 */
	private static final Object[][] SCREENS = {
			{ PrefsSiete.class, "prefs_siete", R.id.bt_cerrar_prefs_siete },
			{ PrefsBj.class, "prefs_bj", R.id.bt_cerrar_prefs_bj } };

	/**
	 * Opens a section, picks one option and waits 600 ms, so that the panel has closed before the
	 * next section is opened.
	 */
	private static void choose(Activity prefs, int sectionId, int optionId) {
		click(prefs.findViewById(sectionId));
		click(prefs.findViewById(optionId));
		idle(600);
	}

	@Test
	public void choicesAreSavedOnCloseOrBackAndShownWhenReopened() {
		for (Object[] screen : SCREENS) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
			Activity prefs = Robolectric.buildActivity(cls).setup().get();
			choose(prefs, R.id.linear_fondos, R.id.rb_rombos);
			// Choosing closes the panel
			assertEquals(View.GONE, prefs.findViewById(R.id.include_fondo).getVisibility());
			choose(prefs, R.id.linear_reversos, R.id.rb_reverso3);
			choose(prefs, R.id.linear_animaciones, R.id.rb_vel_rapida);
			// The name field is only visible once its section row is tapped, as
			// panelsOpenAndCloseOneAtATime checks.
			click(prefs.findViewById(R.id.linear_nombre));
			((EditText) prefs.findViewById(R.id.et_nombre_jugador)).setText("Ana");
			// One click on the sound box ends with sound saved as false and the box unchecked on
			// reopening.
			click(prefs.findViewById(R.id.check_sonido));
			click(prefs.findViewById((Integer) screen[2]));
			assertTrue(prefs.isFinishing());

			SharedPreferences saved = prefs.getSharedPreferences((String) screen[1], 0);
			// Rombos, the third back and the fast speed are all stored as index 2, under tablero,
			// reverso and velocidad.
			assertEquals(2, saved.getInt("tablero", -1));
			assertEquals(2, saved.getInt("reverso", -1));
			assertEquals(2, saved.getInt("velocidad", -1));
			assertEquals("Ana", saved.getString("jugador", null));
			assertFalse(saved.getBoolean("sound", true));

			// A new instance is built, so the checked states below can only come from the saved
			// file.
			prefs = Robolectric.buildActivity(cls).setup().get();
			assertTrue(((RadioButton) prefs.findViewById(R.id.rb_rombos)).isChecked());
			assertTrue(((RadioButton) prefs.findViewById(R.id.rb_reverso3)).isChecked());
			assertTrue(((RadioButton) prefs.findViewById(R.id.rb_vel_rapida)).isChecked());
			assertFalse(((CheckBox) prefs.findViewById(R.id.check_sonido)).isChecked());
			EditText name = prefs.findViewById(R.id.et_nombre_jugador);
			assertEquals("Ana", name.getText().toString());

			// An empty name is stored as the default text, and shown empty again
			name.setText("");
			prefs.onBackPressed();
			assertTrue(prefs.isFinishing());
			// An empty name is saved as the tv_tus_cartas text rather than as an empty string.
			assertEquals(prefs.getString(R.string.tv_tus_cartas), saved.getString("jugador", null));
			prefs = Robolectric.buildActivity(cls).setup().get();
			// On reopening, the stored default text is not put back into the field, which stays
			// empty.
			assertEquals("", ((EditText) prefs.findViewById(R.id.et_nombre_jugador)).getText().toString());
		}
	}

	@Test
	public void panelsOpenAndCloseOneAtATime() {
		for (Object[] screen : SCREENS) {
			@SuppressWarnings("unchecked")
			Activity prefs = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
			View fondos = prefs.findViewById(R.id.include_fondo);
			View reversos = prefs.findViewById(R.id.include_reverso);
			// The speed panel is checked through its radio group and the name panel through its
			// edit text, the views whose visibility these screens change.
			View velocidad = prefs.findViewById(R.id.rg_pref_anim);
			View nombre = prefs.findViewById(R.id.et_nombre_jugador);

			click(prefs.findViewById(R.id.linear_fondos));
			assertEquals(View.VISIBLE, fondos.getVisibility());
			click(prefs.findViewById(R.id.linear_reversos));
			assertEquals(View.VISIBLE, reversos.getVisibility());
			assertEquals(View.GONE, fondos.getVisibility());
			click(prefs.findViewById(R.id.linear_animaciones));
			assertEquals(View.VISIBLE, velocidad.getVisibility());
			assertEquals(View.GONE, reversos.getVisibility());
			// Tapping fondos while velocidad is open closes velocidad; a second tap on fondos then
			// closes fondos itself.
			click(prefs.findViewById(R.id.linear_fondos));
			assertEquals(View.GONE, velocidad.getVisibility());
			click(prefs.findViewById(R.id.linear_fondos));
			assertEquals(View.GONE, fondos.getVisibility());

			click(prefs.findViewById(R.id.linear_nombre));
			assertEquals(View.VISIBLE, nombre.getVisibility());
			click(prefs.findViewById(R.id.linear_nombre));
			assertEquals(View.GONE, nombre.getVisibility());
		}
	}
}
