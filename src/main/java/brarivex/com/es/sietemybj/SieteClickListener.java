package brarivex.com.es.sietemybj;

import android.view.View;

/*************************************************************************************************
 *****									              Ver ayuda												 ******
 *************************************************************************************************/
class SieteClickListener implements View.OnClickListener {

    final Siete activity;

    SieteClickListener(final Siete s){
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
