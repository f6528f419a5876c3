package com.bravenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.stub.MallServer;

import java.util.function.BooleanSupplier;

/** Test helper: a fresh stand-in mall server for each test, and waiting for its replies. */
public class MallTest {

	private static MallServer server;
	private static Object serverTest;

	/** Starts the stand-in server, with its seed store, once a test and points the app at it. */
	public static MallServer server() throws Exception {
		if (serverTest != org.robolectric.RuntimeEnvironment.getApplication()) {
			if (server != null) {
				finishRequests();
				server.stop();
			}
			server = MallServer.start();
			serverTest = org.robolectric.RuntimeEnvironment.getApplication();
			// replies that CacheManager kept for an earlier test's store
			java.io.File[] cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication()
					.getCacheDir(), "replies").listFiles();
			for (int i = 0; cached != null && i < cached.length; i++) {
				cached[i].delete();
			}
		}
		ApiUrls.baseUrl = server.url();
		return server;
	}

	/**
	 * Lets the requests that an earlier test left running, and those their replies start, finish
	 * against that test's server: they all share HttpHelper's one reply tag with this test's.
	 */
	public static void finishRequests() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			// a request can answer between idle() and this check, leaving its reply queued
			quiet = requestsRunning() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
		}
	}

	private static boolean requestsRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getClass().getName().startsWith("com.bravenia.cc.http.Request")) {
				return true;
			}
		}
		return false;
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
