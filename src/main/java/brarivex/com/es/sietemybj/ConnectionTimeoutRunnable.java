package brarivex.com.es.sietemybj;

import android.view.View;

/**
 * Runs 20000 ms after a save starts. If recordSaved is still false, it cancels the task.
 */
class ConnectionTimeoutRunnable implements Runnable {

	final SubmitClickListener owner;
	final VentanaFinal.SaveRecordTask task;
	
	ConnectionTimeoutRunnable(SubmitClickListener owner, VentanaFinal.SaveRecordTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		try {
			if (!this.owner.window.recordSaved) {
				// Stop the background task
				task.cancel(true);
				// Allow the user to retry
				owner.window.saveButton.setEnabled(true);
				owner.window.nameInput.setEnabled(true);
				owner.window.progressBar
						.setVisibility(View.INVISIBLE);
				owner.window.noConnectionText
						.setText(owner.window.getString(R.string.txt_error_conexion));
				owner.window.noConnectionText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			
		}
	}
}
