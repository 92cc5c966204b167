package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * On any radio change, plays the animation on backgroundInclude. FadeOutListener then hides it.
 */
class PrefsPanelAnimListener implements RadioGroup.OnCheckedChangeListener {
	final PrefsBj panel;
	final Animation animation;

	PrefsPanelAnimListener(PrefsBj panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		panel.backgroundInclude.startAnimation(this.animation);
		// A fresh FadeOutListener is attached on each change, replacing the earlier one.
		this.animation.setAnimationListener(new FadeOutListener(this));
	}
}
