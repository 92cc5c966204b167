/*
 * Runs the start screen. It locks the orientation to the device's natural one, loads a banner ad
 * and an interstitial ad, records the screen size and wires the buttons. The game, options and
 * share buttons hand off to listener classes that read this activity's fields directly. The launch
 * listeners size cards from screenHeight, disable sieteButton and bjButton and start a game
 * activity. The Siete listener uses prefs, adCount and interstitialAd to decide whether to show an
 * ad first. onResume re-enables both game buttons when the user returns.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Inicio extends Activity implements View.OnClickListener {
	
	Button sieteButton, bjButton;
	ImageButton sieteOptionsButton, bjOptionsButton;
	Animation sieteRotateAnim, bjRotateAnim, sieteButtonAnim, bjButtonAnim;
	/**
	 * Screen size in pixels is set in onCreate. cardWidth and cardHeight are filled in by the
	 * launch listeners just before a game starts.
	 */
	int screenHeight, screenWidth, cardWidth, cardHeight;
	ImageButton whatsappButton, shareButton;
	/**
	 * Each share click overwrites shareTarget. onCreate loads shareUrl from the marketurl string.
	 */
	String shareTarget = "otros", shareUrl;
	/**
	 * onClick builds this intent for the ShareRunnable it posts.
	 */
	Intent shareIntent = null;
	
    private AdView adView;
    InterstitialAd interstitialAd; // Interstitial Ad
	/**
	 * Holds a copy of the "nAds" preference, which the Siete button listener reads and increments.
	 */
	int adCount;
    /**
     * Points to the same "config" file that both save methods write.
     */
    SharedPreferences prefs;
    
    
    /*******************
     *** SAVE ADS COUNT ***
     *******************/
	
	void saveIntPref(final String PREF_NAME, int count) {
    	// Writes to the same "config" file that prefs reads. commit writes synchronously, so a
    	// later read sees the value.
    	SharedPreferences settings0 = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings0.edit();
		
		editor.putInt(PREF_NAME, count);
		editor.commit();
	}
	
	void saveLongPref(final String PREF_NAME, Long count) {
    	SharedPreferences settings0 = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings0.edit();
		
		editor.putLong(PREF_NAME, count);
		editor.commit();
	}
	
	/* LOAD AD */
	private void loadBannerAd() {
		// Ads
	    adView = (AdView) findViewById(R.id.adView);
	    // Devices listed with addTestDevice receive test ads from this request instead of live
	    // ones.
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
	
	
	/* LOAD INTERSTITIAL AD */
	private void loadInterstitialAd() {
		// Any failure is swallowed, which leaves interstitialAd null or unloaded, so callers must
		// check both before showing it.
		try {
			// Ads
			// Create the interstitial.
			interstitialAd = new InterstitialAd(this.getApplicationContext());
			interstitialAd.setAdUnitId(this.getString(R.string.admob_unit_id));
			// Create ad request.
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
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);
		} catch(Exception e) {
			
		}
	}
	
	
    public String getOrientation() {
    	// Reports the natural orientation, not the current one. Rotation 0 or 180 with a landscape
    	// configuration, or 90 or 270 with a portrait one, means the device rests in landscape.
    	// For example, a phone turned sideways reports ROTATION_90 with a landscape configuration
    	// and gets "portrait".
    	WindowManager manager = (WindowManager) this.getSystemService(Activity.WINDOW_SERVICE);  
		Configuration configuration = getResources().getConfiguration();   
	    int rotation = manager.getDefaultDisplay().getRotation();    
	    // if the device's natural orientation is landscape:  
	    if ( ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)  
	          || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
	      
	    	return "landscape";
	    } else {  
	      
	    	return "portrait";
	    }
    }

    public void openBjPrefs() {
    	// call another activity
		Intent intent = new Intent(getApplicationContext(), PrefsBj.class);
		startActivity(intent);
	}
	
	public void openSietePrefs() {
    	// call another activity
		Intent intent = new Intent(getApplicationContext(), PrefsSiete.class);
		startActivity(intent);
	}
	

	/**************************
	 * *** FOR SHARING ***
	 */
	/**
	 * Process events on Compartir and WhatsApp Buttons
	 */
	public void onClick(View v) {

		Animation animRedesSociales = AnimationUtils.loadAnimation(this,
				R.anim.redes_sociales);

		Handler handler = new Handler();
		Intent shareIntent2 = null;

		switch (v.getId()) {
		case R.id.ib_share:
			shareTarget = "compartir";
			// The 600 ms delay lets the button animation play first. shareIntent is assigned after
			// posting, which works because the runnable only runs after this method returns on the
			// same thread.
			handler.postDelayed(new ShareRunnable(this), 600);
			shareButton.startAnimation(animRedesSociales);
			shareIntent2 = new Intent(Intent.ACTION_SEND);
			shareIntent2.putExtra(Intent.EXTRA_TEXT, shareUrl);
			shareIntent2.setType("text/plain");
			shareIntent = shareIntent2;
			break;
		case R.id.ib_whatsapp:
			shareTarget = "whatsapp";
			handler.postDelayed(new ShareRunnable(this), 600);
			whatsappButton.startAnimation(animRedesSociales);
			shareIntent2 = new Intent(Intent.ACTION_SEND);
			shareIntent2.setType("text/plain");
			shareIntent2.setPackage("com.whatsapp");
			shareIntent = shareIntent2;
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* FORZAR ORIENTACION VERTICAL EN DISPOSITIVOS CON PORTRAIT */
    	if(this.getOrientation().equals("portrait")) {
    		    // Fixing the orientation to the natural one keeps the screen from rotating.
    		    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} else {
    		    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	} 
		
		setContentView(R.layout.activity_inicio);
		
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
	    
		// prefs must be set before any Siete button click reads "nAds" and "timeStp" from it.
		prefs = getSharedPreferences("config",	Context.MODE_PRIVATE);
	    loadBannerAd(); // *** LOAD THE BANNER AD ****
	    loadInterstitialAd(); // *** LOAD THE INTERSTITIAL AD ****
		
		shareUrl = this.getString(R.string.marketurl);
		
		sieteButton = (Button) findViewById(R.id.bt_siete);
		bjButton = (Button) findViewById(R.id.bt_bj);

		sieteRotateAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotar_settings);
		bjRotateAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotar_settings);
		sieteButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_bts);
		bjButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_bts);

		DisplayMetrics metrics = new DisplayMetrics();
		// The full display size is captured once here; both launch listeners derive card sizes
		// from screenHeight.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// redes sociales buttons
		whatsappButton = (ImageButton) findViewById(R.id.ib_whatsapp);
		whatsappButton.setOnClickListener(this);

		shareButton = (ImageButton) findViewById(R.id.ib_share);
		shareButton.setOnClickListener(this);

		// On very narrow screens the text is too wide, so make it smaller.
		if (screenWidth <= 240) {
			TextView textViewa = (TextView)findViewById(R.id.tv_y);
			textViewa.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
		}

		// Each game button gets its own listener class holding this activity.
		sieteButton.setOnClickListener(new SieteButtonClickListener(this));
		
		bjButton.setOnClickListener(new BjButtonClickListener(this));

		sieteOptionsButton = (ImageButton) findViewById(R.id.ib_opciones_siete);
		sieteOptionsButton.setOnClickListener(new SieteOptionsClickListener(this));

		bjOptionsButton = (ImageButton) findViewById(R.id.ib_opciones_bj);
		bjOptionsButton.setOnClickListener(new BjOptionsClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_inicio, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// Siete prefs returns true. Bj prefs opens its screen but still returns super's result.
		if (id == R.id.prefs_siete) {
			openSietePrefs();
			return true;
		}

		if (id == R.id.prefs_bj) {
			openBjPrefs();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
	  super.onResume();
	  // The launch listeners disable both buttons when their animation starts, so re-enabling them
	  // here makes them usable after returning from a game.
	  sieteButton.setEnabled(true);
	  bjButton.setEnabled(true);
	}

}
