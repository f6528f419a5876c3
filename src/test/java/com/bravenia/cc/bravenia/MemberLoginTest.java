/*
 * Drives login, the member centre fragment, password reset and mobile and card binding against a
 * MallServer, checking toasts, started intents, preferences and the stored member JSON. Members go
 * straight into server.store through member(), with an access token in preferences only when
 * asked. The fragment is hosted in a bare FragmentActivity or in TabHost_Activity. Tests that
 * leave the tab pause and stop its controller, drive the next screen built on its own, then
 * restart and resume the tab to check that it shows fresh member data. Screen changes are read
 * through nextScreen, which consumes each started intent.
 */
package com.bravenia.cc.bravenia;

import static com.bravenia.cc.bravenia.MemberAccountTest.toast;
import static com.bravenia.cc.bravenia.MemberAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.stub.MallServer;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in, the member centre tab, resetting the password and binding a mobile and a card. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

	private MallServer server;
	/**
	 * Application whose preferences hold the access token the screens use to tell whether someone
	 * is logged in.
	 */
	private DHApplication app;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
		app = (DHApplication) RuntimeEnvironment.getApplication();
		// loginRequested is static on the fragment and would otherwise keep its value between
		// tests; the card binding test expects it to stay 0.
		Bravenia_Fragment.loginRequested = 0;
	}

	/**
	 * Adds a member whose password is pw in encoded form, with token token-<name> and the given
	 * mobile; the token reaches preferences only when loggedIn is true, and the stored object is
	 * returned so later asserts see what the server changed.
	 */
	JSONObject member(String name, String mobile, boolean loggedIn) throws Exception {
		JSONObject member = new JSONObject().put("id", name).put("name", name)
				.put("password", PasswordEncoder.encode("pw")).put("accessToken", "token-" + name)
				.put("mobile", mobile).put("balance", "0.00").put("points", "0");
		server.store.getJSONArray("members").put(member);
		if (loggedIn) {
			app.getPreferences().edit().putString("accessToken", "token-" + name).commit();
		}
		return member;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next screen
	 * started and null once none remain; two calls in a row thus prove whether a click started one
	 * screen or more.
	 */
	static String nextScreen(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Empty fields are refused locally and asserted at once; the wrong password and the unknown
	 * user wait for the server's toast. tester with 123456 must finish with result code 1 and
	 * leave token-tester-1 in preferences.
	 */
	@Test
	public void logsInWithTheRightPasswordOnly() throws Exception {
		Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("账号为空!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_username, "tester");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("密码为空!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_pass, "wrong");
		login.findViewById(R.id.login_btn).performClick();
		toast("用户名或密码错误");
		type(login, R.id.login_et_username, "nobody");
		login.findViewById(R.id.login_btn).performClick();
		toast("用户未注册，请先注册！");
		type(login, R.id.login_et_username, "tester");
		type(login, R.id.login_et_pass, "123456");
		login.findViewById(R.id.login_btn).performClick();
		MallTest.waitFor(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals("token-tester-1", app.getPreferences().getString("accessToken", ""));
	}

	/**
	 * Adds a new fragment into the host's content view; executePendingTransactions runs the commit
	 * now, so the fragment's views exist on return.
	 */
	Bravenia_Fragment memberTab(FragmentActivity host) {
		Bravenia_Fragment fragment = new Bravenia_Fragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/**
	 * The card label is awaited as the sign that member data has loaded; the expected name,
	 * balance, points and mobile are those of the seeded tester member.
	 */
	@Test
	public void memberCentreShowsTheMemberAndOpensEachEntry() throws Exception {
		app.getPreferences().edit().putString("accessToken", "token-tester-1").commit();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		memberTab(host);
		TextView card = (TextView) host.findViewById(R.id.bravenia_rlTv);
		MallTest.waitFor(() -> card.getText().length() > 0);
		assertEquals("tester", ((TextView) host.findViewById(R.id.bravenia_tv_name)).getText().toString());
		assertEquals("500.00", ((TextView) host.findViewById(R.id.bravenia_tv_advance)).getText().toString());
		assertEquals("1000", ((TextView) host.findViewById(R.id.bravenia_tv_integral)).getText().toString());
		assertEquals("13800000000", ((TextView) host.findViewById(R.id.bravenia_ll_rlTv)).getText().toString());
		assertEquals("未绑定会员卡", card.getText().toString());
		assertEquals(View.GONE, host.findViewById(R.id.bravenia_ll_unlog).getVisibility());

		// entries[i] must open screens[i], so both arrays keep the same length and order;
		// nextScreen consumes each intent, so every pass sees only the screen its own click
		// started.
		int[] entries = { R.id.bravenia_layout_money, R.id.bravenia_tv_edit, R.id.bravenia_ll_myorder,
				R.id.bravenia_ll_myactivity, R.id.bravenia_ll_mycollect, R.id.bravenia_ll_myaddress,
				R.id.bravenia_ll_modifypass, R.id.bravenia_ll_two_code, R.id.bravenia_ll_setting };
		Class<?>[] screens = { MoneyAndIntegralList_Activity.class, Member_Activity.class, Myorder.class,
				Myactivity_Activity.class, CollectTab_Activity.class, AddressManage_Activity.class,
				ModifyPass_Activity.class, CaptureActivity.class, Setting_Activity.class };
		for (int i = 0; i < entries.length; i++) {
			host.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(host));
		}

		// Quit must clear the token to an empty string and open the login screen.
		host.findViewById(R.id.bravenia_btn_quit).performClick();
		assertEquals("", app.getPreferences().getString("accessToken", ""));
		assertEquals(Login_Activity.class.getName(), nextScreen(host));
	}

	/**
	 * With no token the fragment must start Login_Activity and show the logged-out block.
	 */
	@Test
	public void memberCentreAsksForALoginWhenLoggedOut() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		memberTab(host);
		MallTest.waitFor(() -> Login_Activity.class.getName().equals(nextScreen(host)));
		assertEquals(View.VISIBLE, host.findViewById(R.id.bravenia_ll_unlog).getVisibility());
	}

	/**
	 * Empty and malformed numbers and mismatched passwords are checked locally; 13611111111
	 * belongs to no member, so that reply comes from the server and is awaited.
	 */
	@Test
	public void passwordResetRefusesBadInput() throws Exception {
		PassMobile_Activity activity = Robolectric.buildActivity(PassMobile_Activity.class).setup().get();
		activity.findViewById(R.id.mp_btn_code).performClick();
		assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.mp_et_mobile, "12345");
		activity.findViewById(R.id.mp_btn_code).performClick();
		assertEquals("手机格式不正确！", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.mp_et_mobile, "13611111111");
		activity.findViewById(R.id.mp_btn_code).performClick();
		toast("此号码未绑定");
		type(activity, R.id.mp_et_pass, "a");
		type(activity, R.id.mp_et_checkpass, "b");
		activity.findViewById(R.id.btn_modify).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindingRefusesABoundMobileAndBindsAMemberCard() throws Exception {
		JSONObject member = member("binder", "", true);
		BindMobile_Activity bind = Robolectric.buildActivity(BindMobile_Activity.class).setup().get();
		bind.findViewById(R.id.bm_btn_verify).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// 13800000000 is the seeded tester's mobile, so the server refuses to bind it again.
		type(bind, R.id.bm_ed_phones, "13800000000");
		bind.findViewById(R.id.bm_btn_verify).performClick();
		toast("此号码已被绑定");

		BindBraveniaCard_Activity card = Robolectric.buildActivity(BindBraveniaCard_Activity.class).setup().get();
		View submit = card.findViewById(R.id.commit);
		submit.performClick();
		assertEquals("没有填写验证码", ShadowToast.getTextOfLatestToast());
		type(card, R.id.bm_ed_verify, "0000");
		submit.performClick();
		assertEquals("验证码填写不正确", ShadowToast.getTextOfLatestToast());
		// Clicking verifys draws a fresh code into card.verifyCode; it is typed upper-cased, so
		// the screen's comparison must accept that form.
		card.findViewById(R.id.verifys).performClick();
		type(card, R.id.bm_ed_verify, card.verifyCode.toUpperCase());
		submit.performClick();
		assertEquals("卡号不能为空！", ShadowToast.getTextOfLatestToast());
		type(card, R.id.bm_ed_phone, "6222000011112222");
		type(card, R.id.bd_cvv2_hint, "123");
		submit.performClick();
		MallTest.waitFor(card::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("6222000011112222", member.getString("card"));
		// Binding a card must not have made the member tab ask for a login.
		assertTrue(Bravenia_Fragment.loginRequested == 0);
	}

	/**
	 * peekNextStartedActivity waits without consuming; the two nextScreen calls then show that
	 * exactly one screen, BindMobile_Activity, was started, and the card label must be unchanged.
	 */
	@Test
	public void bindMobileRowOpensOnlyItsOwnScreen() throws Exception {
		member("unbound", "", true);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		memberTab(host);
		TextView card = (TextView) host.findViewById(R.id.bravenia_rlTv);
		MallTest.waitFor(() -> card.getText().length() > 0);
		host.findViewById(R.id.bravenia_ll_bindmobiless).performClick();
		MallTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		assertEquals(BindMobile_Activity.class.getName(), nextScreen(host));
		assertEquals(null, nextScreen(host));
		assertEquals("未绑定会员卡", card.getText().toString());
	}

	/**
	 * getTab 3 opens the member tab, the fourth child of tab_bar; after a bind screen is opened,
	 * backed out of and destroyed, the stored name changes, and switching to tab 0 and back to 3
	 * must show it while the logged-out block stays hidden.
	 */
	@Test
	public void theTabStillShowsTheMemberAfterBackingOutOfABindScreen() throws Exception {
		JSONObject member = member("backer", "", true);
		TabHost_Activity tabs = Robolectric.buildActivity(TabHost_Activity.class,
				new Intent().putExtra("getTab", 3)).setup().get();
		TextView name = (TextView) tabs.findViewById(R.id.bravenia_tv_name);
		MallTest.waitFor(() -> name.getText().toString().equals("backer"));
		MallTest.finishRequests();
		tabs.findViewById(R.id.bravenia_ll_bindmobiless).performClick();
		MallTest.waitFor(() -> BindMobile_Activity.class.getName().equals(nextScreen(tabs)));
		// Robolectric does not launch the captured intent, so the bind screen is built on its own.
		ActivityController<BindMobile_Activity> bind = Robolectric.buildActivity(BindMobile_Activity.class).setup();
		bind.get().onBackPressed();
		bind.pause().stop().destroy();
		member.put("name", "backer again");
		android.view.ViewGroup bar = (android.view.ViewGroup) tabs.findViewById(R.id.tab_bar);
		bar.getChildAt(0).performClick();
		MallTest.finishRequests();
		bar.getChildAt(3).performClick();
		MallTest.waitFor(() -> name.isShown() && name.getText().toString().equals("backer again"));
		assertEquals(View.GONE, tabs.findViewById(R.id.bravenia_ll_unlog).getVisibility());
	}

	/**
	 * Pausing and stopping the host mimics it going to the background while the bind screen is
	 * used; once the server has bound 13500000003 with the code from its codes map, restart and
	 * resume must make the fragment show the new mobile.
	 */
	@Test
	public void theTabReloadsTheMemberAfterBindingAMobile() throws Exception {
		JSONObject member = member("binder2", "", true);
		ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
		memberTab(tab.get());
		TextView mobile = (TextView) tab.get().findViewById(R.id.bravenia_ll_rlTv);
		MallTest.waitFor(() -> mobile.getText().length() > 0);
		tab.get().findViewById(R.id.bravenia_ll_bindmobiless).performClick();
		MallTest.waitFor(() -> BindMobile_Activity.class.getName().equals(nextScreen(tab.get())));
		tab.pause().stop();
		BindMobile_Activity bind = Robolectric.buildActivity(BindMobile_Activity.class).setup().get();
		type(bind, R.id.bm_ed_phones, "13500000003");
		bind.findViewById(R.id.bm_btn_verify).performClick();
		toast("发送成功");
		type(bind, R.id.bm_ed_verifys, server.store.getJSONObject("codes").getString("13500000003"));
		bind.findViewById(R.id.bm_btn_commit).performClick();
		toast("绑定成功！！");
		assertEquals("13500000003", member.getString("mobile"));
		tab.restart().resume();
		MallTest.waitFor(() -> mobile.getText().toString().equals("13500000003"));
	}

	/**
	 * The logged-out tab starts Login_Activity, whose find-password link opens
	 * PassMobile_Activity; Next in the first step must reveal the second, and a matching password
	 * ends by starting Login_Activity. Logging in with the new password and restarting the tab
	 * must then show the member.
	 */
	@Test
	public void resetsThePasswordByPhoneAndTheTabShowsTheMemberAfterTheLogin() throws Exception {
		JSONObject member = member("resetter", "13600000002", false);
		ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
		memberTab(tab.get());
		MallTest.waitFor(() -> Login_Activity.class.getName().equals(nextScreen(tab.get())));
		tab.pause().stop();
		Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
		login.findViewById(R.id.login_find_password).performClick();
		assertEquals(PassMobile_Activity.class.getName(), nextScreen(login));
		PassMobile_Activity reset = Robolectric.buildActivity(PassMobile_Activity.class).setup().get();
		type(reset, R.id.mp_et_mobile, "13600000002");
		reset.findViewById(R.id.mp_btn_code).performClick();
		toast("发送成功！");
		type(reset, R.id.mp_et_code, server.store.getJSONObject("codes").getString("13600000002"));
		// Next is found by its text inside the first step's layout, since the code looks it up by
		// text and not by id.
		MemberAccountTest.withText(reset.findViewById(R.id.mp_ll_one), "Next").performClick();
		MallTest.waitFor(() -> reset.findViewById(R.id.mp_ll_two).getVisibility() == View.VISIBLE);
		type(reset, R.id.mp_et_pass, "fresh");
		type(reset, R.id.mp_et_checkpass, "fresh");
		reset.findViewById(R.id.btn_modify).performClick();
		MallTest.waitFor(() -> Login_Activity.class.getName().equals(nextScreen(reset)));
		// The stored password must now equal the encoded form of fresh.
		assertEquals(PasswordEncoder.encode("fresh"), member.getString("password"));
		Login_Activity again = Robolectric.buildActivity(Login_Activity.class).setup().get();
		type(again, R.id.login_et_username, "resetter");
		type(again, R.id.login_et_pass, "fresh");
		again.findViewById(R.id.login_btn).performClick();
		MallTest.waitFor(again::isFinishing);
		tab.restart().resume();
		TextView name = (TextView) tab.get().findViewById(R.id.bravenia_tv_name);
		MallTest.waitFor(() -> name.getText().toString().equals("resetter"));
		assertEquals(View.GONE, tab.get().findViewById(R.id.bravenia_ll_unlog).getVisibility());
	}
}
