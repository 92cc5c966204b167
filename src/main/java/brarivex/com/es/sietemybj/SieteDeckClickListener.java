/*
 * Click handler that calls showHelpToast on the Siete activity, the same action that
 * SieteCpuClickListener takes, so either view brings up the same help.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/*************************************************************************************************
 *****									              Ver ayuda												 ******
 *************************************************************************************************/
class SieteDeckClickListener implements View.OnClickListener {

    /**
     * The Siete activity whose showHelpToast runs on every click.
     */
    final Siete activity;

    SieteDeckClickListener(final Siete s){
        activity = s;
    }

    /**
     * Shows the help toast; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        activity.showHelpToast();
    }
}
