package brarivex.com.es.sietemybj;

import android.view.animation.Animation;

class InicioAnimationEndListener implements Animation.AnimationListener{
	
	final InicioClickListener cl;
	
	InicioAnimationEndListener(InicioClickListener cl){
		this.cl = cl;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cl.activity.openSietePrefs();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	
}
