/*
 * Drives the app from its launch intent through each screen it opens, twice in one test, and
 * checks the order of the screens. setUp gives the test a fresh server from MallTest and empty
 * preferences, so the first run starts with nothing stored. The second run keeps the preferences
 * the first run wrote, which is why it skips the guide. run builds each activity from the intent
 * its predecessor started, renders it through save, and stops at the tab host.
 */
package com.bravenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as `mvn -B test -Dtest=StartAppTest` runs it: the stand-in mall server, the
 * launcher that the manifest names, and the screens it leads to on a first and a second run, each
 * saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Before
	public void setUp() throws Exception {
		MallTest.server();
		MallTest.resetPreferences();
	}

	@Test
	public void firstRunShowsTheGuideThenTheTabsAndSecondRunGoesStraightToTheTabs() throws Exception {
		// The first run has no stored flags, so Welcome leads to Guide before the tabs; get(2)
		// throws if fewer than three screens were shown.
		List<String> first = run("first-run");
		assertEquals("Welcome_Activity", first.get(0));
		assertEquals("Guide_Activity", first.get(1));
		assertEquals("TabHost_Activity", first.get(2));
		List<String> second = run("second-run");
		assertEquals("Welcome_Activity", second.get(0));
		assertEquals("TabHost_Activity", second.get(1));
	}

	/** Starts the launcher and follows the screens it opens; returns their names. */
	static List<String> run(String name) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		List<String> shown = new ArrayList<String>();
		Intent next = launch;
		// At most five screens are followed, so a cycle of screens cannot hang the test; the tab
		// host normally ends the walk first.
		while (next != null && shown.size() < 5) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			shown.add(type.getSimpleName());
			// Advances the main looper clock three seconds so that posts delayed up to that long
			// run before the next intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			if (activity instanceof Guide_Activity) {
				Guide_Activity guide = (Guide_Activity) activity;
				((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
				// Lets the page change settle, because the open button is checked as visible only
				// on the third page (index 2).
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(View.VISIBLE, guide.openButton.getVisibility());
			}
			if (activity instanceof TabHost_Activity) {
				// Gives background requests time to answer, so the following idle delivers their
				// replies and the saved screen shows loaded content.
				Thread.sleep(300);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// File names carry the run name and the 1-based position, e.g.
			// first-run-2-Guide_Activity.png.
			save(activity, name + "-" + shown.size() + "-" + type.getSimpleName());
			if (activity instanceof Guide_Activity) {
				((Guide_Activity) activity).openButton.performClick();
			}
			// getNextStartedActivity consumes the intent; null ends the loop.
			next = shadowOf(activity).getNextStartedActivity();
			// The tab host is the last screen walked: anything it starts is ignored.
			if (activity instanceof TabHost_Activity) {
				next = null;
			}
		}
		System.out.println(name + " showed: " + shown);
		return shown;
	}

	static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Lays the window out at a fixed 720x1280, so every PNG has the same size whatever display
		// Robolectric simulates.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File folder = new File("target/screens");
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
			// PNG is lossless, so the quality 100 has no effect; a false return from compress
			// fails the test.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
