/*
 * Handles the click that opens or closes the animationGroup panel of PrefsSiete. Whatever the
 * panel's new state, the back and background chooser includes are then hidden if they are showing.
 * The toggles of those two choosers close this panel in their turn.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

/*************************************************************************************************
 * Despliegue del panel tras pulsar el botón (conjunto de botones de elección de baraja y fondo) *
 *************************************************************************************************/
class SieteAnimationToggleListener implements View.OnClickListener {

    /**
     * All three panel views that this listener reads and changes come from this PrefsSiete.
     */
    final PrefsSiete settings;

    SieteAnimationToggleListener(final PrefsSiete p){
        settings = p;
    }

    /**
     * Opens or closes the panel with the deck and background buttons.
     */
    @Override
    public void onClick(View view) {
        // Toggles between VISIBLE and GONE.
        if(settings.animationGroup.getVisibility() == View.VISIBLE){
            settings.animationGroup.setVisibility(View.GONE);
        }else {
            // Any state other than VISIBLE, INVISIBLE included, counts as closed, so such a panel
            // is made VISIBLE.
            settings.animationGroup.setVisibility(View.VISIBLE);
        }
        // The back and background choosers close, so one panel is open at a time.
        if(settings.backInclude.getVisibility() == View.VISIBLE){
            // Runs on every click, when the panel opens and when it closes.
            settings.backInclude.setVisibility(View.GONE);
        }
        if(settings.backgroundInclude.getVisibility() == View.VISIBLE){
            settings.backgroundInclude.setVisibility(View.GONE);
        }
    }
}
