/*
 * Duration picker for the siete game, storing its choice under "prefs_siete" rather than the
 * blackjack preferences. onCreate fixes the orientation to the device's natural one and hands the
 * continue button to DuracionSieteClickListener. onResume restores the saved duration, defaulting
 * to 20, into the radio group. Going back parses the checked button's tag, persists it, and
 * returns it as the "duracion" extra with result code 1.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/*
 * Selección de duración de partida
 */

public class DuracionPartidaSiete extends Activity {
    
    RadioGroup duration_rg;
    RadioButton partida_corta_rb, partida_normal_rb, partida_larga_rb;
    int duration;
    
    
    /*
     * Devuelve "landscape" si la orientación natural del dispositivo es horizontal
     * y "portrait" en otro caso.
     */
    public String getOrientationName() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();
        // A landscape configuration at 0 or 180 degrees, or a portrait one at 90 or 270, means the
        // natural orientation is landscape; every other combination is reported as portrait.
        int rotation = wm.getDefaultDisplay().getRotation();

        if (( rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            return "landscape";
        }
        else if (( rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "landscape";
        }
        else return "portrait";
    }

    /*
     * Save the current duration setting
     */
    public void saveDuration() {
        SharedPreferences.Editor prefs = getSharedPreferences("prefs_siete",MODE_PRIVATE).edit();
        prefs.putInt("duracion",duration);
        // commit stores the value synchronously, before onBackPressed calls finish.
        prefs.commit();
    }
    
    @Override
    public void onBackPressed() {
        
        Intent intentoDuracion = new Intent();
        // If no button is checked, the id is -1 and no radio button is found for it.
        RadioButton rb = (RadioButton)findViewById(duration_rg.getCheckedRadioButtonId());
        // The tag must parse as an integer, such as 10, 20 or 50, matching the cases onResume
        // restores.
        duration = Integer.parseInt(""+rb.getTag());
        intentoDuracion.putExtra("duracion", Integer.parseInt(""+rb.getTag()));

        saveDuration();
        // The caller receives result code 1 with the chosen duration in the "duracion" extra.
        setResult(1, intentoDuracion);
        finish();

    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orientation = getOrientationName();
        if (orientation.equals("portrait")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // A natural-landscape device is locked to landscape; otherwise the screen stays
            // portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_duracion_partida_siete);
        duration_rg = (RadioGroup)findViewById(R.id.rg_duracion);
        partida_corta_rb = (RadioButton)findViewById(R.id.rb_partida_corta);
        partida_normal_rb = (RadioButton)findViewById(R.id.rb_partida_normal);
        partida_larga_rb = (RadioButton)findViewById(R.id.rb_partida_larga);
        Button button = (Button)findViewById(R.id.bt_continuar);
        button.setOnClickListener(new DuracionSieteClickListener(this));
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("prefs_siete",MODE_PRIVATE);
        // A stored value other than 10, 20 or 50 checks no button here.
        duration = prefs.getInt("duracion",20);
        switch (duration) {
            case 10:
                partida_corta_rb.setChecked(true);
                break;
            case 20:
                partida_normal_rb.setChecked(true);
                break;
            case 50:
                partida_larga_rb.setChecked(true);
                break;
        }
    }
}
