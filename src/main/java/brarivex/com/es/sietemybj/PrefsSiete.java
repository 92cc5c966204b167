/*
 * A settings screen for the 7 mode: it lets the player choose a board, card back, speed, sound and
 * name, and stores them in the "prefs_siete" shared-preferences file. onCreate locks the
 * orientation, inflates activity_prefs_siete and fills the RadioButton arrays from the id arrays.
 * onResume then reads the stored values and checks the matching buttons by position. The back key
 * runs savePreferences, which maps each checked button back to its array position, writes
 * everything and finishes. Each radio group and section header gets a Siete-prefixed listener
 * holding this activity, and the groups also get a fade animation.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Las preferencias del usuario para el modo 7.
 *
 */
public class PrefsSiete extends Activity {
    RadioGroup backgroundGroup;
    CheckBox soundCheck;
    EditText nameInput;
    RadioGroup animationGroup;
    LinearLayout nameLayout;
    LinearLayout backgroundLayout;
    View backgroundInclude;
    LinearLayout backLayout;
    View backInclude;
    LinearLayout animationLayout;
    RadioGroup backGroup;

    /**
     * Values loaded in onResume. Each is an index into the matching RadioButton array.
     */
    int speedIndex;
    int backIndex;
    int boardIndex;
    /**
     * A stored "tablero" value is a position in this array, so changing the order of these ids
     * changes which board a saved value means.
     */
    int[] boardButtonIds = new int[] {R.id.rb_verde, R.id.rb_madera, R.id.rb_rombos, R.id.rb_azul, R.id.rb_psico};
    /**
     * Filled in onCreate; entries stay null until findViewById has run.
     */
    RadioButton[] boardButtons = new RadioButton[boardButtonIds.length];
    /**
     * Card-back ids; "reverso" indexes this array.
     */
    int[] backButtonIds = new int[] {R.id.rb_reverso1, R.id.rb_reverso2, R.id.rb_reverso3};
    RadioButton[] backButtons = new RadioButton[backButtonIds.length];
    /**
     * Speed ids; "velocidad" indexes this array, and its default of 1 selects rb_vel_normal.
     */
    int[] speedButtonIds = new int[] {R.id.rb_vel_lenta, R.id.rb_vel_normal, R.id.rb_vel_rapida};
    RadioButton[] speedButtons = new RadioButton[speedButtonIds.length];
    /**
     * Name as read from preferences, blanked when it is the default label.
     */
    String playerName;
    /**
     * Stored sound flag, true if nothing was saved.
     */
    boolean soundOn;

    /**
     * Obtiene la orientación en que se muestra la aplicación.
     * @return la orientación (horizontal o vertical)
     */
    public String getOrientation() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Gives the natural orientation of the device, not the current one. For example, a tablet
        // whose natural shape is landscape, held normally, reports ROTATION_0 with a landscape
        // configuration, so the result is "landscape". A phone turned sideways reports ROTATION_90
        // with landscape, so the result is "portrait".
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
     * Guarda los datos introducidos de las preferencias en el dispositivo para su uso en el
     * juego.
     */
    public void savePreferences() {
        // Obtiene el índice numérico del RadioButton XML marcado para guardarlo en las
        // preferencias; si no hay ninguno marcado se guarda 0
        int selectedBoard = 0;
        // Keeps the position of the first checked board button, scanning in array order.
        for (int i = 0; i < boardButtonIds.length; i++) {
            if (boardButtons[i].isChecked()) {
                selectedBoard = i;
                break;
            }
        }

        int selectedBack = 0;
        for (int i = 0; i < backButtonIds.length; i++) {
            if (backButtons[i].isChecked()) {
                selectedBack = i;
                break;
            }
        }
        // If no speed button is checked, 0 is saved, while onResume uses 1 when the key is absent.
        int selectedSpeed = 0;
        for (int i = 0; i < speedButtonIds.length; i++) {
            if (speedButtons[i].isChecked()) {
                selectedSpeed = i;
                break;
            }
        }
        // The file name "prefs_siete" must match the one read in onResume.
        SharedPreferences.Editor editor =
                getSharedPreferences("prefs_siete", MODE_PRIVATE).edit();

        String name = nameInput.getText().toString();

        // An empty name becomes the tv_tus_cartas string. onResume shows that same value as an
        // empty field, so both methods rely on the same resource.
        if (name.equals("")) {
            name = getResources().getString(R.string.tv_tus_cartas);
        }
        // The key names must match those read in onResume for this file.
        editor.putString("jugador", name);
        editor.putInt("tablero", selectedBoard);
        editor.putInt("reverso", selectedBack);
        editor.putInt("velocidad", selectedSpeed);
        editor.putBoolean("sound", soundCheck.isChecked());
        // commit is synchronous, so the preferences are written before onBackPressed calls finish.
        editor.commit();
    }

    /**
     * Leaving with the back key always saves first.
     */
    public void onBackPressed() {
        savePreferences();
        finish();
    }

    /**
     * Carga el layout y establece las animaciones de los view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixes the screen to the natural orientation so it does not rotate while the preferences
        // are shown.
        if (getOrientation().equals("portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_prefs_siete);

        final Animation fade1, fade2;
        // Two 500 ms fade-outs: fade1 for the background group listener, and fade2 shared by the
        // card-back and animation group listeners.
        fade1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
        fade1.setDuration(500);
        fade2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
        fade2.setDuration(500);

        soundCheck = (CheckBox) findViewById(R.id.check_sonido);

        backgroundInclude = findViewById(R.id.include_fondo);
        backInclude = findViewById(R.id.include_reverso);

        backgroundGroup = (RadioGroup) findViewById(R.id.rg_fondos);
        backgroundGroup.setOnCheckedChangeListener(new SieteBackgroundChangeListener(this, fade1));
        backGroup = (RadioGroup) findViewById(R.id.rg_reversos);
        backGroup.setOnCheckedChangeListener(new SieteBackChangeListener(this, fade2));

        // The arrays must be filled here, because onResume calls setChecked on them by index.
        for (int i = 0; i < boardButtonIds.length; i++) {
            boardButtons[i] = (RadioButton) findViewById(boardButtonIds[i]);
        }

        for (int i = 0; i < backButtonIds.length; i++) {
            backButtons[i] = (RadioButton) findViewById(backButtonIds[i]);
        }

        for (int i = 0; i < speedButtonIds.length; i++) {
            speedButtons[i] = (RadioButton) findViewById(speedButtonIds[i]);
        }

        nameInput = (EditText) findViewById(R.id.et_nombre_jugador);

        backgroundLayout = (LinearLayout) findViewById(R.id.linear_fondos);
        // Each section header gets its own toggle listener holding this activity.
        backgroundLayout.setOnClickListener(new SieteBackgroundToggleListener(this));
        nameLayout = (LinearLayout) findViewById(R.id.linear_nombre);
        nameLayout.setOnClickListener(new SieteNameToggleListener(this));
        backLayout = (LinearLayout) findViewById(R.id.linear_reversos);
        backLayout.setOnClickListener(new SieteBackToggleListener(this));

        animationGroup = (RadioGroup) findViewById(R.id.rg_pref_anim);
        animationGroup.setOnCheckedChangeListener(new SieteAnimationChangeListener(this, fade2));
        animationLayout = (LinearLayout) findViewById(R.id.linear_animaciones);
        animationLayout.setOnClickListener(new SieteAnimationToggleListener(this));

        // The close button uses ExitClickListener, separate from the back-key path below.
        findViewById(R.id.bt_cerrar_prefs_siete).setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Carga las preferencias guardadas y establece el estado de los botones y del
     * EditText de nombre.
     */
    protected void onResume() {
        super.onResume();
        final SharedPreferences prefs = getSharedPreferences("prefs_siete", MODE_PRIVATE);
        // Sound defaults to on when no value is stored.
        soundOn = prefs.getBoolean("sound", true);
        if (soundOn) {
            soundCheck.setChecked(true);
        } else {
            soundCheck.setChecked(false);
        }

        playerName = prefs.getString("jugador", "");
        boardIndex = prefs.getInt("tablero", 0);
        backIndex = prefs.getInt("reverso", 0);
        // With no saved data the defaults are board 0, back 0 and speed 1.
        speedIndex = prefs.getInt("velocidad", 1);
        // Stored values are used as array positions and must lie within 0 to 4 for boards and 0 to
        // 2 for backs and speeds.
        boardButtons[boardIndex].setChecked(true);
        backButtons[backIndex].setChecked(true);
        speedButtons[speedIndex].setChecked(true);

        // Si el nombre guardado es la frase predeterminada, el EditText se muestra vacío
        if (playerName.equals(getResources().getString(R.string.tv_tus_cartas))) {
            playerName = "";
        }
        // Shows the saved name, or an empty field if the default label was stored.
        nameInput.setText(playerName);
    }
}
