/*
 * Sends the result to the share target chosen on the activity, then resets shareTarget to "otros".
 * "compartir" opens a chooser over shareIntent. "whatsapp" either adds the prefixed text and opens
 * a chooser or, with no intent, opens shareText as a URI. Any other target starts shareIntent
 * directly.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class ShareIntentTask implements Runnable {

    final VentanaFinalBj activity;

    ShareIntentTask(final VentanaFinalBj vfb){
        activity = vfb;
    }

    @Override
    public void run() {
        // shareTarget must not be null, since equals is called on it.
        if (!activity.shareTarget.equals("compartir")) {
            if (!activity.shareTarget.equals("whatsapp")) {
                activity.startActivity(activity.shareIntent);
            } else {
                // Compartir a traves de WhatsApp
                String text = activity.getResources().getString(R.string.app_name) + ": " + activity.shareText;
                // With no prepared intent, shareText is opened as a URI with ACTION_VIEW; a
                // failure only shows a short toast.
                if (activity.shareIntent == null) {
                    try {
                        activity.shareIntent = new Intent(Intent.ACTION_VIEW);
                        activity.shareIntent.setData(Uri.parse(activity.shareText));
                        activity.startActivity(activity.shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), "WhatsApp not Installed",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Compartir con WhatsApp
                    activity.shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // The extra text is the app name, a colon and shareText, e.g. shareText "x"
                    // gives "<app name>: x".
                    activity.startActivity(Intent.createChooser(activity.shareIntent,
                            activity.getResources().getString(R.string.intent_compartir)));
                }
            }
        } else {
            activity.startActivity(Intent.createChooser(activity.shareIntent, activity.getResources().getString(R.string.intent_compartir)));
        }
        // restaurar los valores por defecto.
        activity.shareTarget = "otros";
    }
}
