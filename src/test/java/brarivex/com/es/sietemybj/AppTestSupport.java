/*
 * Robolectric helpers shared by the table tests. Time moves only when idle runs the paused main
 * looper, so clicks and touches idle with zero delay to run what they post, and tests advance the
 * clock by chosen amounts to let animations and delayed runnables fire. table builds an activity,
 * replaces its deck with setDeck before the window gains focus, then answers the match-length
 * request with chooseDuration. launch and started read what an activity asked to start, so tests
 * can follow the app from screen to screen.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user does: wait, click and touch what is shown and enabled, and open the
 * screens that the app starts.
 */
class AppTestSupport {

	/**
	 * Advances the main looper's clock by ms and runs every task due within that time, in order;
	 * idle(0) runs only what is already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Clicks a view that a user could click: shown and enabled. */
	static void click(View view) {
		assertTrue("not shown: " + view, view.isShown());
		assertTrue("not enabled: " + view, view.isEnabled());
		view.performClick();
		// Runs whatever the click posted with no delay before the caller checks the result.
		idle(0);
	}

	/**
	 * Sends one MotionEvent at point (1, 1) of the view with down and event time both now; unlike
	 * click, it checks neither shown nor enabled, and tests use ACTION_DOWN alone to place chips.
	 */
	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		idle(0);
	}

	/** Fails when a shown view and another one overlap on the screen, so that one hides the other. */
	static void assertApart(View view, View... others) {
		assertTrue("not shown: " + view, view.isShown());
		for (View other : others) {
			// Hidden others are skipped, and views that only touch at an edge pass, since
			// Rect.intersects needs a positive overlap.
			assertFalse(view + " overlaps " + other, other.isShown() && Rect.intersects(onScreen(view), onScreen(other)));
		}
	}

	private static Rect onScreen(View view) {
		int[] at = new int[2];
		// Window coordinates put both views in one frame even when they sit in different parents.
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/** Starts the activity that an intent names, as the app's startActivity does. */
	static Activity launch(Intent intent) {
		// The class named by the intent is loaded and built with that intent, so the launched
		// activity sees the same extras.
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A class that fails to load becomes an AssertionError, so the test fails without a
			// throws clause.
			throw new AssertionError(e);
		}
	}

	/** The intent of the next activity that this one started, or null. */
	static Intent started(Activity activity) {
		// Each call removes the intent it returns, so a second call gives the next start, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Opens the match-length screen that the activity asks for with request 1, picks a length and
	 * hands the result back, as the duration screens of both games do.
	 */
	static void chooseDuration(Activity table, int radioId) {
		// Takes the pending for-result start off the queue; this must follow the table's own
		// request.
		ShadowActivity.IntentForResult request = shadowOf(table).getNextStartedActivityForResult();
		Activity duration = launch(request.intent);
		click(duration.findViewById(radioId));
		click(duration.findViewById(R.id.bt_continuar));
		// The table gets the duration screen's result code and data as if that screen had
		// returned.
		shadowOf(table).receiveResult(request.intent, shadowOf(duration).getResultCode(),
				shadowOf(duration).getResultIntent());
	}

	/** Intent with the card sizes that Inicio sends to a table. */
	static Intent tableIntent(Class<? extends Activity> table) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), table);
		intent.putExtra("anchoCarta", 66);
		intent.putExtra("altoCarta", 100);
		intent.putExtra("anchoDisp", 320);
		intent.putExtra("altoDisp", 470);
		return intent;
	}

	/**
	 * A table with its deck in a known order (first the given cards, then the rest ascending) and
	 * the match length chosen, as at its first focus.
	 */
	static <T extends Activity> T table(Class<T> cls, int radioId, int... first) {
		// setup runs create, start and resume, but not focus; focus comes only after the deck is
		// replaced.
		ActivityController<T> controller = Robolectric.buildActivity(cls, tableIntent(cls)).setup();
		T table = controller.get();
		setDeck(table, first);
		// chooseDuration runs after focus because it reads the for-result request the table has
		// issued by then.
		controller.windowFocusChanged(true);
		chooseDuration(table, radioId);
		return table;
	}

	static void setDeck(Activity table, int... first) {
		// Siete tables use 40 cards, Bj tables 52. Example for Bj with first = {9, 8}: the deck
		// starts 9, 8, then 0 to 7 and 10 to 51 in order. A repeated card makes the fill run one
		// slot past the end and throw ArrayIndexOutOfBoundsException, as does an index of n or
		// more.
		int n = table instanceof Siete ? 40 : 52;
		int[] deck = new int[n];
		boolean[] used = new boolean[n];
		for (int k = 0; k < first.length; k++) {
			deck[k] = first[k];
			used[first[k]] = true;
		}
		int k = first.length;
		for (int c = 0; c < n; c++) if (!used[c]) deck[k++] = c;
		if (table instanceof Siete) ((Siete) table).deckOrder = deck;
		else ((Bj) table).deck = deck;
	}

	/** The drawable resource an ImageView shows. */
	static int shown(View view) {
		// Reads the resource id the drawable was created from; a view that is not an ImageView
		// throws ClassCastException.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** Waits for work of a background thread (AsyncTask) to reach the main looper. */
	static void waitFor(BooleanSupplier condition) {
		// Polls every 20 ms and drains the main looper between checks so that results posted from
		// the background thread run; after 15 s of wall-clock time the assertion fails.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
