/*
 * Reacts to any checked change in a RadioGroup by replaying one Animation on the PrefsBj
 * animationGroup; BjAnimationFadeListener later reaches that group through this listener's panel
 * field.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * On any radio change, plays the animation on animationGroup. BjAnimationFadeListener then hides it.
 */
class BjAnimationChangeListener implements RadioGroup.OnCheckedChangeListener {

	final PrefsBj panel;
	final Animation animation;
	
	BjAnimationChangeListener(PrefsBj panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is ignored, so every selection triggers the same animation.
		panel.animationGroup.startAnimation(this.animation);
		// A fresh listener is attached on each change.
		this.animation.setAnimationListener(new BjAnimationFadeListener(this));
	}
}
