/*
 * Reacts to any checked change in a RadioGroup by replaying one Animation on the PrefsBj
 * backInclude; the fade listener it creates reaches backInclude through panel.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * On any radio change, plays the animation on backInclude. BjBackFadeListener then hides it.
 */
class BjBackChangeListener implements RadioGroup.OnCheckedChangeListener {

	final PrefsBj panel;
	final Animation animation;
	
	BjBackChangeListener(PrefsBj panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is ignored, so every selection runs the same animation.
		panel.backInclude.startAnimation(this.animation);
		// A fresh listener is attached on each change, replacing the earlier one.
		this.animation.setAnimationListener(new BjBackFadeListener(this));
	}
}
