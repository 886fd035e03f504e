package com.cyviren.perfecttools.jyzj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;

import com.cyviren.perfecttools.jyzj.view.XListView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import guideapi.GuideApiServer;

/**
 * Runs the app under Robolectric against the stand-in guide API (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GuideTestCase {

	/**
	 * One server per test class.
	 */
	@BeforeClass
	public static void startServer() {
		GuideApiServer.start();
	}

	@Before
	public void resetServer() {
		// Cleared before each test so recorded requests and state don't carry over.
		GuideApiServer.reset();
	}

	/** Runs the main looper until the condition holds: the app's requests answer on pool threads. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Fails after 15 seconds instead of hanging the run.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs callbacks the pool threads posted to the main thread before checking.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(10);
		}
	}

	/** Taps the list's footer, which asks its listener for the next page. */
	public static void loadMore(XListView list) {
		ListAdapter adapter = list.getAdapter();
		// The last adapter position is the footer. Clicking it does nothing if load more is off or
		// a load is running.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	/** The device reports no connection (GetSystemInfo.getNetWorkType returns 0). */
	public static void setNoNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
