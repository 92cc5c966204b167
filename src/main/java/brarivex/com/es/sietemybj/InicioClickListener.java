package brarivex.com.es.sietemybj;

import android.view.View;

class InicioClickListener implements View.OnClickListener {
	
	final Inicio activity;
	
	InicioClickListener(Inicio activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sieteOptionsButton.startAnimation(activity.sieteRotateAnim);
		activity.sieteRotateAnim.setAnimationListener(new InicioAnimationEndListener(this));
	}	
}
