/*
 * Replaces Robolectric's Toast.makeText so that every text toast carries the platform's text-toast
 * view, and code that restyles it can run on the JVM.
 */
package brarivex.com.es.sietemybj;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host setting for the start and the tests, not part of the app: Robolectric's Toast.makeText
 * gives a toast without a view, while a device at the app's target (29) gives a text toast the
 * platform's text-toast view, which showToast in VentanaFinal and VentanaFinalBj styles.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// Without this view, getView() on the toast would give null to the styling code.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
