/*
 * Save-button handler on VentanaFinalBj that checks the network, then the name length, and only
 * then starts a SubmitScoreTask, stores the name and posts a BlackjackSaveTimeoutRunnable that can
 * undo the locked state.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class  BlackjackSubmitClickListener implements View.OnClickListener {
    final VentanaFinalBj window;
    
    BlackjackSubmitClickListener(VentanaFinalBj window){
    	this.window = window;
    }

	@Override
	public void onClick(View v) {
		int messageId;		
		// Without network, or with a name under 2 characters, only a toast is shown.
		if(!VentanaFinalBj.isNetworkAvailable(window.getApplicationContext())){
			messageId=R.string.txt_conexion;
		}else{
			// The length counts the raw text with no trimming, e.g. "Al" passes while "A" gets the
			// txt_caracteres toast.
			if (window.nameInput.getText().toString().length() >=2){
				// A connection error left by an earlier timeout, as set by
				// BlackjackSaveTimeoutRunnable, is cleared before the retry.
				if(window.noConnectionText.getVisibility()==View.VISIBLE)window.noConnectionText.setVisibility(View.GONE);
				window.saveButton.setEnabled(false);
				window.nameInput.setEnabled(false);
				window.progressBar.setVisibility(View.VISIBLE);	
				// Input is locked during the upload. The task goes to the timeout runnable so it
				// can be cancelled.
				VentanaFinalBj.SubmitScoreTask task =  window.new SubmitScoreTask();
				task.execute();
				window.savePlayerName(window.nameInput.getText().toString());
				// give up on the upload after 20 seconds
				window.handler.postDelayed(new BlackjackSaveTimeoutRunnable(this,task),20000);											
				// Returns early so no toast is shown on a started upload.
				return;
			}
			else{
				messageId=R.string.txt_caracteres;
			}
		}
		window.showToast(window.getString(messageId));
	}
	
  }
