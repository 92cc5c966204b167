/*
 * Checks the exit confirmation screen, which reads an int "modo" extra and finishes with a boolean
 * "salir" result. Yes answers true, while no and back answer false. Modes 0 and 2 use the Siete
 * background colour. Modes 0 and 1 show the plain exit text, and modes 2 and 3 show the
 * final-screen text.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static brarivex.com.es.sietemybj.AppTestSupport.click;
import static brarivex.com.es.sietemybj.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalirConfirmacionTest {

	/**
	 * Callers pass modes 0 to 3, and each gets the screen only after the wait, once its buttons
	 * can be clicked.
	 */
	private static SalirConfirmacion open(int modo) {
		Intent intent = new Intent();
		intent.putExtra("modo", modo);
		SalirConfirmacion salir = Robolectric.buildActivity(SalirConfirmacion.class, intent).setup().get();
		// The buttons show once the screen has faded in
		idle(3500);
		return salir;
	}

	private static boolean salir(SalirConfirmacion salir) {
		// The screen must be finishing before the result is read, so every answer must also close
		// it.
		assertTrue(salir.isFinishing());
		return shadowOf(salir).getResultIntent().getBooleanExtra("salir", true);
	}

	@Test
	public void yesLeavesNoAndBackStay() {
		SalirConfirmacion salir = open(0);
		click(salir.findViewById(R.id.bt_si));
		assertTrue(salir(salir));

		salir = open(1);
		click(salir.findViewById(R.id.bt_no));
		assertEquals(false, salir(salir));

		salir = open(2);
		salir.onBackPressed();
		assertEquals(false, salir(salir));
	}

	@Test
	public void modesPickTheGamesLayoutAndTheText() {
		for (int modo = 0; modo < 4; modo++) {
			SalirConfirmacion salir = open(modo);
			TextView advertencia = salir.findViewById(R.id.tV_advertencia);
			// The warning text's parent is the panel whose ColorDrawable background carries the
			// game colour.
			int color = ((ColorDrawable) ((android.view.View) advertencia.getParent()).getBackground()).getColor();
			int siete = salir.getResources().getColor(R.color.fondo_siete);
			// Modes 0 and 2 must match the Siete colour and modes 1 and 3 must not, while the text
			// choice follows modo < 2 instead.
			assertEquals("modo " + modo, modo == 0 || modo == 2, color == siete);
			assertEquals("modo " + modo, salir.getString(modo < 2 ? R.string.txt_exit : R.string.txt_exit_ventanaf),
					advertencia.getText().toString());
		}
	}
}
