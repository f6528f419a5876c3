/*
 * Drives the bar-code pay screen and the WeChat pay-result screen under Robolectric, checking what
 * each one shows and which screen it starts next. unpaidOrder adds an order to the server's JSON
 * store so that BarCodePay_Activity has an amount to load. Each test must call CartFixture.buyer()
 * before adding that order. result builds WXPayEntryActivity and hands it a PayResp directly, and
 * message reads whichever alert dialog was shown last, so it has to be called straight after the
 * result it checks.
 */
package com.bravenia.cc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravenia.app.MallTest;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.AliPay_Web_Activity;
import com.bravenia.cc.bravenia.BarCodePay_Activity;
import com.bravenia.cc.wxapi.WXPayEntryActivity;
import com.bravenia.stub.MallServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Bar-code pay of a scanned order and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

	/** An unpaid order of the buyer, made as the cart makes it. */
	static String unpaidOrder(MallServer server) throws Exception {
		// The store may not hold an "orders" array yet, so one is created and stored; this lets
		// CartFixture.find and the pay screen see the new order.
		JSONArray orders = server.store.optJSONArray("orders");
		if (orders == null) {
			server.store.put("orders", orders = new JSONArray());
		}
		// The id comes from the current count: "670" when the array is empty and "671" after one
		// order, so ids stay distinct as long as orders are only appended.
		String id = "67" + orders.length();
		// Status "1" is the value the web-way test later expects to be unchanged, and "59.70" is
		// the amount the screen must display.
		orders.put(new JSONObject().put("id", id).put("memberId", "67").put("status", "1")
				.put("payAmount", "59.70").put("getPoint", "15")
				.put("products", new JSONArray()));
		return id;
	}

	@Test
	public void barCodePayShowsTheOrderAndItsWebWayEndsUnpaid() throws Exception {
		MallServer server = CartFixture.buyer();
		String orderId = unpaidOrder(server);
		// The scanned text carries both orderId and shopId as query parameters.
		Intent scanned = new Intent().putExtra("result", "http://127.0.0.1/pay?orderId=" + orderId + "&shopId=1");
		BarCodePay_Activity pay = Robolectric.buildActivity(BarCodePay_Activity.class, scanned).setup().get();
		// Polls until the three pay options are added; clicking a child before then would find
		// nothing.
		MallTest.waitFor(() -> ((ViewGroup) pay.findViewById(R.id.paylinear)).getChildCount() == 3);
		assertEquals("支付金额：￥59.70", ((TextView) pay.findViewById(R.id.money)).getText().toString());
		((ViewGroup) pay.findViewById(R.id.paylinear)).getChildAt(1).findViewById(R.id.mo_check_relative).performClick();
		// Picking the option at index 1 is what leads to AliPay_Web_Activity in the next
		// assertions.
		pay.findViewById(R.id.sure).performClick();
		// The start can arrive later, so the wait uses peek, which leaves the intent in place for
		// getNextStartedActivity.
		MallTest.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent page = shadowOf(pay).getNextStartedActivity();
		assertEquals(AliPay_Web_Activity.class.getName(), page.getComponent().getClassName());
		// The posted form carries the order id as its out_trade_no field.
		assertTrue(page.getStringExtra("html").contains("out_trade_no\" value=\"" + orderId));
		// Opening the web page alone leaves the order at status "1".
		assertEquals("1", CartFixture.find(server.store.getJSONArray("orders"), orderId).getString("status"));
	}

	@Test
	public void barCodePayByWeChatOpensTheAppPayScreenAndAPlainCodeShowsTheHint() throws Exception {
		MallServer server = CartFixture.buyer();
		String orderId = unpaidOrder(server);
		// This code has no shopId, yet the screen still fills all three options.
		Intent scanned = new Intent().putExtra("result", "http://127.0.0.1/pay?orderId=" + orderId);
		BarCodePay_Activity pay = Robolectric.buildActivity(BarCodePay_Activity.class, scanned).setup().get();
		MallTest.waitFor(() -> ((ViewGroup) pay.findViewById(R.id.paylinear)).getChildCount() == 3);
		((ViewGroup) pay.findViewById(R.id.paylinear)).getChildAt(2).findViewById(R.id.mo_check_relative).performClick();
		// The option at index 2 opens PayAppActivity. The start is read without waiting, because
		// it is already recorded when the click returns.
		pay.findViewById(R.id.sure).performClick();
		Intent app = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayAppActivity.class.getName(), app.getComponent().getClassName());
		// The total reaches the app screen as the same string that was stored.
		assertEquals("59.70", app.getStringExtra("totalPrice"));

		// "hello" is not a pay URL, so the scan hint is shown; visibility 0 is View.VISIBLE.
		BarCodePay_Activity plain = Robolectric.buildActivity(BarCodePay_Activity.class,
				new Intent().putExtra("result", "hello")).setup().get();
		assertEquals(0, plain.findViewById(R.id.Relat_scan).getVisibility());
		plain.findViewById(R.id.scanbtn).performClick();
		assertTrue(plain.isFinishing());
	}

	/** The result screen as WeChat's handler reaches it with a pay response. */
	static WXPayEntryActivity result(int errCode) {
		// The activity is built without an intent, and onResp is then called directly, as the
		// WeChat handler would call it.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp resp = new PayResp();
		// The three tests use codes 0 for success, -2 for cancel and -1 for failure.
		resp.errCode = errCode;
		entry.onResp(resp);
		return entry;
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void weChatResultShowsSuccessCancelOrFailure() throws Exception {
		WXPayEntryActivity paid = result(0);
		assertEquals("提示：支付成功", message());
		// Only on success does the positive button lead home.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MallTest.waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
		Intent home = shadowOf(paid).getNextStartedActivity();
		assertEquals(TabHost_Activity.class.getName(), home.getComponent().getClassName());
		// The default of -1 makes the assertion fail if the getTab extra is missing.
		assertEquals(0, home.getIntExtra("getTab", -1));
		WXPayEntryActivity cancelled = result(-2);
		assertEquals("提示：您已取消支付", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// On cancel the positive button finishes the screen instead of starting another.
		MallTest.waitFor(() -> cancelled.isFinishing());
		// The failure case is checked only by its message.
		result(-1);
		assertEquals("提示：支付失败", message());
	}
}
