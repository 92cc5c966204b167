/*
 * Animation listener that BjOptionsClickListener attaches to bjRotateAnim; when the rotation ends
 * it calls openBjPrefs on the Inicio held by that click listener, while start and repeat do
 * nothing.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class BjOptionsAnimationListener implements Animation.AnimationListener
 {
	final BjOptionsClickListener cl;

	/**
	 * Constructor de la clase
	 * @param cl
	 */
	BjOptionsAnimationListener(BjOptionsClickListener cl)
	 {
	  this.cl = cl;
	 }

	/**
	 * Metodo que se ejecuta si se termina la animación del control bjOptionsButton
	 * @param animation Objeto de la clase Animation
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		cl.inicio.openBjPrefs();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
 }
