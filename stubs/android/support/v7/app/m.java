/*
 * Stand-in for the support library's activity base class of PrefsSiete and PrefsBj, which the code
 * names under a shortened name that no served library has: a plain Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class m extends Activity {
}
