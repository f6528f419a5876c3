/*
 * Drives the member account screens as Robolectric activities against a MallServer, then reads
 * back what the server stored to confirm each action. Each test adds members straight into
 * server.store and, to act as logged in, writes an access token into the app preferences. It then
 * types into fields, clicks, and waits until a toast, a finishing activity or a next started
 * intent shows the outcome. Checks that need no server reply read the latest toast at once, while
 * server-backed ones go through toast() or MallTest.waitFor. MemberLoginTest also uses the static
 * helpers type, toast and withText.
 */
package com.bravenia.cc.bravenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.app.Register_main_Activity;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.cc.more.About_Activity;
import com.bravenia.cc.more.Version_Activity;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.stub.MallServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member area's account screens against the stand-in mall server. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {

	/**
	 * Server handed out by MallTest.server() in setUp; tests read and change its store JSON
	 * directly, both to seed data and to check results.
	 */
	private MallServer server;

	@Before
	public void setUp() throws Exception {
		// Preferences are reset before every test, so no access token carries over and screens
		// start logged out unless a test writes one.
		server = MallTest.server();
		MallTest.resetPreferences();
	}

	/** A member of the stand-in's store, logged in on the app. */
	JSONObject loggedIn(String name, String password) throws Exception {
		// The password is stored in encoded form, as the tests later compare it, and the access
		// token is token-<name>; mobile, balance and points start empty or zero.
		JSONObject member = new JSONObject().put("id", name).put("name", name)
				.put("password", PasswordEncoder.encode(password)).put("accessToken", "token-" + name)
				.put("mobile", "").put("balance", "0.00").put("points", "0");
		// The member joins the server's member list as this very object, so puts made on it later
		// also reach the store and tests can assert on it after the screens run; commit writes the
		// token before any activity is built.
		server.store.getJSONArray("members").put(member);
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-" + name).commit();
		return member;
	}

	/**
	 * Linear scan of the stored members for the first whose mobile equals the argument; optString
	 * yields an empty string for a missing field, and null comes back when nothing matches, e.g.
	 * if registration never reached the server.
	 */
	JSONObject withMobile(String mobile) throws Exception {
		for (int i = 0; i < server.store.getJSONArray("members").length(); i++) {
			if (mobile.equals(server.store.getJSONArray("members").getJSONObject(i).optString("mobile"))) {
				return server.store.getJSONArray("members").getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Throws ClassCastException if the id does not belong to an EditText.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Blocks in MallTest.waitFor until the latest toast text equals the given text, for toasts
	 * that follow a server reply; only the latest toast counts, so a matching toast that was
	 * already replaced never satisfies it.
	 */
	static void toast(String text) throws InterruptedException {
		MallTest.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Depth-first search of the view tree for the first TextView, including subclasses such as
	 * Button, whose text equals the argument exactly; returns null if none matches.
	 */
	static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The loop condition tests for ViewGroup on every pass, so a leaf view skips the loop and
		// falls through to null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The verification code is read back from the server's codes map under the phone number; the
	 * phone screen must then finish and start Register_main_Activity.
	 */
	@Test
	public void registersByPhone() throws Exception {
		Register_tel tel = Robolectric.buildActivity(Register_tel.class).setup().get();
		type(tel, R.id.telnumberedit, "13900000001");
		tel.findViewById(R.id.getcheckcodes).performClick();
		toast("验证码发送成功");
		type(tel, R.id.checkcodeedit, server.store.getJSONObject("codes").getString("13900000001"));
		tel.findViewById(R.id.commit).performClick();
		MallTest.waitFor(tel::isFinishing);
		Intent next = shadowOf(tel).getNextStartedActivity();
		assertEquals(Register_main_Activity.class.getName(), next.getComponent().getClassName());

		// The second screen is built from the captured intent so it gets the same extras, and must
		// show the number it was handed.
		Register_main_Activity main = Robolectric.buildActivity(Register_main_Activity.class, next).setup().get();
		assertEquals("13900000001", ((TextView) main.findViewById(R.id.register_tv_mobile)).getText().toString());
		type(main, R.id.register_et_pass, "secret1");
		type(main, R.id.register_et_checkpass, "secret1");
		main.findViewById(R.id.register_btn_submit).performClick();
		MallTest.waitFor(main::isFinishing);
		// A null from withMobile here would fail with NullPointerException rather than an
		// assertion message.
		JSONObject member = withMobile("13900000001");
		assertEquals(PasswordEncoder.encode("secret1"), member.getString("password"));
	}

	/**
	 * Empty and malformed numbers and mismatched passwords are refused locally and asserted at
	 * once; the bound number and the wrong code need a server answer and are awaited. 13800000000
	 * is expected to be bound already in the server's store.
	 */
	@Test
	public void registrationRefusesBadInput() throws Exception {
		Register_tel tel = Robolectric.buildActivity(Register_tel.class).setup().get();
		tel.findViewById(R.id.getcheckcodes).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(tel, R.id.telnumberedit, "14712345678");
		tel.findViewById(R.id.getcheckcodes).performClick();
		assertEquals("手机格式不正确！", ShadowToast.getTextOfLatestToast());
		type(tel, R.id.telnumberedit, "13800000000");
		tel.findViewById(R.id.getcheckcodes).performClick();
		toast("此号码已被绑定,请重新输入！");
		type(tel, R.id.telnumberedit, "13900000002");
		type(tel, R.id.checkcodeedit, "000000");
		tel.findViewById(R.id.commit).performClick();
		toast("0,验证码错误");

		// Opens the password step directly with the telnumber extra, skipping the phone step.
		Intent intent = new Intent().putExtra("telnumber", "13900000002");
		Register_main_Activity main = Robolectric.buildActivity(Register_main_Activity.class, intent).setup().get();
		main.findViewById(R.id.register_btn_submit).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(main, R.id.register_et_pass, "a1");
		type(main, R.id.register_et_checkpass, "a2");
		main.findViewById(R.id.register_btn_submit).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * After a successful change the screen must close and the stored member's password must equal
	 * the encoded new one.
	 */
	@Test
	public void changesThePassword() throws Exception {
		JSONObject member = loggedIn("changer", "old-pass");
		ModifyPass_Activity activity = Robolectric.buildActivity(ModifyPass_Activity.class).setup().get();
		Button submit = (Button) activity.findViewById(R.id.modifypass_btn_submit);
		type(activity, R.id.modifypass_et_old, "old-pass");
		type(activity, R.id.modifypass_et_new, "new-pass");
		type(activity, R.id.modifypass_et_confirm, "new-pass");
		submit.performClick();
		MallTest.waitFor(activity::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(PasswordEncoder.encode("new-pass"), member.getString("password"));
	}

	@Test
	public void passwordChangeRefusesEmptyMismatchedAndWrongPasswords() throws Exception {
		loggedIn("changer2", "old-pass");
		ModifyPass_Activity activity = Robolectric.buildActivity(ModifyPass_Activity.class).setup().get();
		Button submit = (Button) activity.findViewById(R.id.modifypass_btn_submit);
		type(activity, R.id.modifypass_et_old, "old-pass");
		submit.performClick();
		assertEquals("各个密码不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.modifypass_et_new, "one");
		type(activity, R.id.modifypass_et_confirm, "two");
		submit.performClick();
		assertEquals("两个新密码不一致", ShadowToast.getTextOfLatestToast());
		// Only old and confirm change here, so new and confirm both read one and match; the
		// request reaches the server and fails only on the old password, which must leave the
		// screen open.
		type(activity, R.id.modifypass_et_old, "wrong");
		type(activity, R.id.modifypass_et_confirm, "one");
		submit.performClick();
		toast("原密码错误");
		assertFalse(activity.isFinishing());
	}

	/**
	 * Mobile, nickname and email put after loggedIn land in the stored member because it is the
	 * same object.
	 */
	@Test
	public void showsAndEditsMemberInfoAndUploadsAPhoto() throws Exception {
		JSONObject member = loggedIn("infoer", "pw").put("mobile", "13700000000").put("nickname", "Old")
				.put("email", "");
		Member_Activity activity = Robolectric.buildActivity(Member_Activity.class).setup().get();
		EditText nickname = (EditText) activity.findViewById(R.id.member_et_nickname);
		// Waiting for the nickname shows the profile has loaded before any field is edited.
		MallTest.waitFor(() -> nickname.getText().toString().equals("Old"));
		View root = activity.getWindow().getDecorView();
		assertTrue(withText(root, "13700000000") != null);

		nickname.setText("Newer");
		type(activity, R.id.member_et_email, "n@example.com");
		// Save is found by its string resource label rather than by an id.
		withText(root, activity.getString(R.string.member_save)).performClick();
		toast("保存成功");
		assertEquals("Newer", member.getString("nickname"));
		assertEquals("n@example.com", member.getString("email"));

		// Item 0 of the photo dialog must start a document picker for a result; the picked URI is
		// backed by a five-byte stream on the shadow content resolver, and the result is fed back
		// as if the user chose it.
		activity.findViewById(R.id.member_item_photo).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		Uri picture = Uri.parse("content://pictures/1");
		shadowOf(activity.getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		toast("头像上传成功");
		// The expected avatar path pairs the member id with 5, the length of the registered
		// stream.
		assertEquals("images/avatar-infoer-5.png", member.getString("avatar"));
	}

	/**
	 * token-tester-1 is the token of the tester member expected in the server's seeded store;
	 * style 1 must list two rows, one with the first label, and the points tab then one row with
	 * the second.
	 */
	@Test
	public void listsBalanceAndPointsChanges() throws Exception {
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
		Intent intent = new Intent().putExtra("style", "1");
		MoneyAndIntegralList_Activity activity = Robolectric
				.buildActivity(MoneyAndIntegralList_Activity.class, intent).setup().get();
		// The cast also checks that the list is the refresh-load subclass.
		ListView list = (DhListView_RefreshLoad) activity.findViewById(R.id.layout_moneylist);
		MallTest.waitFor(() -> rows(list) == 2);
		assertTrue(withText(list, "订单支付") != null);
		activity.findViewById(R.id.moneylist_intergal).performClick();
		MallTest.waitFor(() -> rows(list) == 1 && withText(list, "购物积分") != null);
	}

	@Test
	public void balanceListNeedsALogin() throws Exception {
		// With preferences reset there is no token, so building the screen alone must bring up the
		// given toast.
		Intent intent = new Intent().putExtra("style", "2");
		Robolectric.buildActivity(MoneyAndIntegralList_Activity.class, intent).setup();
		toast("请先登录");
	}

	/**
	 * Counts rows of the wrapped adapter, leaving out header and footer views; returns -1 while
	 * the adapter is null or not wrapped, so waits on a row count keep waiting.
	 */
	static int rows(ListView list) {
		return list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
	}

	/**
	 * A folder under BraveniaCache is created first so the clear action has something to delete;
	 * the whole BraveniaCache folder must be gone afterwards.
	 */
	@Test
	public void settingsClearTheCacheAndOpenAboutAndVersion() throws Exception {
		File cache = new File(Environment.getExternalStorageDirectory(), "BraveniaCache/a");
		cache.mkdirs();
		Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
		activity.findViewById(R.id.setting_clear).performClick();
		// Advances the paused main looper three seconds of virtual time so messages scheduled up
		// to that far ahead run before the toast is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("图片缓存已经清除!", ShadowToast.getTextOfLatestToast());
		assertFalse(cache.getParentFile().exists());
		ListView list = (ListView) activity.findViewById(R.id.setting_lv);
		// Settings row 0 must open About_Activity and row 1 Version_Activity.
		shadowOf(list).performItemClick(0);
		assertEquals(About_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).performItemClick(1);
		assertEquals(Version_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** url_server names port 18080 on this machine: the stand-in answers there too. */
	@Test
	public void versionCheckDownloadsANewerPackage() throws Exception {
		// Second server on port 18080, stopped in finally so the port is freed even when an
		// assertion fails.
		MallServer updates = new MallServer(18080);
		try {
			// Storage is reported as mounted so the screen can save the downloaded package.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Version_Activity activity = Robolectric.buildActivity(Version_Activity.class).setup().get();
			TextView newer = (TextView) activity.findViewById(R.id.version_tv_new);
			// Waits for the server's version 2.0 to show before starting the update.
			MallTest.waitFor(() -> newer.getText().toString().equals("2.0"));
			activity.findViewById(R.id.version_btn_update).performClick();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			MallTest.waitFor(activity::isFinishing);
			Intent install = shadowOf(activity).getNextStartedActivity();
			// The install intent must carry the package MIME type and point at a file whose bytes
			// equal the text the server serves.
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("bravenia stand-in package",
					new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath())));

			// With the server now reporting 1.0, a newly built screen must answer with the given
			// toast and offer no download.
			updates.store.getJSONObject("update").put("version", "1.0");
			Robolectric.buildActivity(Version_Activity.class).setup();
			toast("版本号相同无需升级");
		} finally {
			updates.stop();
		}
	}
}
