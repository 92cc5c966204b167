/*
 * Asks the user to confirm leaving and returns the answer as a "salir" boolean extra, always with
 * RESULT_CANCELED. onCreate chooses a layout and warning text from the "modo" extra, hides the yes
 * and no buttons, starts a fade-in listened to by ConfirmExitAnimationListener, marks whether the
 * device is in ids_disp and starts loading an interstitial ad. A yes press goes through
 * showAdOrExit. When an ad is shown, exitPending makes the next onResume finish with salir set to
 * true; otherwise it finishes with true at once. No and the back key finish with false.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class SalirConfirmacion extends Activity implements View.OnClickListener {
    Button yesButton;
    Button noButton;
    /**
     * True when ANDROID_ID matches an entry in ids_disp; such devices are never shown the ad here.
     */
    boolean isTestDevice;
    private SharedPreferences prefs;
    /**
     * Set after the ad is shown, so the next onResume finishes with salir set to true.
     */
    boolean exitPending;
    private InterstitialAd interstitialAd;
    private Animation contentFadeIn;
    Animation buttonFadeIn;

    /**
     * Writes one long into the "config" file that prefs reads, so showAdOrExit sees the new
     * timeStp on its next call.
     */
    private void saveConfigLong(String prefName, Long valor) {
        SharedPreferences.Editor editor =
                getSharedPreferences("config", MODE_PRIVATE).edit();
        editor.putLong(prefName, valor);
        editor.commit();
    }

    public void showAdOrExit() {

        // Example: with no timeStp stored, getLong returns 0, which is below any current time, so
        // the first eligible exit can show an ad. After showing at time t, t + 300000 ms is
        // stored, so exits in the next five minutes skip the ad.
        if (interstitialAd.isLoaded() && !isTestDevice && prefs.getLong("timeStp", 0)
                                                              < (new Date()).getTime()) {
            interstitialAd.show();
            saveConfigLong("timeStp", (new Date()).getTime() + (5 * 60 * 1000));
            exitPending = true;
        } else {
            // Without an ad the caller gets salir set to true immediately.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("salir", true);
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    /**
     * Obtiene la orientación en que se muestra la aplicación.
     * @return la orientación (horizontal o vertical)
     */
    public String getOrientation() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Same natural-orientation test as in the preference screens: rotation 0 or 180 with
        // landscape, or 90 or 270 with portrait, means "landscape".
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && (config.orientation == Configuration.ORIENTATION_LANDSCAPE))
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                && (config.orientation == Configuration.ORIENTATION_PORTRAIT))) {
            return "landscape";
        } else {
            return "portrait";
        }
    }

    /**
     * The back key counts as "no": salir is false.
     */
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("salir", false);
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_si:
                showAdOrExit();
                break;
            case R.id.bt_no:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("salir", false);
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getOrientation().equals("portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // requestWindowFeature must run before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int gameMode;

        Intent recibido = getIntent();
        // A missing "modo" extra gives 0. Modes 0 and 2 use activity_salir_confirmacion and any
        // other value uses the _bj layout; modes 2 and 3 also replace the warning with
        // txt_exit_ventanaf.
        gameMode = recibido.getIntExtra("modo", 0);

        if (gameMode == 0 || gameMode == 2) {
            setContentView(R.layout.activity_salir_confirmacion);
            if (gameMode == 2) {
                final TextView tv = (TextView) findViewById(R.id.tV_advertencia);
                tv.setText(getString(R.string.txt_exit_ventanaf));
            }
        } else {
            setContentView(R.layout.activity_salir_confirmacion_bj);

            if (gameMode == 3) {
                final TextView tv = (TextView) findViewById(R.id.tV_advertencia);
                tv.setText(getString(R.string.txt_exit_ventanaf));
            }
        }

        // Same "config" file that saveConfigLong writes, read for timeStp.
        prefs = getSharedPreferences("config", MODE_PRIVATE);

        yesButton = (Button) findViewById(R.id.bt_si);
        noButton = (Button) findViewById(R.id.bt_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Both buttons start invisible while the screen fades in over 1500 ms.
        yesButton.setVisibility(View.INVISIBLE);
        noButton.setVisibility(View.INVISIBLE);

        contentFadeIn = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.abc_fade_in);
        buttonFadeIn = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.abc_fade_in);

        contentFadeIn.setDuration(1500);
        buttonFadeIn.setDuration(1500);
        final View contentView = findViewById(android.R.id.content);
        contentView.startAnimation(contentFadeIn);
        // ConfirmExitAnimationListener is handed this activity, so it can reach the buttons and
        // buttonFadeIn.
        contentFadeIn.setAnimationListener(new ConfirmExitAnimationListener(this));

        isTestDevice = false;
        exitPending = false;
        // Obtiene el código hexadecimal identificativo del dispositivo para comprobar
        // si se puede lanzar anuncios en él o no
        final String[] dispositivos = getResources().getStringArray(R.array.ids_disp);
        final String deviceId = Settings.Secure.getString(
                this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Comprueba si el código es uno de los predeterminados o no
        try {
            for (int i = 0; i < getResources().getStringArray(R.array.ids_disp).length; i++) {
                if (dispositivos[i].equals(deviceId)) {
                    isTestDevice = true;
                }
            }
        } catch (Exception e) { }

        /* Crea el anuncio intersticial con el ID de la unidad de AdMob y carga un nuevo
         * anuncio mediante una petición.
         */
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getString(R.string.admob_unit_id));
        // The request registers the emulator and a list of device hashes as test devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("36CB6482BE38A289B6E76902BE658A75")
                .addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
                .addTestDevice("99FBD15FE722664A89305352456C68A7")
                .addTestDevice("1E1E00CCA60E68BD2C74D4C1A262CAAA")
                .addTestDevice("387305D1A6DD53FF33D300D566AB1072")
                .addTestDevice("FB9BA2EF40DA71899A5FEF5D51E1A03D")
                .addTestDevice("7981F40137D62450594708811F2232F5")
                .addTestDevice("EFCD1FCA07C6BB2F4E9E75A33314293A")
                .addTestDevice("025311E9AFA17A07C430DDE7EA7AA83B")
                .addTestDevice("B9BF4D71BFB16709513909A51FC04E4F")
                .build();
        // loadAd is asynchronous, so isLoaded can still be false when yes is pressed; showAdOrExit
        // then exits without an ad.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start exitPending is false, so nothing happens. When the activity resumes after
        // the ad closes, it finishes with salir set to true.
        if (exitPending) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("salir", true);
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }
}
