/*
 * Click handler for Inicio's bjOptionsButton that defers opening the preferences until the
 * rotation finishes, by pairing startAnimation with a new BjOptionsAnimationListener.
 */
package brarivex.com.es.sietemybj;

import android.view.View;

class BjOptionsClickListener implements View.OnClickListener
 {
	 final Inicio inicio;

	 /**
	  * Constructor de la clase con parametro
	  * @param inicio1 Recibe el contexto de la clase Inicio para interacccionar con los controles alli alojados
	  */
	 BjOptionsClickListener(Inicio inicio1)
	 {
		this.inicio =inicio1;
	 }

	 @Override
	 public void onClick(View v)
	 {
		 // ponemos en marcha la animación del botón bjOptionsButton
		 // al acabar la animación se llama a openBjPrefs
		 inicio.bjOptionsButton.startAnimation(inicio.bjRotateAnim);
		 // Each click replaces the animation's listener, so only the newest one receives the end
		 // callback.
		 inicio.bjRotateAnim.setAnimationListener(new BjOptionsAnimationListener(this));
	 }
 }
