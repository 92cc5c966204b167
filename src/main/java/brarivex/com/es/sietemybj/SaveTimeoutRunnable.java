/*
 * Fallback run for a record save started from SubmitClickListener: recordGrabado on that
 * listener's window alone decides whether anything happens, so a save that already finished is
 * left alone.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Runs 20000 ms after a save starts. If recordGrabado is still false, it cancels the task.
 */
class SaveTimeoutRunnable implements Runnable {

	final SubmitClickListener owner;
	final VentanaFinal.SaveRecordTask task;
	
	SaveTimeoutRunnable(SubmitClickListener owner, VentanaFinal.SaveRecordTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		// Any exception thrown by these steps is caught and dropped.
		try {
			if (!this.owner.window.recordGrabado) {
				// Stop the background task
				task.cancel(true);
				// Allow the user to retry
				owner.window.btGrabar.setEnabled(true);
				// The error text replaces the progress bar so the failure is shown.
				owner.window.etNombre.setEnabled(true);
				owner.window.pBar
						.setVisibility(View.INVISIBLE);
				owner.window.tvSinConexion
						.setText(owner.window.getString(R.string.txt_error_conexion));
				owner.window.tvSinConexion.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			
		}
	}
}
