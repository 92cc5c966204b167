package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Starts the share action named in shareTarget, then always resets shareTarget to "otros".
 */
class ShareRunnable implements Runnable {
	final Inicio activity;

	ShareRunnable(Inicio inicio) {
		this.activity = inicio;
	}

	@Override
	public void run() {
		// If the user clicks on a specific share option
		if (!activity.shareTarget.equals("compartir")) {
			// If the user clicks on the whatsapp button send the message
			// directly
			if (activity.shareTarget.equals("whatsapp")) {
				// Compose the message
				String message = activity.getResources().getString(
						R.string.app_name)
						+ ": " + activity.shareUrl;
				// With no intent prepared yet, shareUrl is opened directly with ACTION_VIEW. Any
				// failure shows a toast instead.
				if (activity.shareIntent == null) {
					try {
						// Prepare the direct message to whatsapp
						activity.shareIntent = new Intent(Intent.ACTION_VIEW);
						// shareIntent is stored before the start attempt, so later whatsapp runs
						// take the chooser branch.
						activity.shareIntent.setData(Uri
								.parse(activity.shareUrl));
						activity.startActivity(activity.shareIntent);
					} catch (Exception e) {
						Toast.makeText(activity.getApplicationContext(),
								"WhatsApp not Installed", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// Attach the message to the intent and send it
					activity.shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					// The chooser title comes from a string resource.
					Intent chooser = Intent.createChooser(activity.shareIntent,
							activity.getResources().getString(
									R.string.intent_compartir));
					activity.startActivity(chooser);
				}
			} else {
				// Click on any other share option
				activity.startActivity(activity.shareIntent);
			}
		} else {
			// Click on the standard share option
			Intent chooser = Intent.createChooser(activity.shareIntent, activity
					.getResources().getString(R.string.intent_compartir));
			activity.startActivity(chooser);
		}
		// Reset the share activity target
		activity.shareTarget = "otros";
	}
}
