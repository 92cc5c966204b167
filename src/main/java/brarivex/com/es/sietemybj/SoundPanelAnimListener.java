package brarivex.com.es.sietemybj;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * On any radio change, plays the animation on backInclude. SecondFadeOutListener then hides it.
 */
class SoundPanelAnimListener implements RadioGroup.OnCheckedChangeListener {

	final PrefsBj panel;
	final Animation animation;
	
	SoundPanelAnimListener(PrefsBj panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		panel.backInclude.startAnimation(this.animation);
		// A fresh listener is attached on each change, replacing the earlier one.
		this.animation.setAnimationListener(new SecondFadeOutListener(this));
	}
}
