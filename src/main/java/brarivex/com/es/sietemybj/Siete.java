/*
 * Runs a Siete y media table against the CPU with a 40-card deck. onCreate sizes the cards, wires
 * the buttons to separate listener classes and shuffles deckOrder; onResume reloads the table
 * preferences; the first window focus opens the round-length screen, and its result starts the
 * first deck move to cpuImage. Dealing is a chain of animations: moveCardToPile slides
 * cardBackImage to a target and hands over to CardAnimationListener, while addCardView lays out
 * extra cards. The listener classes read and write the package-visible fields directly, so totals,
 * balance, counters and flags are shared state for the whole round.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

/**
 * Mesa de Siete y media contra la CPU, con la baraja española de 40 cartas.
 */
public class Siete extends Activity {

	// Imágenes
	ImageView cpuImage, humanImage, cardBackImage, cpuCardImage;
	/**
	 * Deck image; resized to the card size in onCreate and redrawn with the chosen back in every
	 * onResume.
	 */
	private ImageView deckView;
	// Botones
	Button cardFaceUpButton, cardFaceDownButton, plantButton, roundButton, clearBetsButton;
	/**
	 * Chip buttons in betButtonIds order, parallel to betValues and arrIdFichas; each gets a
	 * BetTouchListener with its index.
	 */
	ImageButton[] betButtons;
	private ImageButton helpCloseButton, helpButton;
	ImageButton soundButton;
	/**
	 * Checked means help is off: onResume sets it to the opposite of the stored ver_ayuda flag.
	 */
	private CheckBox helpCheck;
	// Animaciones
	private Animation toMiddleAnim, flipAnim, fadeOutAnim, roundButtonAnim, finalMessageAnim;
	/**
	 * pulseAnim and roundButtonAnim load the same resource but are separate objects, so the round
	 * button's pulse never shares state with other uses of pulseAnim.
	 */
	Animation pulseAnim, fadeInAnim, fadeInAnim2, fromMiddleAnim, cycleAnim;
	// Layouts
	private LinearLayout helpLayout, controlsLayout, admobLayout, betsLayout;
	LinearLayout humanMessageLayout, cpuMessageLayout;
	/**
	 * Root table layout: added card views go here, and the chips are removed from it by
	 * animateChipsTo.
	 */
	RelativeLayout gameLayout;
	View helpInclude1, helpInclude2, helpInclude3;
	// Textviews
	TextView betMessageText, humanBalanceText, humanSumText, cpuSumText, humanMessageText,
			cpuMessageText, finalMessageText, roundNumberText;
	private TextView humanNameText;
	// Globos
	Handler uiHandler;
	// AdMob
	AdView adView;
	private InterstitialAd interstitialAd;
	private SharedPreferences prefs;
	// Sonidos
	SoundPlayer soundManager;
	/**
	 * Ids returned by soundManager.loadSound in loadSounds; they refer to that SoundPlayer
	 * instance.
	 */
	int cardSoundId, dealSoundId, sieteSoundId, humanSoundId, cpuSoundId, idSonidoSeleccion;
	// Varios
	private int[] betButtonIds = { R.id.ib_ficha10, R.id.ib_ficha50,
			R.id.ib_ficha100, R.id.ib_ficha250 };
	/**
	 * deckOrder is filled by shuffleDeck; the other three are fixed lookup tables, and
	 * cardBackStyle (0 to 2) indexes backImageIds.
	 */
	int[] deckOrder, betValues = { 10, 50, 100, 250 },
			arrIdFichas = { R.drawable.ficha10, R.drawable.ficha50,
					R.drawable.ficha100, R.drawable.ficha250 },
			backImageIds = { R.drawable.reverso_siete1, R.drawable.reverso_siete2,
					R.drawable.reverso_siete3 };
	/**
	 * Card faces by code 0 to 39; cardValue takes the rank from code % 10, so each run of ten
	 * codes holds ranks 1 to 10.
	 */
	int[] cardImageIds = { R.drawable.e0, R.drawable.e1, R.drawable.e2,
			R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6,
			R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10,
			R.drawable.e11, R.drawable.e12, R.drawable.e13, R.drawable.e14,
			R.drawable.e15, R.drawable.e16, R.drawable.e17, R.drawable.e18,
			R.drawable.e19, R.drawable.e20, R.drawable.e21, R.drawable.e22,
			R.drawable.e23, R.drawable.e24, R.drawable.e25, R.drawable.e26,
			R.drawable.e27, R.drawable.e28, R.drawable.e29, R.drawable.e30,
			R.drawable.e31, R.drawable.e32, R.drawable.e33, R.drawable.e34,
			R.drawable.e35, R.drawable.e36, R.drawable.e37, R.drawable.e38,
			R.drawable.e39 };
	/**
	 * "phone" or "tablet", set in onCreate from the natural orientation alone; it gates the banner
	 * and picks the large sound icons.
	 */
	String deviceType;
	/**
	 * Base step in ms, reset by onResume from the speed setting: the deck move, flipCard and chip
	 * placing use it as is, the first half of dealCard uses half, and chips leaving the table take
	 * three times it.
	 */
	long animationDuration = 500;
	/**
	 * hiddenCardValue vale la carta oculta del humano y visibleTotal su total visible cuando se
	 * planta.
	 */
	double humanTotal = 0, cpuTotal = 0, hiddenCardValue = 0, visibleTotal = 0;
	/**
	 * startBalance es el saldo al empezar la ronda. Las cartas añadidas en la ronda llevan los ids
	 * 0 .. cardsDealt - 1; nextCardIndex es la posición de la siguiente carta en deckOrder.
	 */
	int humanBalance = 250, roundBet = 0, startBalance = 250, betChipCount = 0, roundCount = 1,
			roundDuration = 20, cardBackStyle = 0, nextCardIndex = 1, cardsDealt = 0,
			humanCardCount = 1, cpuCardCount = 1, humanCardId = R.id.iv_humano,
			humanMarginX = 0, cpuMarginX = 0, humanMarginY = 0, cpuMarginY = 0;
	/**
	 * roundOver chooses the new-match branch in showRoundResult(String); animationsOn decides
	 * whether the help panel toggles the chips.
	 */
	boolean soundOn = true, cpuHidden = true, lastCardFaceUp = false, dragging = false,
			cardsRevealed = false, roundOver = false, betInProgress = false, showHelp = true,
			animationsOn = true;
	/**
	 * firstFocus lets onWindowFocusChanged open the duration screen once; adLoaded records that a
	 * banner was created and guards its lifecycle calls.
	 */
	private boolean firstFocus = true, isTestDevice = false, adLoaded = false;
	/**
	 * Card size and screen width come from the launching Intent; cardSpacing is derived from
	 * cardWidth in onCreate.
	 */
	private int cardWidth, cardHeight, screenWidth, cardSpacing;

	/**
	 * Writes to the "config" file that onCreate reads into prefs.
	 */
	private void savePreference(String key, Long value) {
		// Same "config" file the prefs field reads; commit writes it before returning.
		SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	// Cargar los sonidos
	private void loadSounds() {
		// A new SoundPlayer on each call; the ids below are valid for this instance only.
		soundManager = new SoundPlayer(getApplicationContext());
		// While this activity is in front, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		dealSoundId = soundManager.loadSound(R.raw.snd_repartir);
		cardSoundId = soundManager.loadSound(R.raw.snd_carta);
		idSonidoSeleccion = soundManager.loadSound(R.raw.snd_moneda);
		sieteSoundId = soundManager.loadSound(R.raw.snd_siete);
		humanSoundId = soundManager.loadSound(R.raw.snd_ganar);
		cpuSoundId = soundManager.loadSound(R.raw.snd_perder);
	}

	// Obtiene el valor de la carta: del 1 al 7 su número, las tres figuras media
	public double cardValue(int c) {
		// Rank is code % 10 + 1: ranks 1 to 7 score their number and 8 to 10 score 0.5, e.g. code
		// 13 gives rank 4 and 4.0, code 27 gives rank 8 and 0.5.
		int carta = (c % 10) + 1;
		if (carta > 7)
			return 0.5;
		return carta;
	}

	/**
	 * Builds a fresh permutation of codes 0 to 39 with Collections.shuffle and its default random
	 * source; the old deckOrder array is replaced, not refilled.
	 */
	public void shuffleDeck() {
		// Barajar baraja (Create-Randomize-Rewrite)
		ArrayList<Integer> myList = new ArrayList<Integer>();
		for (int i = 0; i < 40; i++) {
			myList.add(i);
		}
		Collections.shuffle(myList);
		deckOrder = new int[40];
		int i = 0;
		for (Integer n : myList) {
			deckOrder[i] = n;
			i++;
		}
	}

	// Añadir una carta nueva al jugador humano o a la CPU
	public ImageView addCardView(int viewId, boolean human) {
		// viewId is the id later passed to findViewById, e.g. by revealCpuCard through
		// humanCardId.
		ImageView view = new ImageView(getApplicationContext());
		view.setId(viewId);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// Sized like the base cards; the margins are measured from the base human or CPU image
		// through ALIGN_LEFT and ALIGN_TOP.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
		// Como en Bj: tres cartas en abanico por fila y la cuarta abre una fila nueva un cuarto de
		// carta más abajo. El humano usa humanMarginX y humanMarginY; la CPU cpuMarginX y
		// cpuMarginY.
		if (human) {
			// humanCardCount starts at 1 for humanImage, so added cards 1 to 3 sit 1 to 3 spacings
			// to the right; at count 4 x goes back to 0 a quarter card lower, counts 5 to 7 step
			// right again and count 8 opens a third row.
			if (humanCardCount % 4 == 0) { // Salto de linea
				humanMarginX = 0;
				humanMarginY += cardHeight / 4;
			} else {
				humanMarginX += cardSpacing;
			}
			view.setTag("humanoNew");
			params.addRule(RelativeLayout.ALIGN_LEFT, humanImage.getId());
			params.addRule(RelativeLayout.ALIGN_TOP, humanImage.getId());
			params.setMargins(humanMarginX, humanMarginY, 0, 0);
			humanCardCount++;
		} else {
			// The CPU side follows the same row rule with its own counter and margins, anchored to
			// cpuImage.
			if (cpuCardCount % 4 == 0) { // Salto de linea
				cpuMarginX = 0;
				cpuMarginY += cardHeight / 4;
			} else {
				cpuMarginX += cardSpacing;
			}
			view.setTag("cpuNew");
			params.addRule(RelativeLayout.ALIGN_LEFT, cpuImage.getId());
			params.addRule(RelativeLayout.ALIGN_TOP, cpuImage.getId());
			params.setMargins(cpuMarginX, cpuMarginY, 0, 0);
			cpuCardCount++;
		}
		// Las cartas nuevas empiezan con el hueco vacío
		view.setImageResource(R.drawable.e40);
		// The view is added before its params are set; setLayoutParams then asks for a new layout,
		// so the margins still apply.
		gameLayout.addView(view);
		view.setLayoutParams(params);
		// cardsDealt counts the added cards of both players together.
		cardsDealt++;
		return view;
	}

	// Animar el reverso desde el mazo hasta la carta
	public void moveCardToPile(ImageView card) {
		// The offsets come from the current left and top of both views, so they must already be
		// laid out; AnticipateInterpolator first pulls the back slightly away before the move.
		TranslateAnimation transAnim = new TranslateAnimation(0, card.getLeft() - cardBackImage.getLeft(),
				0, card.getTop() - cardBackImage.getTop());
		transAnim.setDuration(animationDuration);
		transAnim.setInterpolator(new AnticipateInterpolator());
		cardBackImage.bringToFront();
		cardBackImage.startAnimation(transAnim);
		// The listener is attached right after startAnimation; the animation only begins on the
		// next draw, so CardAnimationListener still gets the start and end callbacks with the
		// target card.
		transAnim.setAnimationListener(new CardAnimationListener(this, card));
	}

	// Dar la vuelta a una carta: CardFlipListener muestra su cara
	public void dealCard(ImageView card) {
		// toMiddleAnim is shared: each call replaces its duration and listener, so a second call
		// before the first ends leaves only the newest CardFlipListener attached.
		toMiddleAnim.setDuration(animationDuration / 2);
		card.startAnimation(toMiddleAnim);
		toMiddleAnim.setAnimationListener(new CardFlipListener(this, card));
	}

	// La carta pedida oculta se enseña y vuelve a quedar boca abajo
	public void flipCard(ImageView card) {
		// flipAnim is likewise shared and runs the full animationDuration, with DealCardListener
		// taking over.
		flipAnim.setDuration(animationDuration);
		card.startAnimation(flipAnim);
		flipAnim.setAnimationListener(new DealCardListener(this, card));
	}

	// Ver la carta oculta mientras se toca
	public void setCardTouchListener(ImageView card) {
		card.setOnTouchListener(new CardTouchListener(this, card));
	}

	// Destapar la carta oculta del humano
	public void revealCpuCard() {
		// humanCardId names the card that is hidden, and a view with that id must exist.
		ImageView hidden = (ImageView) findViewById(humanCardId);
		// The base image shows deckOrder[1]; an added card with id n shows deckOrder[n + 2], e.g.
		// id 0 shows deckOrder[2] and id 1 shows deckOrder[3].
		if (humanCardId == R.id.iv_humano) hidden.setImageResource(cardImageIds[deckOrder[1]]);
		else hidden.setImageResource(cardImageIds[deckOrder[humanCardId + 2]]);
		// Disabled, so that touching it no longer turns it back
		hidden.setEnabled(false);
		hidden.startAnimation(fadeInAnim);
	}

	/**
	 * The first chip placed reveals the clear-bets button.
	 */
	public void showRoundResult(ImageButton chip) {
		// betChipCount also numbers the placed chips: animateChipsTo finds them by ids 500 to 500
		// + betChipCount - 1.
		betChipCount++;
		if (betChipCount == 1) {
			clearBetsButton.setVisibility(View.VISIBLE);
		}
		// Random landing point in betsLayout: x anywhere across its width and y in its upper half,
		// e.g. a 300 × 200 layout gives rx 0 to 299 and ry 0 to 99; both sizes must be positive
		// for nextInt.
		int rx = new Random().nextInt(betsLayout.getWidth());
		int ry = new Random().nextInt(betsLayout.getHeight() / 2);
		// x0 and y0 are the move measured from the chip's own spot; xf and yf are the absolute
		// landing point handed to ChipMoveListener.
		int x0 = (betsLayout.getLeft() - chip.getLeft()) + rx;
		int y0 = (betsLayout.getTop() - chip.getTop()) + ry;
		int xf = betsLayout.getLeft() + rx;
		int yf = betsLayout.getTop() + ry;
		// 5 dp in pixels, e.g. 10 px at density 2.
		int menos5Px = (int) (5 * getResources().getDisplayMetrics().density);
		TranslateAnimation transAnim = new TranslateAnimation(0, x0, 0, y0);
		// setFillAfter keeps the chip drawn at its landing point once the move ends.
		transAnim.setFillAfter(true);
		transAnim.setDuration(animationDuration);
		transAnim.setInterpolator(new DecelerateInterpolator());
		chip.bringToFront();
		chip.startAnimation(transAnim);
		transAnim.setAnimationListener(new ChipMoveListener(this, chip, menos5Px, xf, yf));
	}

	/**
	 * Shows the round's result with the amount won or lost. A broke player gets the new match
	 * button; the last round fades the table out to VentanaFinal; otherwise the next round is
	 * offered.
	 */
	public void showRoundResult(String result) {
		// The amount is the absolute change since startBalance, e.g. 250 down to 190 shows 60
		// after the result word.
		String text = result + " " + Math.abs(humanBalance - startBalance) + getString(R.string.txt_moneda);
		// roundOver is checked first, so it wins even in the last round; otherwise roundCount ==
		// roundDuration ends the match, and any other round increments roundCount before it is
		// written on the button, e.g. after round 3 the button reads round 4.
		if (roundOver) {
			finalMessageText.setText(text + "\n" + getString(R.string.txt_fin_partida));
			roundButton.setText(getString(R.string.txt_nueva_partida));
			roundButton.setVisibility(View.VISIBLE);
			roundButton.startAnimation(roundButtonAnim);
			roundButton.bringToFront();
		} else if (roundCount == roundDuration) {
			finalMessageText.setText(text + "\n" + getString(R.string.txt_partida_completa));
			// No round button here; SieteEndRunnable runs on uiHandler 3500 ms later.
			uiHandler.postDelayed(new SieteEndRunnable(this), 3500);
		} else {
			finalMessageText.setText(text);
			roundCount++;
			roundButton.setText(getString(R.string.bt_ronda) + " " + roundCount);
			roundButton.setVisibility(View.VISIBLE);
			roundButton.startAnimation(roundButtonAnim);
			roundButton.bringToFront();
		}
		finalMessageText.setVisibility(View.VISIBLE);
		finalMessageText.startAnimation(finalMessageAnim);
		finalMessageText.bringToFront();
	}

	/**
	 * Slides the placed chips to the balance ("humano") or to the cpu ("cpu"), then removes them.
	 */
	public void animateChipsTo(String target) {
		int distanceX, distanceY;
		// Any target other than "humano" sends the chips to the CPU card.
		if (target.equals("humano")) {
			distanceX = humanBalanceText.getLeft() - betsLayout.getLeft();
			distanceY = humanBalanceText.getTop() - betsLayout.getTop();
		} else {
			distanceX = cpuImage.getLeft() - betsLayout.getLeft();
			distanceY = cpuImage.getTop() - betsLayout.getTop();
		}
		// One animation object is shared by all chips, so a single ScoreAnimationListener is
		// attached to it.
		TranslateAnimation scoreAnimation = new TranslateAnimation(0, distanceX, 0, distanceY);
		scoreAnimation.setDuration(animationDuration * 3);
		scoreAnimation.setInterpolator(new DecelerateInterpolator());
		scoreAnimation.setAnimationListener(new ScoreAnimationListener(this));
		for (int i = 0; i < betChipCount; i++) {
			// Chips are found in the order showRoundResult(ImageButton) counted them, from id 500
			// upward.
			ImageView chip = (ImageView) findViewById(500 + i);
			chip.startAnimation(scoreAnimation);
			chip.bringToFront();
		}
		for (int i = 0; i < betChipCount; i++) {
			gameLayout.removeView(findViewById(500 + i));
		}
	}

	public void showControls() {
		controlsLayout.setVisibility(View.VISIBLE);
		controlsLayout.bringToFront();
		// Vuelven a responder el mazo y la carta de la CPU
		cardBackImage.setEnabled(true);
		cpuImage.setEnabled(true);
	}

	public void hideControls() {
		controlsLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Toggles only the three play buttons; chips and the clear-bets button are handled separately.
	 */
	public void enableControls() {
		cardFaceUpButton.setEnabled(true);
		cardFaceDownButton.setEnabled(true);
		plantButton.setEnabled(true);
	}

	public void disableControls() {
		cardFaceUpButton.setEnabled(false);
		cardFaceDownButton.setEnabled(false);
		plantButton.setEnabled(false);
	}

	public void enableBetButtons() {
		for (int i = 0; i < betButtons.length; i++) {
			betButtons[i].setEnabled(true);
		}
	}

	public void disableBetButtons() {
		for (int i = 0; i < betButtons.length; i++) {
			betButtons[i].setEnabled(false);
		}
	}

	public void showHelpPanel() {
		helpLayout.setVisibility(View.VISIBLE);
		helpCloseButton.setVisibility(View.VISIBLE);
		helpLayout.bringToFront();
		helpCloseButton.bringToFront();
		helpButton.setVisibility(View.INVISIBLE);
		// Como en Bj, las fichas no responden con la ayuda abierta mientras animationsOn
		if (animationsOn) disableBetButtons();
	}

	public void hideHelpPanel() {
		helpLayout.setVisibility(View.INVISIBLE);
		helpCloseButton.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		// Mirrors showHelpPanel: chips come back only while animationsOn is true, so closing help
		// after a card request leaves them disabled.
		if (animationsOn) enableBetButtons();
	}

	public void showHelpToast() {
		Toast.makeText(getApplicationContext(), getString(R.string.txt_ayuda_rapida),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The sound flag lives in "prefs_siete", the file onResume reads.
	 */
	public void saveSound() {
		SharedPreferences.Editor editor = getSharedPreferences("prefs_siete", MODE_PRIVATE).edit();
		editor.putBoolean("sound", soundOn);
		editor.commit();
	}

	public void openPreferences() {
		Intent intent = new Intent(getApplicationContext(), PrefsSiete.class);
		startActivity(intent);
	}

	public void fadeOutTable() {
		// The fade has its own fixed 1250 ms, independent of animationDuration;
		// SieteOpenFinalScreenListener is attached to it.
		fadeOutAnim.setDuration(1250);
		gameLayout.startAnimation(fadeOutAnim);
		fadeOutAnim.setAnimationListener(new SieteOpenFinalScreenListener(this));
	}

	public void showInterstitial() {
		// Shows only when an ad has loaded and the device is not in the ids_disp list.
		if (interstitialAd.isLoaded() && !isTestDevice) {
			// "timeStp" holds the earliest time the next interstitial may show.
			if (prefs.getLong("timeStp", 0) < (new Date().getTime())) {
				interstitialAd.show();
				// The next allowed time is now plus 300000 ms, five minutes, e.g. shown at time t
				// then not again before t + 5 min.
				savePreference("timeStp", (new Date().getTime() + 300000));
			}
		}
	}

	public String screenOrientation() {
		WindowManager tWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Configuration tResConfiguration = getResources().getConfiguration();
		int tValue = tWindowManager.getDefaultDisplay().getRotation();
		// The device's natural orientation, as in Bj.
		if (((tValue == Surface.ROTATION_0 || tValue == Surface.ROTATION_180) && tResConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| ((tValue == Surface.ROTATION_90 || tValue == Surface.ROTATION_270) && tResConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
			// e.g. rotation 90 with a portrait configuration means the unrotated device is
			// landscape.
			return "landscape";
		}
		// Every other case, such as a phone held upright at rotation 0, counts as portrait.
		return "portrait";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// VOLVER AL MENÚ PRINCIPAL
		if (requestCode == 0 && intent.getBooleanExtra("salir", false) == true) {
			// Request 0 is the SalirConfirmacion screen from onBackPressed; the table closes only
			// when it returned salir as true.
			finish();
		}

		// REPARTIR
		if (requestCode == 1) {
			// Request 1 is the duration screen opened on first focus: "duracion" (default 20) sets
			// roundDuration, which showRoundResult compares with roundCount, and then the first
			// deck move toward cpuImage begins.
			roundDuration = intent.getIntExtra("duracion", 20);
			roundNumberText.setText(getString(R.string.bt_ronda) + " " + roundCount + " " + getString(R.string.txt_de) + " " + roundDuration);
			moveCardToPile(cpuImage);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open help panel first; only with help hidden does it open the exit
		// confirmation with modo 0 and request 0.
		if (helpLayout.getVisibility() == View.VISIBLE) {
			hideHelpPanel();
		} else {
			Intent intent = new Intent(getApplicationContext(), SalirConfirmacion.class);
			intent.putExtra("modo", 0);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ajustar orientacion
		if (screenOrientation().equals("portrait")) {
			deviceType = "phone";
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			deviceType = "tablet";
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_siete);

		// prefs reads "config", the file savePreference writes, for the interstitial timestamp.
		prefs = getSharedPreferences("config", MODE_PRIVATE);

		// Valores pasados a traves de Intent
		Intent i = getIntent();
		// Defaults when the extras are missing: a 100 × 150 card and a 400 px screen width.
		cardWidth = i.getIntExtra("anchoCarta", 100);
		cardHeight = i.getIntExtra("altoCarta", 150);
		screenWidth = i.getIntExtra("anchoDisp", 400);

		// Activar publicidad para tablets o teléfonos grandes
		if (deviceType.equals("tablet") && screenWidth > 854) {
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.admob_banner));
			adView.setAdSize(AdSize.BANNER);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
					.build();
			admobLayout = (LinearLayout) findViewById(R.id.linear_admob);
			admobLayout.addView(adView);
			// adLoaded is set before loadAd, so it stays true even when loading throws.
			adLoaded = true;
			try {
				adView.loadAd(adRequest);
			} catch (Exception ex) {

			}
		}

		// Es un dispositivo de prueba?
		String[] testDevices = getResources().getStringArray(R.array.ids_disp);
		// The ANDROID_ID is only compared with the ids_disp resource list; a match keeps
		// showInterstitial from showing ads.
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		for (int j = 0; j < testDevices.length; j++) {
			if (testDevices[j].equals(deviceId)) {
				isTestDevice = true;
			}
		}

		// The interstitial is requested on every device; only showInterstitial checks
		// isTestDevice.
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.admob_unit_id));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
				.build();
		interstitialAd.loadAd(adRequest);

		gameLayout = (RelativeLayout) findViewById(R.id.rel_siete);
		deckView = (ImageView) findViewById(R.id.iv_mazo);
		cpuImage = (ImageView) findViewById(R.id.iv_cpu);
		humanImage = (ImageView) findViewById(R.id.iv_humano);
		cardBackImage = (ImageView) findViewById(R.id.iv_reverso);
		cpuImage.setTag("cpu");
		humanImage.setTag("humano");
		// Android skips a disabled view's touch listener, so the hidden-card peek stays off until
		// humanImage is enabled.
		humanImage.setEnabled(false);

		// Cargar los sonidos
		loadSounds();

		// flipAnim loads the same resource as fromMiddleAnim but is its own object, so flipCard's
		// listener never attaches to fromMiddleAnim.
		toMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_middle);
		fromMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_middle);
		flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_middle);
		fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
		// fadeInAnim is shortened to 250 ms for card reveals; fadeInAnim2 keeps the resource's own
		// settings.
		fadeInAnim.setDuration(250);
		fadeInAnim.setInterpolator(new AccelerateInterpolator());
		fadeInAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
		pulseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_pulso);
		roundButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_pulso);
		finalMessageAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibracion3);
		cycleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

		// Tamaño de las cartas, del reverso y del mazo
		ImageView[] cards = { cpuImage, humanImage, cardBackImage, deckView };
		// The four fixed images take the Intent card size before the first layout.
		for (ImageView card : cards) {
			ViewGroup.LayoutParams lp = card.getLayoutParams();
			lp.width = cardWidth;
			lp.height = cardHeight;
			card.setLayoutParams(lp);
		}
		// Each added card steps right by cardSpacing: cardWidth 100 gives 40 px, so 40 % of each
		// covered card stays visible.
		cardSpacing = (int) (cardWidth / 2.5);

		// Botones de juego
		controlsLayout = (LinearLayout) findViewById(R.id.linear_botones);
		cardFaceUpButton = (Button) findViewById(R.id.bt_carta_vista);
		cardFaceUpButton.setOnClickListener(new FaceUpCardClickListener(this));
		cardFaceDownButton = (Button) findViewById(R.id.bt_carta_oculta);
		cardFaceDownButton.setOnClickListener(new FaceDownCardClickListener(this));
		plantButton = (Button) findViewById(R.id.bt_plantarse);
		plantButton.setOnClickListener(new SieteStandListener(this));
		roundButton = (Button) findViewById(R.id.bt_ronda);
		roundButton.setOnClickListener(new RestartClickListener(this));

		// Fichas y borrar apuestas
		betsLayout = (LinearLayout) findViewById(R.id.linear_apuestas);
		// Each chip gets a BetTouchListener with its index j into the parallel chip arrays.
		betButtons = new ImageButton[betButtonIds.length];
		for (int j = 0; j < betButtons.length; j++) {
			betButtons[j] = (ImageButton) findViewById(betButtonIds[j]);
			betButtons[j].setOnTouchListener(new BetTouchListener(this, j));
		}
		clearBetsButton = (Button) findViewById(R.id.bt_borrar_apuestas);
		clearBetsButton.setOnClickListener(new ClearTableClickListener(this));
		// Chips stay disabled until another step enables them.
		disableBetButtons();

		// Ayuda
		helpLayout = (LinearLayout) findViewById(R.id.linear_ayuda);
		helpLayout.setOnClickListener(new ViewCycleClickListener(this));
		helpInclude1 = findViewById(R.id.include_ayuda1);
		helpInclude2 = findViewById(R.id.include_ayuda2);
		helpInclude3 = findViewById(R.id.include_ayuda3);
		helpCheck = (CheckBox) findViewById(R.id.check_ayuda);
		helpCheck.setOnCheckedChangeListener(new HelpCheckListener(this));
		helpCloseButton = (ImageButton) findViewById(R.id.ib_cerrar_ayuda);
		helpCloseButton.setOnClickListener(new SieteHelpCloseListener(this));
		helpButton = (ImageButton) findViewById(R.id.ib_ayuda);
		helpButton.setOnClickListener(new SieteHelpOpenListener(this));

		// Settings, mazo, CPU y carta oculta del humano
		findViewById(R.id.ib_settings_siete).setOnClickListener(new SieteSettingsClickListener(this));
		// The deck and CPU card take clicks; the human card takes raw touches for the peek.
		cardBackImage.setOnClickListener(new SieteDeckClickListener(this));
		cpuImage.setOnClickListener(new SieteCpuClickListener(this));
		humanImage.setOnTouchListener(new HiddenCardTouchListener(this));

		// Globos
		uiHandler = new Handler();

		betMessageText = (TextView) findViewById(R.id.tv_msg_apuestas);
		humanBalanceText = (TextView) findViewById(R.id.tv_saldo);
		// The balance label shows the starting humanBalance, 250.
		humanBalanceText.setText(humanBalance + getString(R.string.txt_moneda));
		humanNameText = (TextView) findViewById(R.id.tv_tus_cartas);
		humanSumText = (TextView) findViewById(R.id.tv_suma_humano);
		cpuSumText = (TextView) findViewById(R.id.tv_suma_cpu);
		humanMessageText = (TextView) findViewById(R.id.tv_msg_humano);
		humanMessageLayout = (LinearLayout) findViewById(R.id.linear_msg_humano);
		cpuMessageText = (TextView) findViewById(R.id.tv_msg_cpu);
		cpuMessageLayout = (LinearLayout) findViewById(R.id.linear_msg_cpu);
		finalMessageText = (TextView) findViewById(R.id.tv_msg_final);
		roundNumberText = (TextView) findViewById(R.id.tv_num_ronda);
		soundButton = (ImageButton) findViewById(R.id.ib_sonido);
		soundButton.setOnClickListener(new SoundToggleListener(this));

		// Crear baraja
		shuffleDeck();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adView exists only on the banner path, so both adLoaded and a null check guard its
		// lifecycle calls.
		if (adLoaded) if (adView != null) adView.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adLoaded) if (adView != null) adView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Ad
		if (adLoaded) if (adView != null) adView.resume();

		// Five table backgrounds; the stored "tablero" index must be 0 to 4.
		int[] fondosDrawable = { R.drawable.fondo_tapete0,
				R.drawable.fondo_tapete1, R.drawable.fondo_tapete2,
				R.drawable.fondo_tapete3, R.drawable.fondo_tapete4 };

		// This local prefs reads "prefs_siete", not the "config" file held in the field of the
		// same name.
		SharedPreferences prefs = getSharedPreferences("prefs_siete", MODE_PRIVATE);

		soundOn = prefs.getBoolean("sound", true);
		if (soundOn) { // Sonido encendido
			// Tablets get the large sound icons.
			if (deviceType.equals("tablet")) soundButton.setImageResource(R.drawable.btn_sonido_on_grande);
			else soundButton.setImageResource(R.drawable.btn_sonido_on);
		} else { // Sonido apagado
			if (deviceType.equals("tablet")) soundButton.setImageResource(R.drawable.btn_sonido_off_grande);
			else soundButton.setImageResource(R.drawable.btn_sonido_off);
		}
		showHelp = prefs.getBoolean("ver_ayuda", true);
		helpCheck.setChecked(!showHelp);
		// cardBackStyle indexes the three backs, the board the five tables
		cardBackStyle = prefs.getInt("reverso", 0);
		int fondoIndex = prefs.getInt("tablero", 0);
		humanNameText.setText(prefs.getString("jugador", getResources().getString(R.string.tv_tus_cartas)));
		// Speed index 0, 1 or 2 maps to 1000, 500 or 250 ms per deal step.
		switch (prefs.getInt("velocidad", 1)) {
		// A stored value other than 0, 1 or 2 leaves animationDuration as it was.
		case 0:
			animationDuration = 1000;
			break;
		case 1:
			animationDuration = 500;
			break;
		case 2:
			animationDuration = 250;
			break;
		}
		// Background, back and deck are reapplied on each resume, so changed preferences show
		// whenever the table returns to the front.
		gameLayout.setBackgroundResource(fondosDrawable[fondoIndex]);

		// Cargar reverso de carta y mazo
		cardBackImage.setImageResource(backImageIds[cardBackStyle]);
		deckView.setImageResource(backImageIds[cardBackStyle]);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The duration screen is opened once, on the first focus gain. Its result (request 1)
		// deals the first cards.
		if (firstFocus) {
			// firstFocus is cleared after the screen starts, so later focus gains, such as when it
			// closes, open nothing.
			Intent intent = new Intent(getApplicationContext(), DuracionPartidaSiete.class);
			startActivityForResult(intent, 1);
			firstFocus = false;
		}
	}
}
