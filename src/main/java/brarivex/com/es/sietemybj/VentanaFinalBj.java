/*
 * Runs the end-of-game screen of a blackjack game: it shows the final score, loads the high-score
 * table from a PHP service and lets the player save a score under a name, share it, or start a new
 * game. Network work runs in two AsyncTask subclasses whose doInBackground stores the raw reply in
 * a field that onPostExecute then parses as JSON on the UI thread. SubmitScoreTask reports the
 * rank it gets back and, for ranks 1 to 250, sets myRank and reloads the table through
 * RecordsFetchTask so that row is highlighted. Starting a new game can be held back by an
 * interstitial ad, in which case onResume launches the game once the ad is closed.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VentanaFinalBj extends Activity implements View.OnClickListener{


	InterstitialAd interstitialAd;
	String appName;
	int densityDpi;
	double screenInches;
	Handler handler;
	int totalRondas;
	int saldo;
	ImageButton whatsappButton;
	ImageButton shareButton;	
	TextView noConnectionText;
	TextView finTitle;
	TextView scoreText;
	Button saveButton;
	Button newGameButton;
	Button menuButton;
	EditText nameInput;
	LinearLayout recordLayout;
	LinearLayout shareLayout;
	ProgressBar progressBar;
	ScrollView recordScroll;

	/**
	 * Set true once the server returns a position for a submitted score; it survives recreation
	 * through onSaveInstanceState, and when restored as true onCreate disables the name field and
	 * save button.
	 */
	boolean recordSaved = false;
	
	/**
	 * Set by onClick to "compartir" or "whatsapp" before the delayed share task runs.
	 */
	String shareTarget = "otros";
	Intent shareIntent = null;
	/**
	 * Rank returned by the score submission when it is 250 or better; 0 means no row of the
	 * records table gets highlighted.
	 */
	private int myRank = 0;

	String shareText;

	/**
	 * Set when an interstitial is shown in place of starting a game, so that onResume starts the
	 * game after the ad closes.
	 */
	boolean adPending = false;
	/**
	 * True when this device's ANDROID_ID appears in the ids_disp string array; such devices never
	 * get the interstitial.
	 */
	private boolean isTestDevice = false;

	/**
	 * Pixel size of the display, filled in onCreate and sent with a score submission as the
	 * resolution.
	 */
	int screenHeight;
	int screenWidth;
	
	RecordsFetchTask recordsTask;
	
	private AdView adView;
	private SharedPreferences prefs;

	/**
	 * Stores a long in the "config" preferences file, the same file onCreate loads into prefs;
	 * commit writes it synchronously, so the next-ad time is on disk before the ad is shown.
	 */
	private void saveLongPref(String name, Long value) {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(name, value);
        editor.commit();
    }
	
	/**
	 * Reports a connection when any of the first two NetworkInfo entries is in the CONNECTED
	 * state.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivity = (ConnectivityManager)
	            context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean result = false;
	    NetworkInfo[] redes = connectivity.getAllNetworkInfo();
	    // Only indexes 0 and 1 are checked, and the i<redes.length bound avoids running past a
	    // shorter array.
	    for (int i=0; i<2 && i<redes.length; i++) {
	        if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
	           result = true;
	        }
	     }
	    return result;
	}
	
	/**
	 * Each addTestDevice id makes the Mobile Ads SDK serve test ads to that device rather than
	 * live ones.
	 */
	private void loadBannerAd() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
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

		adView.loadAd(adRequest);
	}
	
	/**
	 * Infers the orientation the display has at rotation 0 rather than the current one: rotation 0
	 * or 180 with a landscape configuration, or rotation 90 or 270 with a portrait one, gives
	 * "landscape". For example, a phone turned sideways (rotation 90, landscape) gives "portrait".
	 */
	public String getOrientation() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Configuration configuration = getResources().getConfiguration();
		int rotation = windowManager.getDefaultDisplay().getRotation();
		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
		 configuration.orientation ==  Configuration.ORIENTATION_LANDSCAPE)
		|| ((rotation == Surface.ROTATION_90
		|| rotation == Surface.ROTATION_270) &&
		 configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
		return "landscape";
		} else {
		return "portrait";
		}
	}

	
	/**
	 * The interstitial is shown only when it has loaded, the device is not a test device, and the
	 * stored "timeStp" has passed. Otherwise action 1 opens the game screen directly and any other
	 * action does nothing.
	 */
	public void showAdOrOpenGame(int accion){
		
		// A missing "timeStp" reads as 0, which is always earlier than now, so the first eligible
		// call can show an ad.
		if(interstitialAd.isLoaded() && !isTestDevice && (prefs.getLong("timeStp", 0) < (new Date()).getTime())){
			interstitialAd.show();
			// 5 minutos para el siguiente anuncio
			saveLongPref("timeStp", (new Date()).getTime() + 1000 * 60 * 5);
			adPending = true;

		}else{		
		
			// Card sizes scale with the screen height: with 1920 px, altoCarta is (int)(1920/4.5)
			// = 426 and anchoCarta is (int)(1920/4.55*0.667) = 281.
			if(accion == 1){ //nueva partida
		
				DisplayMetrics outMetrics = new DisplayMetrics(); 
				getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
				int screenWidth = outMetrics.widthPixels;
				int screenHeight = outMetrics.heightPixels;		
				
				Intent blackjack;
				blackjack = new Intent(getApplicationContext(),Bj.class);
				// proporción de la carta según el alto de la pantalla
				blackjack.putExtra("anchoCarta", (int)((screenHeight / 4.55) * 0.667));
				blackjack.putExtra("altoCarta", (int)(screenHeight / 4.5));
				blackjack.putExtra("anchoDisp", screenWidth);
				blackjack.putExtra("altoDisp", screenHeight);
				startActivity(blackjack);
				// Finishing removes this screen, so Back from the new game does not return here.
				finish();
			
			} // fin nueva partida
			
		}
			
	}
	
	/**
	 * Uses the "prefs_bj" file, separate from "config"; onResume reads the "jugador" key back into
	 * the name field.
	 */
	public void savePlayerName(String v){	
		SharedPreferences prefs = getSharedPreferences("prefs_bj",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("jugador",v);
		editor.commit();
	}
	
	/**
	 * Builds a long toast near the top of the screen with the shape_toast background and centred
	 * text.
	 */
	public void showToast(String texto){
		   Toast cartel = Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_LONG);
		   cartel.setGravity(Gravity.TOP, 0, 0);		   
		   LinearLayout layoutToast = (LinearLayout) cartel.getView();
		   
		   // setBackground exists only from API 16, so older releases use the deprecated
		   // setBackgroundDrawable.
		   if (android.os.Build.VERSION.SDK_INT >= 16)
			   layoutToast.setBackground(getResources().getDrawable(R.drawable.shape_toast)); 
		   else			   
			   layoutToast.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_toast));
					   
		   // Centres the first child of the toast view, which is taken to be its message TextView.
		   if (layoutToast.getChildCount() > 0) {
		        TextView toastMensaje = (TextView) layoutToast.getChildAt(0);
		        toastMensaje.setGravity(Gravity.CENTER);
		        
		    }
		   
		   // Replaces the earlier gravity call, moving the toast 40 px down from the top.
		   cartel.setGravity(Gravity.TOP, 0, 40);
		   cartel.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	   super.onActivityResult(requestCode, resultCode, data);
	   // Request code 0 is the exit confirmation from onBackPressed; this screen closes only when
	   // that result carries "salir" set to true.
	   if (requestCode == 0)
		   if(data.getBooleanExtra("salir",false))
			   finish();
	}

	/**
	 * Back does not close the screen directly; it opens SalirConfirmacion in mode 3 and waits for
	 * its result.
	 */
	@Override
	public void onBackPressed(){
		 Intent ventanaActivity;		
		 ventanaActivity = new Intent(getApplicationContext(), SalirConfirmacion.class);
		 ventanaActivity.putExtra("modo",3);
		 startActivityForResult(ventanaActivity, 0);	       
		
		 return;
	}
	
	
	@Override
	// para whatsapp y otra app para compartir
	public void onClick(View v) {

		// Both share buttons post the same ShareIntentTask with a 600 ms delay so the button
		// animation plays first. The posted task runs later on this same main thread, so
		// shareTarget and shareIntent are already assigned when it runs.
		int id = v.getId();

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.redes_sociales);
		Handler handler = new Handler();
		ShareIntentTask shareTask = new ShareIntentTask(this);

		switch(id){

		case R.id.ib_share:

			shareTarget = "compartir";
			handler.postDelayed(shareTask, 600);

			shareButton.startAnimation(anim);
			// Plain-text send intent that carries shareText, which onCreate reads from
			// R.string.marketurl.
			shareIntent=new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			shareIntent.setType("text/plain");

			break;

		case R.id.ib_whatsapp:

			shareTarget  ="whatsapp";
			handler.postDelayed(shareTask, 600);

			whatsappButton.startAnimation(anim);
			// Targets the messaging app package set just below; unlike the generic share, this
			// intent gets no EXTRA_TEXT here.
			shareIntent=new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");       
			shareIntent.setPackage("com.whatsapp");

			break;

		default:

		} // fin switch

	}
	
	/**
	 * Posts the player's score to the server in the background; onPostExecute then reads the rank
	 * from the reply and either shows it as a single row or reloads the full table.
	 */
	public class SubmitScoreTask extends AsyncTask<String, Void, String> {	

		/**
		 * Holds the raw reply for onPostExecute; it stays "" on any network error, which makes the
		 * JSON parse fail.
		 */
		String responseText = "";

		@Override
		protected String doInBackground(String... params) {

			Log.d("async", "doInBackground");
						
			HttpURLConnection connection = null;
			OutputStream outputStream;
			BufferedWriter bufferedWriter;
			BufferedReader bufferedReader;
			String result = "";
			StringBuilder sb;
			InputStream inputStream;
			String pais = Locale.getDefault().getCountry();
			String make = Build.MANUFACTURER;
			String model = Build.MODEL;
			String displey = Build.DISPLAY;
			String host = Build.HOST;
			String release = Build.VERSION.RELEASE;
			String id_disp = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

			// Device description sent with the score: app name, maker, model, Android release and
			// ANDROID_ID.
			String device = "" + appName + ": " + make + " " + model + " Android " + release + " Device id: " + id_disp;
			String displayData = "resolucion: " + screenWidth + "x" + screenHeight +
					"host: " + host + " display: " +  displey + " pulgadas: " + screenInches;

			String dataToSend="";

			// parametros que se pasan al php

			Uri.Builder builder = new Uri.Builder()
			.appendQueryParameter("nombre", nameInput.getText().toString())
			.appendQueryParameter("puntos", "" + saldo)
			.appendQueryParameter("rondas", "" + totalRondas)
			.appendQueryParameter("pais", pais.toLowerCase())
			.appendQueryParameter("dispositivo", device)
			.appendQueryParameter("datostel", displayData);
			// Builds an application/x-www-form-urlencoded body such as
			// "nombre=Ana&puntos=150&rondas=50&..." from the query parameters.
			dataToSend = builder.build().getEncodedQuery();

			try
			{
				URL url = new URL("https://www.scores.example/blackjack/grabar_puntos.php");

				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				outputStream = connection.getOutputStream();
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
				bufferedWriter.write(dataToSend);
				bufferedWriter.flush();
				bufferedWriter.close();
				outputStream.close();
				
				// Reading the input stream sends the request and waits for the reply, within the
				// 10 s connect and read timeouts.
				inputStream = connection.getInputStream();
				Log.d("async", "try BufferedReader");
				// The reply is decoded as ISO-8859-1 while the request body is written as UTF-8.
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"),8);
				
				sb = new StringBuilder();
			     

				// Each line read gets a "\n" appended, so the reply keeps its line structure.
				while ((result = bufferedReader.readLine()) != null) {
					sb.append(result + "\n");			}
				
				inputStream.close();

				responseText = sb.toString();

				Log.d("async", "result 2: " + responseText);
			
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			} finally {
				if (connection != null) connection.disconnect();
			}
			
			// The return value is not used; the reply travels through responseText.
			return "";

		} // fin doinbackground

		@Override
		protected void onPostExecute(String result) {			
		
			// Clears any "no connection" message set earlier by onCreate or a failed fetch.
			if(noConnectionText.getVisibility() == View.VISIBLE)
				noConnectionText.setVisibility(View.GONE);

			Log.d("async","onPostExecute");
			
			TableRow fila;
			ImageView imgBanderita;
			TextView txtNombre;
			TextView txtPaso;
			TextView txtPuntos;
			TableLayout tabla = (TableLayout)findViewById(R.id.tl_mirecord);
			int posicion;
			
			try {

				// Expects an object like {"posicion": 312}; an empty or malformed reply throws
				// JSONException and leaves the screen unchanged.
				JSONObject jsonObject = new JSONObject(responseText);

				posicion = jsonObject.getInt("posicion");
				recordSaved = true;
				
				// Ranks beyond 250 are not in the fetched table, so a single highlighted row with
				// rank, flag, name and score is added to tl_mirecord instead.
				if(posicion > 250){
					fila = new TableRow(getApplicationContext());
					fila.setGravity(Gravity.CENTER);
					fila.setBackgroundColor(getResources().getColor(R.color.azul_crimson));
					txtPaso = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtPaso.setText("" + posicion);
					txtPaso.setGravity(Gravity.RIGHT);
					txtNombre = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtNombre.setText(nameInput.getText().toString());
					txtPuntos = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtPuntos.setText("" + saldo);
					Locale locale = Locale.getDefault();
					String right = locale.getCountry().toLowerCase();
					// Flag drawables are looked up by lowercase country code, and "do" is a Java
					// keyword that cannot be a resource name, so that flag is stored as "do1".
					if(right.equals("do"))
						right = "do1";
					imgBanderita = (ImageView)getLayoutInflater().inflate(R.layout.imageview_tabla, null);
					imgBanderita.setImageResource(getResources().getIdentifier(right, "drawable", getPackageName()));
					
					fila.addView(txtPaso);
					fila.addView(imgBanderita);
					fila.addView(txtNombre);
					fila.addView(txtPuntos);
					tabla.addView(fila);
					progressBar.setVisibility(View.INVISIBLE);
				}else{ //posicion del record dentro de los 250 primeros
					// For ranks 1 to 250 the table is fetched again; with myRank set, that rebuild
					// highlights and scrolls to the player's row.
					myRank = jsonObject.getInt("posicion");
					progressBar.setVisibility(View.VISIBLE);
					new RecordsFetchTask().execute();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} // fin postExecute
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// Locks the screen to the orientation getOrientation reports, so the layout does not
		// rotate while this screen is open.
		if(getOrientation().equals("portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		setContentView(R.layout.activity_ventana_final_bj);
		
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		
		loadBannerAd();
		
		//nombre de la app que se envía junto al récord
		appName = getString(R.string.market);
		
		// texto que aparecerá si compartimos el récord
		shareText =  getString(R.string.marketurl);

		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
		screenHeight = outMetrics.heightPixels;
		screenWidth = outMetrics.widthPixels;
		densityDpi = outMetrics.densityDpi;
		// diagonal de la pantalla en pulgadas
		double maxx = screenWidth;
		double maxy = screenHeight;
		double densidad = densityDpi;
		// Screen diagonal in inches from pixels over dpi: 1080x1920 at 480 dpi gives sqrt(2.25² +
		// 4.0²) ≈ 4.59.
		screenInches = Math.sqrt(Math.pow((maxx / densidad), 2) + Math.pow((maxy / densidad), 2));
		
		Intent intent = getIntent();
		// Defaults of 50 rounds and a balance of 100 apply when the starting intent lacks these
		// extras.
		totalRondas = intent.getIntExtra("totalRondas", 50);
		saldo = intent.getIntExtra("saldo", 100);

		scoreText = (TextView)findViewById(R.id.tv_puntuacion);
		scoreText.setText(getString(R.string.tv_puntuacion) + " " + saldo);
		recordScroll = (ScrollView)findViewById(R.id.sv_records);
		// el texto del título de los records dependerá del total de vueltas que se ha jugado		
		finTitle = (TextView)findViewById(R.id.tv_fin);
		finTitle.setText("RECORDS" + " (" + totalRondas + " " + getString(R.string.txt_rondas) + ")");
			
		recordLayout = (LinearLayout)findViewById(R.id.linear_record);
		shareLayout = (LinearLayout)findViewById(R.id.linear_share);
		// es un textview que saldrá si no hay acceso a la red
		noConnectionText = (TextView)findViewById(R.id.tv_sin_conexion);	
		
		 // para compartir
		whatsappButton = (ImageButton)findViewById(R.id.ib_whatsapp);
		whatsappButton.setOnClickListener(this);
		shareButton = (ImageButton)findViewById(R.id.ib_share);
		shareButton.setOnClickListener(this);
		// Landscape-natural displays get the larger share button images.
		if(getOrientation().equals("landscape")){
		shareButton.setImageResource(R.drawable.bt_share_grande);
		whatsappButton.setImageResource(R.drawable.bt_whatsapp_grande);
		}
			
		nameInput = (EditText)findViewById(R.id.et_nombre);

		handler = new Handler();
		
		saveButton = (Button)findViewById(R.id.bt_grabar);
		saveButton.setOnClickListener(new BlackjackSubmitClickListener(this));
		
		newGameButton=(Button)findViewById(R.id.bt_nueva_p);
		newGameButton.setOnClickListener(new FinalWindowOptionListener(this));
		
		menuButton=(Button)findViewById(R.id.bt_menu);
		menuButton.setOnClickListener(new BlackjackWindowCloseListener(this));

		// With no network the table is not fetched; the record and share areas are shown at once
		// with the no-connection text.
		if(!isNetworkAvailable(getApplicationContext())){
			progressBar.setVisibility(View.INVISIBLE);
			recordLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.VISIBLE);
			noConnectionText.setVisibility(View.VISIBLE);
		}else{
			recordsTask =  new RecordsFetchTask();
			recordsTask.execute();
			// A ConnectionErrorTask is posted to run 20 s after the fetch starts.
			handler.postDelayed(new ConnectionErrorTask(this) , 20000);
		}
		
		// Restores the saved flag after the views exist, so a score already saved cannot be
		// submitted again after rotation or recreation.
		if(savedInstanceState != null){
			recordSaved = savedInstanceState.getBoolean("recordGrabado");
			if(recordSaved){
			nameInput.setEnabled(false);	
			saveButton.setEnabled(false);
			}
		}
		
		// Any exception while comparing ids is swallowed, leaving isTestDevice false.
		String[] idDisp = getResources().getStringArray(R.array.ids_disp);		
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try{
			for (int i = 0; i < getResources().getStringArray(R.array.ids_disp).length; i++)
				if(idDisp[i].equals(android_id))
					isTestDevice= true;
		}catch (Exception e){}
				
		// A LoadInterstitialAdTask is posted 100 ms after onCreate.
		handler.postDelayed(new LoadInterstitialAdTask(this), 100);
		
	} // fin onCreate

	@Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        // Key read back in onCreate as "recordGrabado".
	        outState.putBoolean("recordGrabado", recordSaved);	        
	 }

	@Override
	protected void onResume() {		
		super.onResume();
		
		SharedPreferences prefs = getSharedPreferences("prefs_bj",Context.MODE_PRIVATE);  
		String name = "";
		name = prefs.getString("jugador", "");
		if(!name.equals("")){
			// A stored name equal to the tv_tus_cartas string is treated as no name and leaves the
			// field empty; otherwise the cursor goes to the end of the name.
			if(name.equals((getString(R.string.tv_tus_cartas))))
				nameInput.setText("");
			else{
				nameInput.setText(name);
				nameInput.setSelection(nameInput.getText().length());
			}
		}
		
		// Runs when returning from an interstitial shown by showAdOrOpenGame and starts the game
		// with the same card sizes as action 1.
		if(adPending){
			DisplayMetrics outMetrics = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
			int screenWidth = outMetrics.widthPixels;
			int screenHeight = outMetrics.heightPixels;		
			
			Intent blackjack;
			blackjack = new Intent(getApplicationContext(),Bj.class);
			// proporción de la carta según el alto de la pantalla
			blackjack.putExtra("anchoCarta", (int)((screenHeight / 4.55) * 0.667));
			blackjack.putExtra("altoCarta", (int)(screenHeight / 4.5));
			blackjack.putExtra("anchoDisp", screenWidth);
			blackjack.putExtra("altoDisp", screenHeight);
			startActivity(blackjack);
			finish();
		}
	}
	/**
	 * Scrolls the records ScrollView so the given row's top edge reaches the top of the view.
	 */
	public  class ScrollToRowRunnable implements Runnable {

		View row;
		ScrollView scrollView;

		ScrollToRowRunnable(ScrollView recordScroll, View row){
			this.scrollView = recordScroll;
			this.row = row;
		}
		@Override
		public void run() {
			// getTop is only meaningful after layout, which is why RecordsFetchTask posts this
			// with a 500 ms delay.
			scrollView.smoothScrollTo(0, row.getTop());
		}		
	}
	
	/**
	 * Downloads the records for the current number of rounds and rebuilds tl_records from the JSON
	 * array, one row per entry with rank, flag, name and points.
	 */
	public class RecordsFetchTask extends AsyncTask<String, Void, String> {

		String responseText = "";

		@Override
		protected String doInBackground(String... params) {

			HttpURLConnection connection = null;
			OutputStream outputStream;
			BufferedWriter bufferedWriter;
			BufferedReader bufferedReader;
			String result = "";
			StringBuilder sb;
			InputStream inputStream;
			String dataToSend="";

			// parametros que se pasan al php
			Uri.Builder builder = new Uri.Builder()
			.appendQueryParameter("rondas", ""+totalRondas);
			dataToSend = builder.build().getEncodedQuery();

			try
			{
				// Same POST and read steps as SubmitScoreTask, with the reply kept in this task's
				// own responseText.
				URL url = new URL("http://www.scores.example/blackjack/obtener_records.php");
		
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				outputStream = connection.getOutputStream();
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
				bufferedWriter.write(dataToSend);
				bufferedWriter.flush();
				bufferedWriter.close();

				outputStream.close();

				inputStream = connection.getInputStream();
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"),8);

				sb = new StringBuilder();

				while ((result = bufferedReader.readLine()) != null)
					sb.append(result + "\n");
				inputStream.close();

				responseText = sb.toString();
				Log.d("async", "result: " + responseText);	

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());					
			} finally {
				if (connection != null) connection.disconnect();
			}
			return "";
		} // fin doInBackground


		@Override
		protected void onPostExecute(String result){

			if(noConnectionText.getVisibility() == View.VISIBLE)
				noConnectionText.setVisibility(View.GONE);

			TableRow fila;
			ImageView imgBanderita;
			TextView txtNombre;
			TextView txtPaso;
			TextView txtPuntos;
			TableLayout tabla = (TableLayout)findViewById(R.id.tl_records);

			try {

				// Rows are cleared only after the array parses, so a failed fetch keeps any rows
				// already shown.
				JSONArray	enJsonArray = new JSONArray(responseText);
				tabla.removeAllViews();

				for (int i = 0; i < enJsonArray.length(); i++)   {

					JSONObject objJson = enJsonArray.getJSONObject(i);

					fila = new TableRow(getApplicationContext());
					fila.setGravity(Gravity.CENTER);

					// si esta fila corresponde al récord le ponemos el color
					if(myRank != 0)
						if(myRank == i + 1){
							fila.setBackgroundColor(getResources().getColor(R.color.azul_crimson));
							recordScroll.postDelayed( new ScrollToRowRunnable(recordScroll,fila) , 500);
						}

					txtPaso = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtPaso.setText("" + (i+1));
					txtPaso.setGravity(Gravity.RIGHT);
					txtNombre = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtNombre.setText(objJson.getString("nombre"));
					txtPuntos = (TextView)getLayoutInflater().inflate(R.layout.textviews_tabla, null);
					txtPuntos.setText(objJson.getInt("puntos") + "");
					String bandera = objJson.getString("pais");
					// Same "do" to "do1" mapping as in SubmitScoreTask, because resource names
					// cannot be Java keywords.
					if(bandera.equals("do")) bandera = "do1";
					imgBanderita = (ImageView)getLayoutInflater().inflate(R.layout.imageview_tabla, null);
					imgBanderita.setImageResource(getResources().getIdentifier(bandera, "drawable",getPackageName()));

					fila.addView(txtPaso);
					fila.addView(imgBanderita);
					fila.addView(txtNombre);
					fila.addView(txtPuntos);
					tabla.addView(fila);


				}// fin for

			} catch (JSONException e) {

				// A bad or empty reply, for example after a timeout, replaces the message with the
				// connection-error text and shows it.
				e.printStackTrace();
				noConnectionText.setText(getString(R.string.txt_error_conexion));
				noConnectionText.setVisibility(View.VISIBLE);
			}			

			// Runs whether or not parsing succeeded, so the progress bar always goes away and the
			// save and share areas appear.
			recordLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);


		} // fin postExecute
	} // fin recordsFetchTask	
	
	
} // fin activity final
