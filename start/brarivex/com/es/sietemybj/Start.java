/*
 * Starts whichever activity the manifest names as launcher, under Robolectric with native
 * graphics. Before that it routes http and https through a RecordsServer whose certificates
 * HttpsURLConnection is told to trust. It then idles the main looper for one second, draws the
 * decor view into a bitmap and writes it as a PNG named after the launcher class. The server is
 * stopped in finally, even when the launch or the drawing throws.
 */
package brarivex.com.es.sietemybj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import records.RecordsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README): launches the manifest's launcher activity under Robolectric, with
 * the stand-ins of stubs/ and the records server stand-in reached as the JVM's HTTP and HTTPS proxy
 * (trusting the certificates it makes), and writes a picture of the screen to target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		RecordsServer server = RecordsServer.start();
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", "" + server.port());
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The intent comes from the app's own package, so changing the launcher in the
			// manifest changes what starts, with no edit here.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// One second of looper time lets work that the activity posts with short delays run
			// before the screen is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

			// createBitmap throws on a zero width or height, so this relies on setup having laid
			// out the decor view.
			Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
					activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
			activity.getWindow().getDecorView().draw(new Canvas(bitmap));
			// The target folder must exist in the working directory, or FileOutputStream throws.
			File png = new File("target/" + launcher.getSimpleName().toLowerCase() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(launcher.getSimpleName() + " started; screen written to " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
