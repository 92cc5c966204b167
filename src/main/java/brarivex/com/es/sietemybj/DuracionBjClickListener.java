/*
 * Handles the confirm click on the blackjack duration screen. It reads the integer tag of the
 * checked radio button, stores it, saves it, returns it under "duracion" and closes the screen.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

class DuracionBjClickListener implements android.view.View.OnClickListener {

	final DuracionPartidaBj duracionActivity;

	DuracionBjClickListener(DuracionPartidaBj a) {
		duracionActivity = a;
	}
	
	public void onClick(View v) {
		Intent output = new Intent();
		// get duration chosen by the user and send it back
		RadioButton r = (RadioButton) duracionActivity.findViewById(duracionActivity.duration_rg.getCheckedRadioButtonId());
		duracionActivity.duracion = Integer.parseInt(r.getTag() + "");
		output.putExtra("duracion", Integer.parseInt(r.getTag() + ""));
		duracionActivity.saveDuration();
		// The result code is 1, not RESULT_OK (which is -1), so the caller must test for 1.
		duracionActivity.setResult(1, output);
		duracionActivity.finish();
	}
}
