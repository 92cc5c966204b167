/*
 * Saves the preferences, then closes the settings screen.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final PrefsSiete settings;

    ExitClickListener(final PrefsSiete p){
        settings = p;
    }

    @Override
    public void onClick(View view) {
        // Saving comes before finish so the values are stored before the screen closes.
        settings.savePreferences();
        settings.finish();
    }
}
