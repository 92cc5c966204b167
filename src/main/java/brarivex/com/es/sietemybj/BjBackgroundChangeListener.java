/*
 * Reacts to any checked change in a RadioGroup by replaying one Animation on the PrefsBj
 * backgroundInclude, leaving the hide step to BjBackgroundFadeListener through panel.
 */
package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * On any radio change, plays the animation on backgroundInclude. BjBackgroundFadeListener then hides it.
 */
class BjBackgroundChangeListener implements RadioGroup.OnCheckedChangeListener {
	final PrefsBj panel;
	final Animation animation;

	BjBackgroundChangeListener(PrefsBj panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is ignored, so every selection triggers the same animation.
		panel.backgroundInclude.startAnimation(this.animation);
		// A fresh BjBackgroundFadeListener is attached on each change, replacing the earlier one.
		this.animation.setAnimationListener(new BjBackgroundFadeListener(this));
	}
}
