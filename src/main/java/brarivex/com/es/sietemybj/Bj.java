package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

public class Bj extends Activity {

	// Imágenes
	ImageView cpuView, humanoView, reversoView, humanoView2,
			cpuNewCardView, humanoNewCardView, lastCardView;
	private ImageView deckView;
	// Botones
	Button dealButton, doubleButton, standButton, splitButton,
			roundButton, clearBetsButton;
	private Button hitButton;
	ImageButton[] chipButtons;
	private ImageButton helpCloseButton, helpButton;
	ImageButton soundButton;
	// Animaciones
	private Animation fadeOutAnimation1, fadeOutAnimation2,
			fadeInAnimation2, alphaAnimation,
			slideInAnimation, flyAnimation;
	Animation pulseAnimation, fromMiddleAnimation, fadeInShortAnimation, pulseAnimation2, fadeInAnimation;
	// Layouts
	private LinearLayout helpLayout, actionsLayout, admobLayout;
	LinearLayout betsLayout;
	RelativeLayout tableLayout;
	// Textviews
	TextView playerCardsText, player2CardsText, playerSumText, player2SumText,
			dealerSumText, playerMsgText, player2MsgText, dealerMsgText,
			finalMsgText, betText, balanceText, betsMsgText, roundText;
	// Layouts
	LinearLayout playerMsgLayout, player2MsgLayout, dealerMsgLayout;
	// Globos
	Handler handler;
	// AdMob
	AdView adView;
	private InterstitialAd interstitialAd;
	private SharedPreferences prefs;
	//
	private View helpInclude;
	private ImageView splitArrowView;
	// Sonidos
	SoundPlayer soundPlayer;
	int cardSoundId, dealSoundId, chipSoundId, winSoundId, loseSoundId,
			loseRoundSoundId, blackJackSoundId, splitSoundId;
	// Varios
	private int[] chipIds = { R.id.ib_ficha10, R.id.ib_ficha50,
			R.id.ib_ficha100, R.id.ib_ficha250 };
	private int[] chipImageIds = { R.id.iv_ficha10, R.id.iv_ficha50,
			R.id.iv_ficha100, R.id.iv_ficha250 };
	int roundNumber = 1, playerTotal = 0, tapeteIndex, playerMultiplier = 1, player2Multiplier = 1, roundDuration = 20, totalBet = 0;
	private int cpuLeft, humanoLeft, cardOffsetX, cardSpacing, cardSpacing2, screenWidth, screenHeight, cardWidth, cardHeight;
	/**
	 * Hands hold at most 11 cards, so the card counters must stay below 11.
	 */
	int[] deck, chipDrawables = { R.drawable.ficha10, R.drawable.ficha50,
					R.drawable.ficha100, R.drawable.ficha250 }, playerCards = new int[11],
			player2Cards = new int[11], cpuCards = new int[11], chipValues = {
					10, 50, 100, 250 },
			reversoDrawables = { R.drawable.reverso_bj1, R.drawable.reverso_bj2,
					R.drawable.reverso_bj3 },
			mazoDrawables = { R.drawable.mazobj1, R.drawable.mazobj2,
					R.drawable.mazobj3 },
			reversoMiniDrawables = { R.drawable.reverso_mini_bj1,
					R.drawable.reverso_mini_bj2, R.drawable.reverso_mini_bj3 };
	int[] cardImages = { R.drawable.p0, R.drawable.p1, R.drawable.p2,
			R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
			R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10,
			R.drawable.p11, R.drawable.p12, R.drawable.p13, R.drawable.p14,
			R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18,
			R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p22,
			R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26,
			R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30,
			R.drawable.p31, R.drawable.p32, R.drawable.p33, R.drawable.p34,
			R.drawable.p35, R.drawable.p36, R.drawable.p37, R.drawable.p38,
			R.drawable.p39, R.drawable.p40, R.drawable.p41, R.drawable.p42,
			R.drawable.p43, R.drawable.p44, R.drawable.p45, R.drawable.p46,
			R.drawable.p47, R.drawable.p48, R.drawable.p49, R.drawable.p50,
			R.drawable.p51 };
	String lastResult = "", deviceType;
	long dealDelayMs = 500;
	boolean soundOn = true, roundOver = false, firstHandInPlay = false, splitArrowShown = false, blackJackFlag = false,
			split = false, player2TakesCard = false, bankrupt = false, betWarningShown = false, helpAutoShow = true, playerTurn = true,
			busted = false, roundFinished = false;
	private boolean firstFocus = true;
	/**
	 * Card counters start at 1, not 0. The first card of each hand is a fixed view, and the
	 * counters drive row wrapping. cardViewId starts at 2, matching the anchor id used for split
	 * hands.
	 */
	int player2SoftTotal = 0, playerCardCount = 1, dealerSoftTotal = 0, cpuCardCount = 1,
			humanoCardCount = 1, playerSoftTotal = 0, dealerTotal = 0,
			playerBank = 250, player2Total = 0, cpuMarginX = 0, humanoMarginX = 0, humanoMarginY = 0,
			cpuMarginY = 0, player2MarginX = 0, player2MarginY = 0, dealerMarginX = 0, dealerMarginY = 0,
			cardViewId = 2, chipsPlacedCount = 0, bankStart = 250, currentBet = 0, player2CardCount = 1, dealtCards = 0;
	private int humanoViewId = R.id.iv_humano;
	private boolean firstLayout = true, isTestDevice = false, adLoaded = false;

	/**
	 * Reacts to a player hand's result string. "blackJack", "21" and "pasarse" add a face-down CPU
	 * card and end the player's turn after a 1000 ms pause. Any other string is treated as a
	 * split-hand step.
	 */
	void onRoundResult(String result) {
		if (result.equals("blackJack")) { // Enhorabuena!
			// A blackjack is credited immediately at twice the bet (bet 10 gives +20). settleBet
			// therefore skips this hand.
			playerBank = playerBank + currentBet*2;
			blackJackFlag = true;
			playerTurn = false;
			if (splitArrowShown) hideSplitArrow();
			playerMsgText.setText("BlackJack !");
			playerMsgLayout.setVisibility(View.VISIBLE);
			playerMsgLayout.bringToFront();
			if (soundOn) soundPlayer.playSound(blackJackSoundId, 0);
			hideMessages();
			roundOver = true;
			// Two consecutive blackjack results resolve the round at once, without drawing the
			// extra CPU card.
			if (lastResult.equals("blackJack")) { // En la anterior mano hizo Blackjack tb
				resolveRound();
				return;
			}
			// Añadir una carta a la CPU
			lastCardView = addCardView(cardViewId, false);
			// Ejecutar BlackJackEnd
			handler.postDelayed(new BlackJackEnd(this), 1000);
		} else if (result.equals("21")) { // 21
			// Pausa para apreciar el 21
			lastCardView = addCardView(cardViewId, false);
			playerTurn = false;
			if (splitArrowShown) hideSplitArrow();
			hideMessages();
			handler.postDelayed(new TwentyOneEnd(this), 1000);
		} else if (result.equals("pasarse")) {// Te has pasado, mala suerte
			firstHandInPlay = false;
			if (splitArrowShown) hideSplitArrow();
			playerMsgText.setText(getString(R.string.txt_pasarse));
			playerMsgLayout.setVisibility(View.VISIBLE);
			playerMsgLayout.bringToFront();
			hideMessages();
			if (lastResult.equals("pasarse")) { // Se pasó en la anterior
												// mano también
				playerBank = playerBank - (currentBet*playerMultiplier + currentBet*player2Multiplier);
				resolveRound();
				return;
			}
			hideMessages();
			playerTurn = false;
			// Añadir una carta a la CPU
			lastCardView = addCardView(cardViewId, false);
			handler.postDelayed(new BustEnd(this), 1000);
		} else { // Acción de jugada con doble mano
			// Si es la primera jugada
			if (player2Multiplier == 1) {
				// Mover flecha a la primera mano
				moveSplitArrow(2);
				// Añadir carta a la segunda mano
				cpuNewCardView = addGameCardView(cardViewId, false);
			} else {
				// Si el jugador 2 no se ha pasado
				if (player2SoftTotal > 0) {
					// Hacer as de 1 u 11 según más valor tenga
					if (player2SoftTotal > player2Total) {
						player2Total = player2SoftTotal;
					}
					// Mostrar total del jugador 2
					playerSumText.setText("" + player2Total);
				}
				hideMessages();
				playerTurn = false;
				if (splitArrowShown) hideSplitArrow();
				// Añadir una carta a la CPU
				lastCardView = addCardView(cardViewId, false);
				// Ejecutar StandEnd
				handler.postDelayed(new StandEnd(this), 1000);
			}
		}
	}

	/**
	 * Writes to the "config" file that onCreate reads into prefs. commit() writes synchronously.
	 */
	private void savePreference(String key, Long value) {
		SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	// Mostrar el ganador de la ronda tras una pausa
	private void postPlayerState(String winner) {
		handler.postDelayed(new DelayedMessage(this, winner), 1000);
	}

	// Cobrar y pagar apuesta
	final void settleBet(int lose_or_win) {
		// lose_or_win selects the settlement: 0 compares each hand with dealerTotal, 1 pays every
		// hand of 21 or less, 2 charges both stakes as busted. Any other value returns without
		// touching the bank and without calling resolveRound. A tie leaves addMoney unchanged.
		// Example: bet 10, multiplier 2, player 19 against dealer 18 gives +20.
		int addMoney = 0;
		if (lose_or_win==0) { // Reparto completado
			// Calcular beneficio en función del resultado
			// Si la primera mano tiene BlackJack se calcula la segunda
			if ((playerCards[0]+playerCards[1])==11 && !((playerCards[0])!=1 && (playerCards[1])!=1)){
				if (player2Total>21) { // Te has pasado
					addMoney = addMoney - (currentBet*player2Multiplier);
				} else if (player2Total < dealerTotal) { // Ha obtenido menos puntos que la banca
					addMoney = addMoney - (currentBet*player2Multiplier);
				} else if (player2Total == dealerTotal) { // Empate
					
				} else { // Ha obtenido mas puntos que la banca
					addMoney = addMoney + (currentBet*player2Multiplier);
				}
			} else if (player2Cards[0]+player2Cards[1]==11 && !((player2Cards[0])!=1 && (player2Cards[1])!=1)){ // La segunda mano tiene BlackJack
				if (playerTotal>21) { // Te has pasado
					addMoney = addMoney - (currentBet*playerMultiplier);
				} else if (playerTotal < dealerTotal) { // Ha obtenido menos puntos que la banca
					addMoney = addMoney - (currentBet*playerMultiplier);
				} else if (playerTotal == dealerTotal) { // Empate
					
				} else { // Ha obtenido mas puntos que la banca
					addMoney = addMoney + (currentBet*playerMultiplier);
				}
			} else { // No tiene BlackJack
						// Calcular para la primera mano
				if (playerTotal > dealerTotal && playerTotal <= 21) { // Has ganado
					addMoney = addMoney + (currentBet*playerMultiplier);
				} else if (playerTotal < dealerTotal || playerTotal > 21) { // Has perdido o te has
														// pasado
					addMoney = addMoney - (currentBet*playerMultiplier);
				}
				// Calcular para la segunda mano
				if (player2Total > dealerTotal && player2Total <= 21) { // Has ganado
					addMoney = addMoney + (currentBet*player2Multiplier);
				} else if (player2Total < dealerTotal || player2Total > 21) { // Has perdido o te has
													// pasado
					addMoney = addMoney - (currentBet*player2Multiplier);
				}
			}
		} else if (lose_or_win==1) { // El jugador ha ganado
			if ((playerCards[0]+playerCards[1])==11 && !((playerCards[0])!=1 && (playerCards[1])!=1)){
				if (player2Total <= 21) { // Has ganado
					addMoney = addMoney + (currentBet*player2Multiplier);
				}
			} else if (player2Cards[0]+player2Cards[1]==11 && !((player2Cards[0])!=1 && (player2Cards[1])!=1)){ // La segunda mano tiene BlackJack
				if (playerTotal <= 21) { // Has ganado
					addMoney = addMoney + (currentBet*playerMultiplier);
				}
			} else { // No tiene BlackJack
				if (playerTotal <= 21) { // Has ganado
					addMoney = currentBet*playerMultiplier;
				}
				if (player2Total <= 21) { // Has ganado
					addMoney = addMoney + (currentBet*player2Multiplier);
				}
			}
		} else if (lose_or_win==2) { // El jugador se ha pasado de 21
			if ((playerCards[0]+playerCards[1])==11 && !((playerCards[0])!=1 && (playerCards[1])!=1)){
				// Deducting currentBet*2 takes back the blackjack credit from onRoundResult, then
				// the other hand's stake is charged. Example: bet 10, other multiplier 2 gives -20
				// - 20 = -40.
				addMoney = 0 - (currentBet*2);
				addMoney = addMoney - (currentBet*player2Multiplier);
			} else if (player2Cards[0]+player2Cards[1]==11 && !((player2Cards[0])!=1 && (player2Cards[1])!=1)){ // La segunda mano tiene BlackJack
				addMoney = 0 - (currentBet*2);
				addMoney = addMoney - (currentBet*playerMultiplier);
			} else {
				addMoney = 0 - (currentBet*playerMultiplier);
				addMoney = addMoney - (currentBet*player2Multiplier);
			}
		} else {
			return;
		}
		playerBank = playerBank + addMoney;
		//Pagado o cobrado. A resolver la ronda
		resolveRound();
	}

	final void enableActions() {
		hitButton.setEnabled(true);
		standButton.setEnabled(true);
		doubleButton.setEnabled(true);
	}

	/**
	 * Returns "blackJack", "pasarse" (over 21), "plantarse" (17 or more) or "seguir" (16 or less)
	 * for the hand in cpuCards. Aces are summed as 1 first. dealerTotal ends as the value used for
	 * settlement.
	 */
	final String computeDealerTotal() {
		dealerTotal = 0;
		dealerSoftTotal = 0;
		// Si tiene blackjack
		if (cpuCards[0]+cpuCards[1]==11 && (cpuCards[0]==1 || cpuCards[1]==1)) {
			dealerTotal = 21;
			dealerSumText.setText("" + dealerTotal);
			return "blackJack"; // Ha hecho blackjack
		}
		// Si tiene un AS
		boolean asCpuFlag = false;
		for (int i = 0; i < cpuCardCount; i++) {
			if (cpuCards[i] == 1) {
				asCpuFlag = true;
				break;
			}
		}
		// Si tiene AS
		if (asCpuFlag) {
			// Calcular total como si fuera normal
			for (int i = 0; i < cpuCardCount; i++) {
				dealerTotal += cpuCards[i];
			}
			// Ace cards summing to 11 become 21. Execution then falls into the branch below, which
			// returns "plantarse".
			if (dealerTotal == 11) {
				dealerTotal = 21;
				dealerSoftTotal = 0;
				dealerSumText.setText("" + dealerTotal);
			}
			// Si el total fuera mayor de 10
			if (dealerTotal > 10) {
				if (dealerTotal <= 21) {
					dealerSumText.setText("" + dealerTotal);
					return dealerTotal > 16 ? "plantarse" : "seguir";
				} else {
					dealerSumText.setText("" + dealerTotal);
					return "pasarse";
				}
			}
			// Si el total dealerSoftTotal es 16 o menor habrá que insertar otra carta
			else {
				// An ace may count as 11 only while the hard total is 10 or less. Example: A+6 = 7
				// gives soft 17, and the dealer stands. A+5 = 6 gives soft 16, shown as "6/16",
				// and the dealer must draw.
				dealerSoftTotal = dealerTotal + 10;
				if (dealerSoftTotal <= 16) { // Obliga a seguir
					dealerSumText.setText(dealerTotal + "/" + dealerSoftTotal);
					return "seguir";
				}
				dealerTotal = dealerSoftTotal;
				dealerSumText.setText("" + dealerTotal);
				return dealerTotal > 16 ? "plantarse" : "seguir";
			}
		} else { // Si no tiene AS sumar el valor de todas las cartas
			for (int i = 0; i < cpuCardCount; i++) {
				dealerTotal += cpuCards[i];
			}
			dealerSumText.setText("" + dealerTotal);
			if (dealerTotal > 21) return "pasarse";
			return dealerTotal > 16 ? "plantarse" : "seguir";
		}
	}

	/**
	 * Scores the first hand, held in playerCards and counted by humanoCardCount. Returns
	 * "blackJack", "21", "pasarse" or "" to keep playing. It also zeroes player2Total and
	 * player2SoftTotal, so computeSecondHandTotal must run after it when both totals are needed.
	 */
	final String computePlayerTotal() {
		playerTotal = 0;
		playerSoftTotal = 0;
		player2Total = 0;
		player2SoftTotal = 0;
		// Activar botón dividir si las cartas tienen mismo valor
		if (playerCards[0]==playerCards[1]) {
			if (humanoCardCount<=2) {
				splitButton.setVisibility(View.VISIBLE);
			}
		}
		// Si tiene blackjack
		if (playerCards[0]+playerCards[1]==11 && (playerCards[0]==1 || playerCards[1]==1)) {
			playerTotal = 21;
			playerSumText.setText("" + playerTotal);
			return "blackJack"; // blackjack
		}
		// Si tiene un AS
		boolean asFlag = false;
		for (int i = 0; i < humanoCardCount; i++) {
			if (playerCards[i] == 1) {
				asFlag = true;
				break;
			}
		}
		// Si tiene AS
		if (asFlag) {
			// Calcular total como si fuera normal
			for (int i = 0; i < humanoCardCount; i++) {
				playerTotal += playerCards[i];
			}
			if (playerTotal == 11) {
				playerTotal = 21;
				playerSoftTotal = 0;
				playerSumText.setText("" + playerTotal);
				return "21";
			}
			// Si el total fuera mayor de 10
			else if (playerTotal > 10) {
				playerSoftTotal = 0;
				playerSumText.setText("" + playerTotal);
				return playerTotal > 21 ? "pasarse" : playerTotal == 21 ? "21" : "";
			}
			// Si el total es 10 o menor el AS puede valer 11
			else {
				// The hard total here is at most 10, so the soft total is at most 20 and both
				// values are shown, e.g. "7/17".
				playerSoftTotal = playerTotal + 10;
				// Mostrar los dos valores posibles
				playerSumText.setText(playerTotal + "/" + playerSoftTotal);
				if (playerTotal == 21 || playerSoftTotal == 21) {
					return "21";
				}
				else {
					return "";
				}
			}
		} else { // Si no tiene AS sumar el valor de todas las cartas
			for (int i = 0; i < humanoCardCount; i++) {
				playerTotal += playerCards[i];
			}
			playerSumText.setText("" + playerTotal);
			if (playerTotal > 21)
				return "pasarse";
			else if (playerTotal == 21){
				return "21";
			} else {
				return "";
			}
		}
	}

	/**
	 * Scores the same playerCards hand as computePlayerTotal, but up to playerCardCount, into
	 * playerTotal and player2SumText. It is used after a split.
	 */
	final String computeFirstHandTotal() {
		playerTotal = 0;
		playerSoftTotal = 0;
		// Si tiene blackjack
		if (playerCards[0]+playerCards[1]==11 && (playerCards[0]==1 || playerCards[1]==1)) {
			playerTotal = 21;
			player2SumText.setText("" + playerTotal);
			return "blackJack"; // blackjack
		}
		// Si tiene un AS
		boolean asFlag = false;
		for (int i = 0; i < playerCardCount; i++) {
			if (playerCards[i] == 1) {
				asFlag = true;
				break;
			}
		}
		// Si tiene AS
		if (asFlag) {
			// Calcular total como si fuera normal
			for (int i = 0; i < playerCardCount; i++) {
				playerTotal += playerCards[i];
			}
			if (playerTotal == 11) {
				playerTotal = 21;
				playerSoftTotal = 0;
				player2SumText.setText("" + playerTotal);
				return "21";
			}
			// Si el total fuera mayor de 10
			else if (playerTotal > 10) {
				playerSoftTotal = 0;
				player2SumText.setText("" + playerTotal);
				return playerTotal > 21 ? "pasarse" : playerTotal == 21 ? "21" : "";
			}
			// Si el total es 10 o menor el AS puede valer 11
			else {
				playerSoftTotal = playerTotal + 10;
				// Mostrar los dos valores posibles
				player2SumText.setText(playerTotal + "/" + playerSoftTotal);
				if (playerTotal == 21 || playerSoftTotal == 21) {
					return "21";
				}
				else {
					return "";
				}
			}
		} else { // Si no tiene AS sumar el valor de todas las cartas
			for (int i = 0; i < playerCardCount; i++) {
				playerTotal += playerCards[i];
			}
			player2SumText.setText("" + playerTotal);
			if (playerTotal > 21)
				return "pasarse";
			else if (playerTotal == 21){
				return "21";
			} else {
				return "";
			}
		}
	}
	
	/**
	 * Scores the split hand in player2Cards, up to player2CardCount, into player2Total.
	 * splitHands moves playerSumText under this hand, which is why that text view is written
	 * here.
	 */
	final String computeSecondHandTotal() {
		player2Total = 0;
		player2SoftTotal = 0;
		// Si tiene blackjack
		if (player2Cards[0]+player2Cards[1]==11 && (player2Cards[0]==1 || player2Cards[1]==1)) {
			player2Total = 21;
			playerSumText.setText("" + player2Total);
			return "blackJack"; // blackjack
		}
		// Si tiene un AS
		boolean asFlag = false;
		for (int i = 0; i < player2CardCount; i++) {
			if (player2Cards[i] == 1) {
				asFlag = true;
				break;
			}
		}
		// Si tiene AS
		if (asFlag) {
			// Calcular total como si fuera normal
			for (int i = 0; i < player2CardCount; i++) {
				player2Total += player2Cards[i];
			}
			if (player2Total == 11) {
				player2Total = 21;
				player2SoftTotal = 0;
				playerSumText.setText("" + player2Total);
				return "21";
			}
			// Si el total fuera mayor de 10
			else if (player2Total > 10) {
				player2SoftTotal = 0;
				playerSumText.setText("" + player2Total);
				return player2Total > 21 ? "pasarse" : player2Total == 21 ? "21" : "";
			}
			// Si el total es 10 o menor el AS puede valer 11
			else {
				player2SoftTotal = player2Total + 10;
				// Mostrar los dos valores posibles
				playerSumText.setText(player2Total + "/" + player2SoftTotal);
				if (player2Total == 21 || player2SoftTotal == 21) {
					return "21";
				}
				return "";
			}
		} else { // Si no tiene AS sumar el valor de todas las cartas
			for (int i = 0; i < player2CardCount; i++) {
				player2Total += player2Cards[i];
			}
			playerSumText.setText("" + player2Total);
			if (player2Total > 21) return "pasarse";
			else if (player2Total == 21){
				return "21";
			}
			else {
				return "";
			}
		}
	}

	final void disableActions (){
		hitButton.setEnabled(false);
		standButton.setEnabled(false);
		doubleButton.setEnabled(false);
	}

	/**
	 * The sound flag lives in "prefs_bj", the file onResume reads, not in "config".
	 */
	final void saveSoundSetting() {
		SharedPreferences.Editor editor = getSharedPreferences("prefs_bj", MODE_PRIVATE).edit();
		editor.putBoolean("sound", soundOn);
		editor.commit();
	}

	// Cargar los sonidos
	private void loadSounds() {
		soundPlayer = new SoundPlayer(getApplicationContext());
		// Volume keys adjust the music stream these sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		dealSoundId = soundPlayer.loadSound(R.raw.snd_repartir);
		cardSoundId = soundPlayer.loadSound(R.raw.snd_carta);
		chipSoundId = soundPlayer.loadSound(R.raw.snd_moneda);
		blackJackSoundId = soundPlayer.loadSound(R.raw.snd_bj);
		splitSoundId = soundPlayer.loadSound(R.raw.snd_dividir);
		winSoundId = soundPlayer.loadSound(R.raw.snd_ganar);
		loseSoundId = soundPlayer.loadSound(R.raw.snd_perder);
		loseRoundSoundId = soundPlayer.loadSound(R.raw.snd_perder_ronda);
	}

	final void fadeOutTable() {
		fadeOutAnimation1.setDuration(1250);
		tableLayout.startAnimation(fadeOutAnimation1);
		fadeOutAnimation1.setAnimationListener(new OpenFinalScreenAnimationListener(this));
	}

	// Añadir una carta nueva al jugador humano o a la CPU
	public ImageView addCardView(int viewId, boolean isHumano) {
		RelativeLayout.LayoutParams params;
		ImageView view;
		//////////////////// CARDS FOR HUMAN PLAYER ////////////////////
		if (isHumano) {
			view = new ImageView(getApplicationContext());
			// add one more humano card ImageView
			view.setId(viewId);
			// Every fourth card starts a new row: the counter starts at 1, so counts 1-3 fan right
			// by cardSpacing and count 4 resets x and drops by a quarter card height. Example:
			// width 100, height 150 gives x = 40, 80, 120, then x = 0, y = 37.
			if (humanoCardCount % 4 == 0) { // Salto de linea
				humanoMarginX = 0;
				humanoMarginY = humanoMarginY += cardHeight / 4;
			} else {
				humanoMarginX = humanoMarginX += cardSpacing;
			}
			view.setTag("humanoNew");
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			params.addRule(RelativeLayout.ALIGN_LEFT, humanoView.getId());
			// The human card is aligned to the parent bottom, so the row offset is applied as a
			// negative bottom margin. The CPU card uses a top margin instead.
			params.setMargins(humanoMarginX, 0, 0, (humanoMarginY * -1));
			// New cards start with the e40 image. flyCard tells cards apart by the tag set just
			// above.
			view.setImageResource(R.drawable.e40);
			tableLayout.addView(view);
			view.setLayoutParams(params);
			humanoCardCount++;
		//////////////////// CARDS FOR CPU PLAYER ////////////////////
		} else {
			view = new ImageView(getApplicationContext());
			// add one more cpu card ImageView
			view.setId(viewId);
			if (cpuCardCount % 4 == 0) { // Salto de linea
				cpuMarginX = 0;
				cpuMarginY = cpuMarginY += cardHeight / 4;
			} else {
				cpuMarginX = cpuMarginX += cardSpacing;
			}
			view.setTag("cpuNew");
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			params.addRule(RelativeLayout.ALIGN_LEFT, cpuView.getId());
			params.setMargins(cpuMarginX, cpuMarginY, 0, 0);
			view.setImageResource(R.drawable.e40);
			tableLayout.addView(view);
			view.setLayoutParams(params);
			cpuCardCount++;
		}
		// cardViewId is advanced after every added view, so callers passing cardViewId get a fresh
		// id each time.
		cardViewId++;
		return view;
	}

	public void showHelpPanel() {
		helpLayout.setVisibility(View.VISIBLE);
		helpCloseButton.setVisibility(View.VISIBLE);
		helpLayout.bringToFront();
		helpCloseButton.bringToFront();
		helpButton.setVisibility(View.INVISIBLE);
		// Chips are disabled while help is open only when helpAutoShow is set. hideHelpPanel
		// mirrors this.
		if (helpAutoShow) disableChips();
	}

	/**
	 * Position 1 points at the second hand's label, position 2 at the first hand's. If the arrow
	 * is already shown, it is only re-anchored, with no animation. Other values do nothing.
	 */
	public void moveSplitArrow(int posicion) {
		RelativeLayout.LayoutParams lp;
		switch (posicion) {
		case 1:
			lp = (RelativeLayout.LayoutParams) splitArrowView.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_LEFT, player2CardsText.getId());
			splitArrowView.setLayoutParams(lp);
			if (!splitArrowShown)
				splitArrowView.setVisibility(View.VISIBLE);
			else
				return;
			break;
		case 2:
			lp = (RelativeLayout.LayoutParams) splitArrowView.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_LEFT, playerCardsText.getId());
			splitArrowView.setLayoutParams(lp);
			if (!splitArrowShown)
				splitArrowView.setVisibility(View.VISIBLE);
			else
				return;
			break;
		default:
			return;
		}
		// Animar el movimiento de la flecha
		splitArrowView.startAnimation(flyAnimation);
		splitArrowShown = true;
	}

	/**
	 * The first chip placed reveals the clear-bets button and the bet text.
	 */
	public void moveChip(ImageButton chip) {
		chipsPlacedCount++;
		if (chipsPlacedCount == 1) {
			clearBetsButton.setVisibility(View.VISIBLE);
			betText.setVisibility(View.VISIBLE);
		}
		int widthAll = betsLayout.getWidth();
		int heightOffset = betsLayout.getHeight() / 2;
		// The target is random within the full width and the top half of betsLayout.
		// Random.nextInt throws on 0, so the layout must already be measured.
		int rx = new Random().nextInt(widthAll);
		int ry = new Random().nextInt(heightOffset);
		// TranslateAnimation works in the chip's own coordinates, so the layout offset is made
		// relative to the chip. xf/yf hold the same point in parent coordinates for
		// ChipAnimationListener.
		int x0 = (betsLayout.getLeft() - chip.getLeft()) + rx;
		int y0 = (betsLayout.getTop() - chip.getTop()) + ry;
		int xf = betsLayout.getLeft() + rx;
		int yf = betsLayout.getTop() + ry;
		int menos5Px = (int) (5 * getResources().getDisplayMetrics().density);
		TranslateAnimation transAnim = new TranslateAnimation(0, x0, 0, y0);
		// Fill-after keeps the chip at the destination until the listener repositions it.
		transAnim.setFillAfter(true);
		transAnim.setDuration(dealDelayMs);
		transAnim.setInterpolator(new DecelerateInterpolator());
		chip.bringToFront();
		chip.startAnimation(transAnim);
		transAnim.setAnimationListener(new ChipAnimationListener(this, chip, menos5Px, xf, yf));
	}

	// Animar carta
	public void flyCard(ImageView carta) {
		// Animates the shared reversoView from the deck to the target card, not the card itself.
		// CardFlyListener handles the card when the flight ends. A tag outside the listed strings
		// gives a zero translation. The tag must be a non-null String.
		TranslateAnimation transAnim;
		int to_x = 0, to_y = 0;
		if (carta.getTag().equals("humano")) {
			// cardOffsetX is minus a third of the card width, so this adds that third back.
			// Example: width 100 gives humanoLeft + 33.
			to_x = (cardOffsetX * -1 + humanoLeft);
			to_y = (carta.getTop() - deckView.getTop());
		} else if (carta.getTag().equals("cpu")) {
			to_x = (cardOffsetX * -1 + cpuLeft);
			to_y = (carta.getTop() - deckView.getTop());
		} else if (carta.getTag().equals("humanoNew") || carta.getTag().equals("juego1") || carta.getTag().equals("juego2") || carta.getTag().equals("cpuNew")) {
			to_x = ((carta.getLeft()) + (cardOffsetX * -1));
			to_y = (carta.getTop() - deckView.getTop());
		}
		transAnim = new TranslateAnimation(0, to_x, 0, to_y);
		transAnim.setDuration(dealDelayMs);
		transAnim.setInterpolator(new AnticipateInterpolator());
		reversoView.bringToFront();
		reversoView.startAnimation(transAnim);
		transAnim.setAnimationListener(new CardFlyListener(this, carta));
	}

	// Obtiene el valor de las carta
	public int cardValue(int c) {
		int carta = c;
		carta = (carta % 13) + 1;
		if (carta > 9)
			carta = 10;
		return carta;
	}

	// Añadir una carta nueva a una de las dos manos divididas
	public ImageView addGameCardView(int viewId, boolean isJugador1) {
		RelativeLayout.LayoutParams params;
		ImageView view;
		if (isJugador1) {
			view = new ImageView(getApplicationContext());
			// add one more humano card ImageView
			view.setId(viewId);
			if (playerCardCount % 4 == 0) { // Salto de linea
				player2MarginX = 0;
				player2MarginY = player2MarginY += cardHeight / 4;
			} else {
				player2MarginX = player2MarginX += cardSpacing2;
			}
			view.setTag("juego1");
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			params.addRule(RelativeLayout.ALIGN_LEFT, humanoView2.getId());
			params.setMargins(player2MarginX, 0, 0, (player2MarginY * -1));
			view.setImageResource(R.drawable.e40);
			tableLayout.addView(view);
			view.setLayoutParams(params);
			playerCardCount++;
		} else {
			view = new ImageView(getApplicationContext());
			// add one more card ImageView
			view.setId(viewId);
			if (player2CardCount % 4 == 0) { // Salto de linea
				dealerMarginX = 0;
				dealerMarginY = dealerMarginY += cardHeight / 4;
			} else {
				dealerMarginX = dealerMarginX += cardSpacing2;
			}
			view.setTag("juego2");
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			params = new RelativeLayout.LayoutParams(
					cardWidth, cardHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			// The second split hand is anchored to view id 2, as in splitHands. It fans by
			// cardSpacing2 (a quarter card width), which is narrower than the main hand.
			params.addRule(RelativeLayout.ALIGN_LEFT, 2);
			params.setMargins(dealerMarginX, 0, 0, (dealerMarginY * -1));
			view.setImageResource(R.drawable.e40);
			tableLayout.addView(view);
			view.setLayoutParams(params);
			player2CardCount++;
		}
		cardViewId++;
		return view;
	}

	/**
	 * The bound is chipIds.length, matching the array built in setupButtons. That array must exist
	 * first.
	 */
	public void enableChips() {
		for (int i = 0; i < chipIds.length; i++) {
			chipButtons[i].setEnabled(true);
		}
	}

	public void fadeCard(ImageView view) {
		// The card fades out in half a deal step. Example: 500 ms gives 250 ms.
		fadeOutAnimation2.setDuration(dealDelayMs / 2);
		view.startAnimation(fadeOutAnimation2);
		fadeOutAnimation2.setAnimationListener(new CardFadeListener(this, view));
	}

	public void shuffleDeck() {
		// A fresh 0..51 deck is rebuilt and shuffled on every call. The first 16 entries are
		// written to tv_stats.
		deck = new int[52];
		for (int i = 0; i < 52; i++) {
			deck[i] = i;
		}
		// Barajar baraja (Create-Randomize-Rewrite)
		// 1. Create
		ArrayList<Integer> myList = new ArrayList<Integer>();
		for (int i = 0; i < 52; i++) { // Initialize list
			myList.add(deck[i]);
		}
		// 2. Randomize
		Collections.shuffle(myList);
		// 3. Rewrite
		int i = 0;
		for (Integer n : myList) {
			deck[i] = n;
			i++;
		}

		// Mostrar las primeras cartas de la baraja
		TextView deckStatsView = (TextView) findViewById(R.id.tv_stats);
		String deckStats = "";
		for (int m = 0; m < 16; m++)
			deckStats = deckStats + deck[m] + ", ";
		deckStats += "\n";
		deckStatsView.setText(deckStats);
	}

	public void hideHelpPanel() {
		helpLayout.setVisibility(View.INVISIBLE);
		helpCloseButton.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		if (helpAutoShow) enableChips();
	}

	public void disableChips() {
		for (int i = 0; i < chipIds.length; i++) {
			chipButtons[i].setEnabled(false);
		}
	}

	public void showInterstitial() {
		if (interstitialAd.isLoaded() && !isTestDevice) {
			// "timeStp" holds the earliest time the next interstitial may show. The default 0
			// allows the first one. Each showing pushes it 300000 ms (5 minutes) ahead. Test
			// devices never see it.
			if (prefs.getLong("timeStp", 0) < (new Date().getTime())){
				interstitialAd.show();
				savePreference("timeStp", (new Date().getTime()+300000));
			}
		}
	}

	public String screenOrientation() {
		String currentOrientation;
		WindowManager tWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Configuration tResConfiguration = getResources()
				.getConfiguration();
		int tValue = tWindowManager.getDefaultDisplay().getRotation();
		// This reports the device's natural orientation, not its current one. Rotation 0 or 180
		// with a landscape configuration, or rotation 90 or 270 with a portrait configuration,
		// means the unrotated screen is landscape. Every other combination yields "portrait".
		if (((tValue == Surface.ROTATION_0 || tValue == Surface.ROTATION_180) && tResConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| ((tValue == Surface.ROTATION_90 || tValue == Surface.ROTATION_270) && tResConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
			currentOrientation = "landscape";
		} else {
			currentOrientation = "portrait";
		}
		return currentOrientation;
	}

	/**
	 * Splits the first hand in two. The first hand keeps its card and takes deck[4]. The second
	 * hand takes deck[2] and deck[5]. These positions are fixed, so they must not collide with
	 * cards already dealt from the shuffled deck.
	 */
	public void splitHands() {
		int to_x = (humanoView.getLeft() * -1);

		firstHandInPlay = true;
		// Repartir las cartas de las dos manos
		playerCards[1] = cardValue(deck[4]);
		player2Cards[0] = cardValue(deck[2]);
		player2Cards[1] = cardValue(deck[5]);
		// Colocar la suma de la segunda mano
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerSumText.getLayoutParams();
		// View id 2 is the value cardViewId starts at, i.e. the first card view this class adds.
		// The second hand's sum and message are anchored to it.
		lp.addRule(RelativeLayout.ALIGN_LEFT, 2);
		playerSumText.setLayoutParams(lp);
		playerSumText.setText("" + player2Cards[0]);
		lp = (RelativeLayout.LayoutParams) playerMsgLayout.getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_LEFT, 2);
		playerMsgLayout.setLayoutParams(lp);
		// Quitar la última carta de la CPU
		tableLayout.removeView(lastCardView);
		// Crear las cartas
		humanoNewCardView = addGameCardView(cardViewId, true);
		cpuNewCardView = addGameCardView(cardViewId, false);
		// Mover la carta del humano a la izquierda
		TranslateAnimation transAnim = new TranslateAnimation(0, to_x, 0, 0);
		transAnim.setDuration(dealDelayMs);
		transAnim.setInterpolator(new DecelerateInterpolator());
		humanoView.startAnimation(transAnim);
		transAnim.setAnimationListener(new SplitSlideListener(this));
	}

	public void setupButtons() {
		// Ocultar mensajes
		hideMessages();
		// Fichas
		chipButtons = new ImageButton[chipIds.length];
		for (int i = 0; i < chipButtons.length; i++) {
			chipButtons[i] = (ImageButton) findViewById(chipIds[i]);
			final int chipIndex = i;
			chipButtons[i].setOnTouchListener(new BetChipTouchListener(this, chipIndex));
		}
		// Borrar apuestas
		clearBetsButton = (Button) findViewById(R.id.bt_borrar_apuestas);
		clearBetsButton.setOnClickListener(new ClearBetsClickListener(this));
	}

	public void openPreferences() {
		Intent intent = new Intent(getApplicationContext(), PrefsBj.class);
		startActivity(intent);
	}

	public void showBetsText() {
		betsMsgText.setVisibility(View.VISIBLE);
		betsMsgText.startAnimation(pulseAnimation);
		for (int i = 0; i < chipIds.length; i++) {
			chipButtons[i].setVisibility(View.VISIBLE);
			ImageView chipImage = (ImageView) findViewById(chipImageIds[i]);
			chipImage.setVisibility(View.VISIBLE);
		}
	}

	public void showActions() {
		actionsLayout.startAnimation(fadeInShortAnimation);
		actionsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Only a bank of exactly 0 marks bankruptcy. A bank equal to bankStart counts as a player win
	 * message but plays no sound.
	 */
	public void resolveRound() {
		if (playerBank == 0) {
			bankrupt = true;
		}
		if (playerBank == bankStart) { // Hay empate
			postPlayerState("humano");
		} else if (playerBank > bankStart) { // Enhorabuena jugador humano!!
			postPlayerState("humano");
			if (soundOn) soundPlayer.playSound(winSoundId, 0);
		} else { // Has perdido
			postPlayerState("cpu");
			if (soundOn) soundPlayer.playSound(loseRoundSoundId, 0);
		}
		// UpdateResultTask runs at 2000 ms, after the 1000 ms DelayedMessage, so the winner is shown
		// before the round ends.
		handler.postDelayed(new UpdateResultTask(this), 2000);
	}

	public void hideCards() {
		betsMsgText.setVisibility(View.INVISIBLE);
		clearBetsButton.setVisibility(View.INVISIBLE);
		for (int i = 0; i < chipIds.length; i++) {
			chipButtons[i].setVisibility(View.INVISIBLE);
			ImageView chipImage = (ImageView) findViewById(chipImageIds[i]);
			chipImage.setVisibility(View.INVISIBLE);
		}
		clearBetsButton.setVisibility(View.INVISIBLE);
	}

	public void hideMessages() {
		actionsLayout.setVisibility(View.INVISIBLE);
		// GONE removes the split button from the action row's layout, not just from view.
		splitButton.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// VOLVER AL MENÚ PRINCIPAL
		if (requestCode == 0 && intent.getBooleanExtra("salir", false) == true) {
			finish();
		}

		// APOSTAR
		if (requestCode == 1) {
			// A missing "duracion" extra defaults to 20 rounds.
			roundDuration = intent.getIntExtra("duracion", 20);
			roundText.setText(getString(R.string.bt_ronda) + " "+ roundNumber + " " + getString(R.string.txt_de) + " " + roundDuration);
			showBetsText();
			enableChips();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the help panel if it is open; otherwise it asks for exit confirmation with
		// request 0.
		if (helpLayout.getVisibility() == View.VISIBLE) {
			hideHelpPanel();
		} else {
			Intent intent = new Intent(getApplicationContext(), SalirConfirmacion.class);
			intent.putExtra("modo", 1);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ajustar orientacion
		if (screenOrientation().equals("portrait")) {
			// A device whose natural orientation is landscape is labelled "tablet" and locked to
			// landscape. All others are labelled "phone" and locked to portrait. deviceType later
			// picks the banner ads and the larger sound icons.
			deviceType = "phone";
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			deviceType = "tablet";
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_bj);

		prefs = getSharedPreferences("config", MODE_PRIVATE);

		// Valores pasados a traves de Intent
		Intent i = getIntent();
		// Card and screen sizes come from the launching intent. Defaults are 100x150 cards and a
		// 400x800 screen.
		cardWidth = i.getIntExtra("anchoCarta", 100);
		cardHeight = i.getIntExtra("altoCarta", 150);
		
		screenWidth = i.getIntExtra("anchoDisp", 400);
		screenHeight = i.getIntExtra("altoDisp", 800);

		// Activar publicidad para tablets o teléfonos grandes
		if (deviceType.equals("tablet") && screenWidth > 854) {
			// admob
			// Configuración del banner
			adView = new AdView(this);
			// The banner is created only for devices labelled tablet with a width extra above 854.
			adView.setAdUnitId(getString(R.string.admob_banner));
			adView.setAdSize(AdSize.BANNER);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("365CD4B470DA20E9879F3D8C81D92AC3")
					.addTestDevice("2C2023A1904800053F8907EF8C0E3C4F")
					.addTestDevice("99B6D5484C1BF9151FC8C23DC103AA9C")
					.addTestDevice("1E7CE8F694172F9A2C43D9D59458131E")
					.addTestDevice("381108B666DC0D18CDABDE027168EA73")
					.addTestDevice("FBEEE41239CF0BA66B15E5BBAA1D9097")
					.addTestDevice("79907D41EBE82607414F78E4BDD558FE")
					.addTestDevice("EFB0522E9C2195FB95D2A8E6ADFD6621")
					.addTestDevice("02ED7C6ED4F4873F4C23D70D52D06A73")
					.addTestDevice("B9F12B3BBEF3C1EDF120566BABCD3A31")
					.build();
			admobLayout = (LinearLayout) findViewById(R.id.linear_admob);
			admobLayout.addView(adView);
			// adLoaded is set before loadAd. Load exceptions are swallowed, so the lifecycle calls
			// still reach the view.
			adLoaded = true;
			try {
				adView.loadAd(adRequest);
			} catch (Exception ex) {

			}
		}
		
		// Es un dispositivo de prueba?
		String[] testDevices = getResources().getStringArray(R.array.ids_disp);
		// isTestDevice is set when ANDROID_ID matches an entry of ids_disp. Any exception during
		// the check leaves it false.
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			for (int j = 0; j < getResources().getStringArray(R.array.ids_disp).length; j++) {
				if (testDevices[j].equals(deviceId)) {
					isTestDevice = true;
				}
			}
		} catch (Exception e) {
		}

		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.admob_unit_id));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("2C2023A1904800053F8907EF8C0E3C4F")
				.addTestDevice("FEBCD973D76AB796C646931D96A10A51")
				.addTestDevice("142E6A44C2DF03A431E0360CA1AFE137")
				.addTestDevice("381108B666DC0D18CDABDE027168EA73")
				.addTestDevice("FBEEE41239CF0BA66B15E5BBAA1D9097")
				.addTestDevice("79907D41EBE82607414F78E4BDD558FE")
				.addTestDevice("7CD14C797C38336E51D5E63C424C8C0F")
				.build();
		interstitialAd.loadAd(adRequest);

		deckView = (ImageView) findViewById(R.id.iv_mazo);
		cpuView = (ImageView) findViewById(R.id.iv_cpu);
		humanoView = (ImageView) findViewById(R.id.iv_humano);
		humanoView2 = (ImageView) findViewById(R.id.iv_humano2);
		reversoView = (ImageView) findViewById(R.id.iv_reverso);
		roundButton = (Button) findViewById(R.id.bt_ronda);
		cpuView.setTag("cpu");
		humanoView.setTag("humano");
		humanoView2.setTag("humano2");
		playerCardsText = (TextView) findViewById(R.id.tv_tus_cartas);
		player2CardsText = (TextView) findViewById(R.id.tv_tus_cartas2);
		betText = (TextView) findViewById(R.id.tv_tu_apuesta);
		actionsLayout = (LinearLayout) findViewById(R.id.linear_botones);
		//
		splitArrowView = (ImageView) findViewById(R.id.iv_flecha_dividir);
		betsLayout = (LinearLayout) findViewById(R.id.linear_apuestas);

		// Cargar los sonidos
		loadSounds();

		// Texto con la apuesta en pantalla
		betText.setText(getString(R.string.txt_tu_apuesta) + totalBet + getString(R.string.txt_moneda));

		fadeOutAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_middle);
		fromMiddleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_middle);
		slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		slideInAnimation.setDuration(dealDelayMs);
		fadeInShortAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
		fadeInShortAnimation.setDuration(250);
		fadeInShortAnimation.setInterpolator(new AccelerateInterpolator());
		alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_reverso);
		fadeInAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
		fadeOutAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
		fadeOutAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
		pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_pulso);
		pulseAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_pulso);
		flyAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_flecha);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibracion3);

		ViewGroup.LayoutParams lp;
		
		// Set cpu card size
		lp = cpuView.getLayoutParams();
		lp.width = cardWidth;
		lp.height = cardHeight;
		cpuView.setLayoutParams(lp);

		// Set player card size
		lp = humanoView.getLayoutParams();
		lp.width = cardWidth;
		lp.height = cardHeight;
		humanoView.setLayoutParams(lp);

		// Set player second card size
		lp = humanoView2.getLayoutParams();
		lp.width = cardWidth;
		lp.height = cardHeight;
		humanoView2.setLayoutParams(lp);

		// Set flying card size
		lp = reversoView.getLayoutParams();
		// lp is the view's own params object, so the margin set through getLayoutParams below is
		// kept by setLayoutParams.
		lp.width = cardWidth;
		lp.height = cardHeight;
		((ViewGroup.MarginLayoutParams) reversoView.getLayoutParams()).leftMargin = ((cardWidth/3) * -1);
		
		reversoView.setLayoutParams(lp);

		// Set deck size
		lp = deckView.getLayoutParams();
		// The deck image is 3.4% wider and 2.2% taller than a card. Example: 100x150 gives
		// 103x153.
		lp.width = (int) (cardWidth + (cardWidth * 0.034));
		lp.height = (int) (cardHeight + (cardHeight * 0.022));
		cardOffsetX = (cardWidth/3) * -1;
		// Example: width 100 gives a 33 px deck offset, 40 px spacing for the main hand and 25 px
		// for split hands.
		cardSpacing = (int) (cardWidth/2.5);
		cardSpacing2 = cardWidth/4;
		ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) deckView.getLayoutParams();
		mp.leftMargin = cardOffsetX;
		deckView.setLayoutParams(lp);

		// Botones
		dealButton = (Button) findViewById(R.id.bt_repartir);
		dealButton.setOnClickListener(new BlackjackDealListener(this));
		hitButton = (Button) findViewById(R.id.bt_pedir_carta);
		hitButton.setOnClickListener(new BlackjackHitListener(this));
		doubleButton = (Button) findViewById(R.id.bt_doblar);
		doubleButton.setOnClickListener(new BlackjackDoubleListener(this));
		splitButton = (Button) findViewById(R.id.bt_dividir);
		splitButton.setOnClickListener(new BlackjackSplitListener(this));
		standButton = (Button) findViewById(R.id.bt_plantarse);
		standButton.setOnClickListener(new BlackjackStandListener(this));
		roundButton.setOnClickListener(new BlackjackNewGameListener(this));

		// Listener ayuda
		helpLayout = (LinearLayout) findViewById(R.id.linear_ayuda);
		helpCloseButton = (ImageButton) findViewById(R.id.ib_cerrar_ayuda);
		helpCloseButton.setOnClickListener(new HelpCloseListener(this));
		helpButton = (ImageButton) findViewById(R.id.ib_ayuda);
		helpButton.setOnClickListener(new HelpOpenListener(this));

		// Listener Settings
		ImageButton settingsButton = (ImageButton) findViewById(R.id.ib_settings_bj);
		settingsButton.setOnClickListener(new SettingsClickListener(this));

		helpInclude = (View) findViewById(R.id.include_ayuda1);

		// Listener mazo
		reversoView.setOnClickListener(new DeckClickListener(this));

		// Listener PC
		cpuView.setOnClickListener(new CpuClickListener(this));

		// Globos
		handler = new Handler();

		playerSumText = (TextView) findViewById(R.id.tv_suma_humano);
		player2SumText = (TextView) findViewById(R.id.tv_suma_humano2);
		dealerSumText = (TextView) findViewById(R.id.tv_suma_cpu);
		playerMsgText = (TextView) findViewById(R.id.tv_msg_humano);
		player2MsgText = (TextView) findViewById(R.id.tv_msg_humano2);
		player2MsgLayout = (LinearLayout) findViewById(R.id.linear_msg_humano2);
		playerMsgLayout = (LinearLayout) findViewById(R.id.linear_msg_humano);
		dealerMsgLayout = (LinearLayout) findViewById(R.id.linear_msg_cpu);
		dealerMsgText = (TextView) findViewById(R.id.tv_msg_cpu);
		finalMsgText = (TextView) findViewById(R.id.tv_msg_final);
		betsMsgText = (TextView) findViewById(R.id.tv_msg_apuestas);
		balanceText = (TextView) findViewById(R.id.tv_saldo);
		roundText = (TextView) findViewById(R.id.tv_num_ronda);
		soundButton = (ImageButton) findViewById(R.id.ib_sonido);
		soundButton.setOnClickListener(new BlackjackSoundToggleListener(this));

		// Mostrar u ocultar imagen logo
		if (screenWidth <= 320) {
			ImageView tv = (ImageView) findViewById(R.id.iv_blackjack);
			tv.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) betText.getLayoutParams();
			lp2.addRule(RelativeLayout.BELOW, betsLayout.getId());
			lp2.setMargins(0,30,0,0);
			betText.setLayoutParams(lp2);
		}

		// Crear baraja
		shuffleDeck();

		// Botonera, botones borrar y repartir
		setupButtons();
		
		// Desactivar los botones de fichas
		disableChips();
		
		// tableLayout is set last. Card, fade and background code all use it, so none of it may
		// run earlier in onCreate.
		tableLayout = (RelativeLayout) findViewById(R.id.rel_bj);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_bj, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adView exists only when the banner was created in onCreate.
		if (adLoaded) if (adView != null) adView.destroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.prefs_bj) {
			openPreferences();
			return true;
		}

		return super.onOptionsItemSelected(item);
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

		// Array de referencias al drawable de fondo
		int[] fondosDrawable = { R.drawable.fondo_tapete0,
				R.drawable.fondo_tapete1, R.drawable.fondo_tapete2,
				R.drawable.fondo_tapete3, R.drawable.fondo_tapete4 };

		SharedPreferences prefs = getSharedPreferences("prefs_bj", MODE_PRIVATE);

		soundOn = prefs.getBoolean("sound", true);
		if (soundOn) { // Sonido encendido
			if (deviceType.equals("tablet")) soundButton.setImageResource(R.drawable.btn_sonido_on_grande);
			else soundButton.setImageResource(R.drawable.btn_sonido_on);
		} else { // Sonido apagado
			if (deviceType.equals("tablet")) soundButton.setImageResource(R.drawable.btn_sonido_off_grande);
			else soundButton.setImageResource(R.drawable.btn_sonido_off);
		}
		// tapeteIndex indexes the three-entry back and deck arrays, so it must stay in 0..2.
		// fondoIndex must stay in 0..4.
		tapeteIndex = prefs.getInt("reverso", 0);
		int fondoIndex = prefs.getInt("tablero", 0);
		String playerText = prefs.getString("jugador", getResources().getString(R.string.tv_tus_cartas));
		int velocidadIndex = prefs.getInt("velocidad", 1);
		// Speed index 0, 1 or 2 maps to 1000, 500 or 250 ms per deal step. Other values keep the
		// previous delay.
		switch (velocidadIndex) {
		case 0:
			dealDelayMs = 1000;
			break;
		case 1:
			dealDelayMs = 500;
			break;
		case 2:
			dealDelayMs = 250;
			break;
		}

		playerCardsText.setText(playerText);
		player2CardsText.setText(playerText);
		// On SDK 10 and below, the default table is tiled as a repeating bitmap instead of using
		// the stock background drawable.
		if (Build.VERSION.SDK_INT <= 10 && fondoIndex == 0) {
			Drawable dw = getResources().getDrawable(R.drawable.tapete0);
			BitmapDrawable bitmap_dw = (BitmapDrawable) dw;
			bitmap_dw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			tableLayout.setBackgroundDrawable(bitmap_dw);
		} else tableLayout.setBackgroundDrawable(getResources().getDrawable(fondosDrawable[fondoIndex]));

		// Cargar reverso de carta
		reversoView.setImageDrawable(getResources().getDrawable(reversoDrawables[tapeteIndex]));

		// Cargar mazo
		deckView.setImageResource(mazoDrawables[tapeteIndex]);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Left positions are only valid after layout, so they are refreshed on every focus change
		// for flyCard.
		cpuLeft = cpuView.getLeft();
		humanoLeft = humanoView.getLeft();
		// The duration screen is opened once, on the first focus gain. Its result (request 1) is
		// what first enables the chips.
		if (firstFocus) {
			Intent intent = new Intent(getApplicationContext(), DuracionPartidaBj.class);
			startActivityForResult(intent, 1);
			firstFocus = false;
		}
	}

	public void hideSplitArrow() {
		if (splitArrowShown) {
			splitArrowView.clearAnimation();
			splitArrowView.setVisibility(View.INVISIBLE);
			splitArrowShown = false;
		}
	}
}
