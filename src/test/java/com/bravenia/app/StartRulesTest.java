/*
 * Checks single rules that the start path rests on: a launch URI carried through the welcome
 * screen, tab switching, the double-back exit, and one request's round trip through
 * DHActivity.request and DHResponseHandler. setUp resets the server and the preferences before
 * each test. The Screen subclass records what onResponse receives, and its flag starts at -1 so
 * that waitFor can tell when a reply has arrived. Several tests read fields such as tabManager,
 * exitPending and the server's seen Request directly.
 */
package com.bravenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.bravenia.cc.bravenia.Bravenia_Fragment;
import com.bravenia.cc.cart.Cart_Fragment;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.main.Main_Fragment;
import com.bravenia.cc.more.Setting_Fragment;
import com.bravenia.stub.MallServer;
import com.bravenia.stub.Request;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules that the start path rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

	private MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
	}

	@Test
	public void aLaunchUriIsKeptWhenTheGuideWasSeen() {
		// firstOpen=1 marks the guide as already seen, so the welcome screen must go straight to
		// the tabs.
		com.bravenia.cc.util.PrefsHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
				.putInt("firstOpen", 1);
		Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("bravenia://product/3"));
		Welcome_Activity welcome = Robolectric.buildActivity(Welcome_Activity.class, launch).setup().get();
		// Runs posts delayed up to three seconds, by which time the welcome screen has started its
		// next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(TabHost_Activity.class.getName(), next.getComponent().getClassName());
		// The default -1 shows up only if the getTab extra is missing.
		assertEquals(0, next.getIntExtra("getTab", -1));
		DHApplication app = (DHApplication) welcome.getApplication();
		assertTrue(app.isOpenedFromUri());
		assertEquals("bravenia://product/3", app.getLaunchUri());
	}

	@Test
	public void eachTabShowsItsFragment() {
		// Starting on tab 3 checks that the intent's tab is created before any click.
		Intent intent = new Intent().putExtra("getTab", 3);
		TabHost_Activity tabs = Robolectric.buildActivity(TabHost_Activity.class, intent).setup().get();
		assertTrue(tabs.tabManager.getFragment(3) instanceof Bravenia_Fragment);
		Class[] shown = { Main_Fragment.class, Setting_Fragment.class, Cart_Fragment.class,
				Bravenia_Fragment.class };
		for (int i = 0; i < 4; i++) {
			((android.view.ViewGroup) tabs.findViewById(R.id.tab_bar)).getChildAt(i).performClick();
			assertEquals(i, tabs.tabManager.getCurrentTab());
			assertTrue(shown[i].isInstance(tabs.tabManager.getFragment(i)));
			// Checks tabs 0..i, which the clicks so far have created; exactly the current one may
			// be visible.
			for (int j = 0; j <= i; j++) {
				assertEquals(i == j, tabs.tabManager.getFragment(j).isVisible());
			}
		}
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
		// exitPending is static and can be left set by an earlier test, so it is cleared before
		// the first press.
		TabHost_Activity.exitPending = false;
		TabHost_Activity tabs = Robolectric.buildActivity(TabHost_Activity.class).setup().get();
		tabs.onBackPressed();
		assertFalse(tabs.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// Waits past the two-second window, so the next press again only shows the toast and opens
		// a new window, which the third press then uses.
		Thread.sleep(2300);
		tabs.onBackPressed();
		assertFalse(tabs.isFinishing());
		tabs.onBackPressed();
		assertTrue(tabs.isFinishing());
	}

	/** A screen that records its replies. */
	static class Screen extends DHActivity {
		JSONObject reply;
		String recode;
		/**
		 * Stays -1 until onResponse runs, which lets waitFor detect the reply; the test's flag 7
		 * differs from it.
		 */
		int flag = -1;

		@Override
		public void onResponse(JSONObject response, String recode, int flag) {
			this.reply = response;
			this.recode = recode;
			this.flag = flag;
		}
	}

	@Test
	public void aRequestCarriesTheTokenAndTheBase64BodyAndItsReplyComesBackWithItsFlag()
			throws Exception {
		final Request[] seen = new Request[1];
		// Keeps the incoming request for the asserts and echoes its params back under recode 5.
		server.on("test/echo", request -> {
			seen[0] = request;
			return MallServer.reply("5", "echo", request.params());
		});
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("name", "tester");
		params.put("page", "2");
		// The params pass through encodeParamsWithLog and come back from the server, so name and
		// page in the reply prove that the body round-trips.
		screen.request("test/echo", 2, 7, HttpHelper.encodeParamsWithLog(params));
		MallTest.waitFor(() -> screen.flag != -1);
		// cityId and the token's platform are sent by the app with every request, not taken from
		// params.
		assertEquals("1", seen[0].cityId());
		assertEquals("android", seen[0].token.getString("platform"));
		assertEquals("5", screen.recode);
		assertEquals(7, screen.flag);
		assertEquals("tester", screen.reply.getJSONObject("datalist").getString("name"));
		assertEquals("2", screen.reply.getJSONObject("datalist").getString("page"));
	}

	@Test
	public void aReplyWithoutRecodeIsDroppedAndAFailedStatusShowsAToast() throws Exception {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		DHResponseHandler handler = new DHResponseHandler(screen);
		// Feeds the handler a reply body that has no recode directly, without the network;
		// onResponse must not see it.
		handler.handleMessage(Message.obtain(handler, 3, 0, 0, "{\"remsg\":\"no code\"}"));
		assertNull(screen.reply);
		// A path the server has no handler for makes the call fail, so the failure toast shows and
		// onResponse is still not called.
		screen.request("no/such/call", 1, 2);
		MallTest.waitFor(() -> "访问网络失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(screen.reply);
	}
}
