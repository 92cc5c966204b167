/*
 * Animation listener for a chip button's move in a Siete game: on start it locks bet input and may
 * play the selection sound, and on end it unlocks input, updates the balance text and leaves a
 * fixed ImageView copy of the chip at the given margins.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ChipMoveListener implements Animation.AnimationListener {

	final Siete siete;
	final ImageButton boton;
	final int padding;
	final int marginIzq;
	final int marginArr;

	ChipMoveListener(Siete siete, ImageButton boton, int padding, int marginIzq, int marginArr) {
		this.siete = siete;
		this.boton = boton;
		this.padding = padding;
		this.marginIzq = marginIzq;
		this.marginArr = marginArr;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		siete.enableControls();
		// The balance shows humanBalance minus roundBet, e.g. 500 and 50 show 450 followed by
		// txt_moneda; humanBalance itself is not changed here.
		siete.humanBalanceText.setText(siete.humanBalance - siete.roundBet + siete.getResources().getString(R.string.txt_moneda));
		//creo un imageview provisional para que se muestre la ficha al terminar la animación 
		ImageView ivAux = new ImageView(siete.getApplicationContext());
		// The id is betChipCount plus 499, e.g. betChipCount 1 gives 500.
		ivAux.setId(siete.betChipCount + 499);
		// The button tag must hold an integer index into arrIdFichas, or parseInt throws.
		ivAux.setImageResource(siete.arrIdFichas[Integer.parseInt("" + boton.getTag())]);
		ivAux.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(marginIzq, marginArr, 0, 0);
		ivAux.setLayoutParams(params);
		siete.gameLayout.addView(ivAux);
		// clearAnimation removes the finished animation from the button, while the copy added
		// above stays in the layout.
		boton.clearAnimation();
		siete.clearBetsButton.setEnabled(true);
		boton.setPressed(false);
		siete.enableBetButtons();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		siete.clearBetsButton.setEnabled(false);
		siete.disableBetButtons();
		if (siete.soundOn) {
			siete.soundManager.playSound(siete.idSonidoSeleccion, 0);
		}
	}

}
