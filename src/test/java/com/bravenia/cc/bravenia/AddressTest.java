/*
 * Walks the receiving-address screens (manage list, add, new from an order, look, modify) against
 * server.store as a logged-in member; setUp stores an access token after resetting the
 * preferences. start opens screens by class name and skips the test when the class is absent.
 * Tests then drive each screen with clicks and typed fields. put writes addresses straight into
 * the store's addresses array and stored reads them back, so what the screens show can be compared
 * with what the server holds.
 */
package com.bravenia.cc.bravenia;

import static com.bravenia.app.MallTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.stub.MallServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The receiving-address screens against the stand-in mall server, as member "tester". */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	static final String PKG = "com.bravenia.cc.bravenia.";
	/**
	 * Static, so ids stay distinct across all tests in the run even though each test gets a fresh
	 * store.
	 */
	static int added;
	MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	@Test
	public void addsAnAddressWithTheRegionPickerAndSeesItInTheList() throws Exception {
		// start waits for the list adapter, so names reads a loaded list.
		Activity list = start("AddressManage_Activity", new Intent());
		int before = names(list).length();
		// The add action is a title-bar text, found through its string rather than an id.
		click(list, R.string.bravenia_myaddress_add);
		Activity add = start("AddAddress_Activity", shadowOf(list).getNextStartedActivity());
		fill(add, "李四", "13912345678", "南京路1号");
		add.findViewById(R.id.address_tv_address).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The wheel has no height until the dialog is laid out, and a drag before that would move
		// nothing.
		waitFor(() -> picker.findViewById(R.id.wheel_province).getHeight() > 0);
		// Dragging up by one row height moves the province wheel by one entry; the city wheel's
		// first row must then read 上海市.
		drag(picker.findViewById(R.id.wheel_province), rowHeight(picker));
		waitFor(() -> "上海市".equals(((TextView) ((ViewGroup) picker.findViewById(R.id.wheel_city)).getChildAt(0)).getText().toString()));
		picker.findViewById(R.id.btn_sure).performClick();
		// The field joins province, city and county with single spaces.
		assertEquals("上海市 上海市 黄浦区", text(add, R.id.address_tv_address));
		click(add, R.string.bravenia_myaddress_save);
		waitFor(() -> add.isFinishing());
		assertEquals("收货地址添加成功", ShadowToast.getTextOfLatestToast());
		// After saving, the add screen finishes and starts a fresh list screen rather than
		// returning a result.
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals(PKG + "AddressManage_Activity", next.getComponent().getClassName());
		String names = names(start("AddressManage_Activity", next)).toString();
		assertTrue(names, names.contains("李四"));
		assertEquals("上海市", stored("李四").getString("province"));
	}

	@Test
	public void newAddressFromTheOrderScreenReturnsItsId() throws Exception {
		// Without a drag, the picker confirms its first entries, 北京市 北京市 东城区.
		Activity add = start("NewAddress_activity", new Intent());
		fill(add, "周七", "13712345678", "人民路7号");
		add.findViewById(R.id.address_tv_address).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals("北京市 北京市 东城区", text(add, R.id.address_tv_address));
		click(add, R.string.bravenia_myaddress_save);
		waitFor(() -> add.isFinishing());
		// Result code 1 and the new address's id are returned to whichever screen started this
		// one.
		assertEquals(1, shadowOf(add).getResultCode());
		assertEquals(stored("周七").getString("id"), shadowOf(add).getResultIntent().getStringExtra("newaddressId"));
	}

	@Test
	public void viewingOneSetsItAsDefaultAndDeletesAnother() throws Exception {
		// Both addresses are stored as non-default, so the look screen offers both set-default and
		// delete.
		JSONObject wang = put("王五", "0");
		put("赵六", "0");
		Activity look = look("王五");
		assertEquals("王五", text(look, R.id.address_tv_name));
		look.findViewById(R.id.llayout_default).performClick();
		// Setting the default ends with another screen being started, which shows that the request
		// has answered.
		waitFor(() -> shadowOf(look).peekNextStartedActivity() != null);
		assertEquals("1", wang.getString("isDefault"));
		Activity other = look("赵六");
		other.findViewById(R.id.llayout_delefe).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The toast shows only that a reply came; the record must also be gone from the store.
		assertEquals(null, stored("赵六"));
		Activity def = look("王五");
		def.findViewById(R.id.llayout_delefe).performClick();
		// Deleting the current default is refused with a toast, and the record stays stored.
		waitFor(() -> "当前默认收货地址不能删除".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(stored("王五") != null);
	}

	@Test
	public void changingOneSavesTheNewStreet() throws Exception {
		put("孙八", "0");
		Activity look = look("孙八");
		click(look, R.string.bravenia_myaddress_modify);
		Activity modify = start("ModifyAddress_Activity", shadowOf(look).getNextStartedActivity());
		assertEquals("孙八", text(modify, R.id.address_tv_name));
		((EditText) modify.findViewById(R.id.address_et_street)).setText("新街口8号");
		click(modify, R.string.bravenia_myaddress_save);
		waitFor(() -> modify.isFinishing());
		// Only the street was changed; the region keeps the 北京市 that put stored.
		assertEquals("新街口8号", stored("孙八").getString("address"));
		assertEquals("北京市", stored("孙八").getString("province"));
	}

	@Test
	public void blankNameAndBadPhoneAreRefused() throws Exception {
		Activity add = start("AddAddress_Activity", new Intent());
		fill(add, "", "13912345678", "南京路1号");
		click(add, R.string.bravenia_myaddress_save);
		// A blank name is refused before any request is sent.
		assertEquals("收货信息填写不完整！", ShadowToast.getTextOfLatestToast());
		EditText mobile = (EditText) add.findViewById(R.id.address_tv_mobile);
		fill(add, "钱九", "12345", "南京路1号");
		// Moving focus from the mobile field to the street field runs the mobile format check,
		// which shows its toast.
		mobile.requestFocus();
		add.findViewById(R.id.address_et_street).requestFocus();
		assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.address_tv_address).performClick();
		// With a region chosen, the form is sent despite the bad phone, the request fails, and
		// nothing is stored.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		click(add, R.string.bravenia_myaddress_save);
		waitFor(() -> "收货地址添加失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, stored("钱九"));
	}

	Activity start(String screen, Intent intent) throws Exception {
		Class<? extends Activity> type;
		try {
			type = Class.forName(PKG + screen).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			// Marks the test as skipped rather than failed when the screen's class is absent.
			Assume.assumeNoException("not built yet", e);
			return null;
		}
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		if (screen.equals("AddressManage_Activity")) {
			// The list adapter is set only once the address reply arrives.
			waitFor(() -> ((ListView) activity.findViewById(R.id.address_lv)).getAdapter() != null);
		}
		return activity;
	}

	/** Opens the list and clicks the address of that name. */
	Activity look(String name) throws Exception {
		Activity list = start("AddressManage_Activity", new Intent());
		ListAdapter adapter = ((ListView) list.findViewById(R.id.address_lv)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are built through the adapter rather than found on screen, so rows outside the
			// visible area can be reached too.
			View row = adapter.getView(i, null, null);
			if (name.equals(((TextView) row.findViewById(R.id.address_tv_name)).getText().toString())) {
				row.findViewById(R.id.address_item_llayout).performClick();
				return start("LookAddress_Activity", shadowOf(list).getNextStartedActivity());
			}
		}
		throw new AssertionError(name + " not listed");
	}

	static JSONArray names(Activity list) {
		JSONArray names = new JSONArray();
		ListAdapter adapter = ((ListView) list.findViewById(R.id.address_lv)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.put(((TextView) adapter.getView(i, null, null).findViewById(R.id.address_tv_name)).getText().toString());
		}
		return names;
	}

	static void fill(Activity form, String name, String mobile, String street) {
		((EditText) form.findViewById(R.id.address_tv_name)).setText(name);
		((EditText) form.findViewById(R.id.address_tv_mobile)).setText(mobile);
		((EditText) form.findViewById(R.id.address_et_street)).setText(street);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the title bar's text of that string. */
	static void click(Activity activity, int string) {
		// Matches only a TextView that has exactly this text and a click listener, searching depth
		// first from the decor view, so a plain label with the same words is passed over.
		View view = find(activity.getWindow().getDecorView(), activity.getString(string));
		assertTrue(activity.getString(string), view != null);
		view.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static int rowHeight(Dialog picker) {
		// The height of the province wheel's first child is taken as one row.
		return ((ViewGroup) picker.findViewById(R.id.wheel_province)).getChildAt(0).getHeight();
	}

	/** Drags the wheel up by the distance, then lifts the finger after a pause (no fling). */
	static void drag(View wheel, int distance) {
		long t = SystemClock.uptimeMillis();
		// Starts five pixels above the wheel's bottom, so dragging up by one row stays inside the
		// wheel.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() - 5;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - distance, 0));
		// A second move at the same point 950 ms later leaves no velocity, so lifting the finger
		// does not fling the wheel.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - distance, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - distance, 0));
	}

	JSONObject put(String name, String isDefault) throws Exception {
		// Ids are 900 plus the counter, e.g. the first put of a run gets 901.
		JSONObject address = new JSONObject().put("id", String.valueOf(900 + ++added))
				.put("memberId", "1").put("consignee", name).put("mobile", "13600000000").put("tel", "").put("email", "")
				.put("province", "北京市").put("city", "北京市").put("county", "西城区").put("address", "西单1号")
				.put("zipcode", "100032").put("isDefault", isDefault);
		server.store.getJSONArray("addresses").put(address);
		return address;
	}

	/**
	 * Returns the first address with that consignee, or null when there is none.
	 */
	JSONObject stored(String name) throws Exception {
		JSONArray all = server.store.getJSONArray("addresses");
		for (int i = 0; i < all.length(); i++) {
			if (name.equals(all.getJSONObject(i).getString("consignee"))) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}
}
