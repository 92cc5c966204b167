/*
 * Drives both game-length screens through the same steps and checks the length each one returns
 * and remembers. A choice confirmed with the continue button finishes the screen with result code
 * 1 and the length in the "duracion" extra. The next launch of the same screen starts with that
 * option checked, and back also finishes with whichever option is checked.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DuracionPartidaTest {

	@Test
	public void chosenLengthComesBackAndIsCheckedNextTime() {
		// The raw Class array reaches the loop variable only through an unchecked conversion, and
		// both screens must share the radio and button ids used below.
		for (Class<? extends Activity> cls : new Class[] { DuracionPartidaSiete.class, DuracionPartidaBj.class }) {
			Activity duration = Robolectric.buildActivity(cls).setup().get();
			// 20 rounds until a length is chosen
			assertTrue(((RadioButton) duration.findViewById(R.id.rb_partida_normal)).isChecked());
			click(duration.findViewById(R.id.rb_partida_larga));
			click(duration.findViewById(R.id.bt_continuar));
			assertTrue(duration.isFinishing());
			assertEquals(1, shadowOf(duration).getResultCode());
			// Larga comes back as 50, while corta comes back as 10 further down.
			assertEquals(50, shadowOf(duration).getResultIntent().getIntExtra("duracion", 0));

			// The screen is built fresh here, so the checked option can only come from what the
			// first pass stored.
			duration = Robolectric.buildActivity(cls).setup().get();
			assertTrue(((RadioButton) duration.findViewById(R.id.rb_partida_larga)).isChecked());
			// Back returns the checked length too
			click(duration.findViewById(R.id.rb_partida_corta));
			duration.onBackPressed();
			assertEquals(10, shadowOf(duration).getResultIntent().getIntExtra("duracion", 0));
		}
		// Each game keeps its own length
		assertEquals(10, RuntimeEnvironment.getApplication().getSharedPreferences("prefs_siete", 0).getInt("duracion", 0));
	}
}
