package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Checks the network first, then requires a name of at least 2 characters. Only then does it save.
 */
class SubmitClickListener implements View.OnClickListener {
	final VentanaFinal window;

	SubmitClickListener(VentanaFinal vf) {
		this.window = vf;
	}

	@Override
	public void onClick(View v) {
		if (!VentanaFinal.isNetworkAvailable(window.getApplicationContext())) {
			// Display no network message
			window.showToast(window.getString(R.string.txt_conexion));
		} else if (window.etNombre.getText().toString().length() < 2) {
			// Display warning message
			window.showToast(window.getString(R.string.txt_caracteres));
		} else {
			if (window.tvSinConexion.getVisibility() == View.VISIBLE) {
				window.tvSinConexion.setVisibility(View.GONE);
			}
			// Disable button and text field
			window.btGrabar.setEnabled(false);
			// Inputs stay disabled so a second save cannot start while one is running.
			window.etNombre.setEnabled(false);
			// Display progress indicator
			window.pBar.setVisibility(View.VISIBLE);
			// Save the record
			VentanaFinal.SaveRecordTask task = window.new SaveRecordTask();
			// The same task goes to the timeout below, which cancels it if no record is saved
			// within 20000 ms.
			task.execute(new String[0]);
			// Remember the player name
			window.savePlayerName(window.etNombre.getText().toString());
			// Run this task to check for connection problems
			window.handler
					.postDelayed(new SaveTimeoutRunnable(this, task), 20000L);
		}
	}
}
