/*
 * Runs when the end animation on gameLayout finishes. It hides the layout, starts VentanaFinal
 * with the human balance and the round count as extras, and finishes the Siete activity, so the
 * ended game leaves the back stack.
 */
package brarivex.com.es.sietemybj;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class SieteOpenFinalScreenListener implements Animation.AnimationListener
 {
	final Siete siete;

	/**
	 * Constructor de la clase
	 * @param siete actividad Siete cuyo juego termina
	 */
	SieteOpenFinalScreenListener(Siete siete)
	 {
	  this.siete = siete;
	 }

	/**
	 * Metodo que se ejecuta si se termina la animación del control gameLayout
	 * @param animation Objeto de la clase Animation
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	 {
	  // oculta el layout gameLayout
	  siete.gameLayout.setVisibility(View.INVISIBLE);

	  Intent ventanaFinal = new Intent(siete.getApplicationContext(), VentanaFinal.class);
	  ventanaFinal.putExtra("saldo", siete.humanBalance);
	  // Both extras are read from the activity when the animation ends, so they carry its values
	  // at that moment.
	  ventanaFinal.putExtra("totalRondas", siete.roundDuration);

	  siete.startActivity(ventanaFinal);
	  siete.finish();
	 }

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
 }
