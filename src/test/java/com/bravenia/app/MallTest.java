package com.bravenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.stub.MallServer;

import java.util.function.BooleanSupplier;

/** Test helper: one stand-in mall server for the test run, and waiting for its replies. */
public class MallTest {

	private static MallServer server;

	/** Starts the stand-in server once and points the app at it. */
	public static MallServer server() throws Exception {
		if (server == null) {
			server = MallServer.start();
		}
		ApiUrls.baseUrl = server.url();
		return server;
	}

	/** Empties the app's preferences, which outlive a test in the PrefsHelper singleton. */
	public static void resetPreferences() {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		context.getSharedPreferences("bravenia.cc", android.content.Context.MODE_PRIVATE).edit().clear().commit();
		try {
			java.lang.reflect.Field instance = com.bravenia.cc.util.PrefsHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
