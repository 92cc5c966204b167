/*
 * Timeout step posted by BlackjackSubmitClickListener 20 seconds after a score upload starts; it
 * holds that listener, for the VentanaFinalBj window, and the SubmitScoreTask it may cancel.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class BlackjackSaveTimeoutRunnable  implements Runnable {
	private final VentanaFinalBj.SubmitScoreTask task;
	private final BlackjackSubmitClickListener owner; 
	BlackjackSaveTimeoutRunnable (BlackjackSubmitClickListener owner, VentanaFinalBj.SubmitScoreTask task){
		this.task = task;
		this.owner = owner;
	}

	/**
	 * Acts only if no record was saved. It cancels the upload, re-enables saving and name input
	 * for a retry, and shows the connection error.
	 */
	public void run() {
		try {  
	       	  // recordSaved is read only at run time, so an upload that finished within the 20
	       	  // seconds leaves the screen untouched.
	       	  if(!owner.window.recordSaved){        		
			   task.cancel(true);
			   owner.window.saveButton.setEnabled(true);
			   owner.window.nameInput.setEnabled(true);
			   owner.window.progressBar.setVisibility(View.INVISIBLE);
			   owner.window.noConnectionText.setText(owner.window.getString(R.string.txt_error_conexion));
			   owner.window.noConnectionText.setVisibility(View.VISIBLE);	      
			 }
	          }catch (Exception e){ }	
	}
}
