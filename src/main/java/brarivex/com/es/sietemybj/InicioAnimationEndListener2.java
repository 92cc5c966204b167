package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class InicioAnimationEndListener2 implements Animation.AnimationListener
 {
	final InicioClickListener2 InicioClickListener2;

	/**
	 * Constructor de la clase
	 * @param InicioClickListener2
	 */
	InicioAnimationEndListener2(InicioClickListener2 InicioClickListener2)
	 {
	  this.InicioClickListener2 = InicioClickListener2;
	 }

	/**
	 * Metodo que se ejecuta si se termina la animación del control bjOptionsButton
	 * @param animation Objeto de la clase Animation
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		InicioClickListener2.inicio.openBjPrefs();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
 }
