package com.bravenia.cc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravenia.app.MallTest;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.AliPay_Web_Activity;
import com.bravenia.cc.bravenia.BarCodePay_Activity;
import com.bravenia.cc.bravenia.Bravenia_Fragment;
import com.bravenia.cc.wxapi.WXPayEntryActivity;
import com.bravenia.stub.MallServer;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zxing.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Scanning a pay code from the member centre, bar-code pay, and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

	/** An unpaid order of the buyer, made as the cart makes it. */
	static String unpaidOrder(MallServer server) throws Exception {
		JSONArray orders = server.store.optJSONArray("orders");
		if (orders == null) {
			server.store.put("orders", orders = new JSONArray());
		}
		String id = "67" + orders.length();
		orders.put(new JSONObject().put("id", id).put("memberId", "67").put("status", "1")
				.put("order_status", "1").put("pay_ammount", "59.70").put("get_point", "15")
				.put("products", new JSONArray()));
		return id;
	}

	@Test
	public void aScannedPayCodeOpensBarCodePayWhoseWebWayEndsUnpaid() throws Exception {
		MallServer server = CartFixture.buyer();
		String orderId = unpaidOrder(server);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Bravenia_Fragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		host.findViewById(R.id.bravenia_ll_two_code).performClick();
		Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class,
				new Intent(scan).putExtra("code", "http://127.0.0.1/pay?orderId=" + orderId + "&shopId=1")).setup().get();
		shadowOf(host).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Intent barCode = shadowOf(host).getNextStartedActivity();
		assertEquals(BarCodePay_Activity.class.getName(), barCode.getComponent().getClassName());

		BarCodePay_Activity pay = Robolectric.buildActivity(BarCodePay_Activity.class, barCode).setup().get();
		MallTest.waitFor(() -> ((ViewGroup) pay.findViewById(R.id.paylinear)).getChildCount() == 3);
		assertEquals("支付金额：￥59.70", ((TextView) pay.findViewById(R.id.money)).getText().toString());
		((ViewGroup) pay.findViewById(R.id.paylinear)).getChildAt(1).findViewById(R.id.mo_check_relative).performClick();
		pay.findViewById(R.id.sure).performClick();
		MallTest.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent page = shadowOf(pay).getNextStartedActivity();
		assertEquals(AliPay_Web_Activity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("html").contains("out_trade_no\" value=\"" + orderId));
		assertEquals("1", CartFixture.find(server.store.getJSONArray("orders"), orderId).getString("order_status"));
	}

	@Test
	public void barCodePayByWeChatOpensTheAppPayScreenAndAPlainCodeShowsTheHint() throws Exception {
		MallServer server = CartFixture.buyer();
		String orderId = unpaidOrder(server);
		Intent scanned = new Intent().putExtra("result", "http://127.0.0.1/pay?orderId=" + orderId);
		BarCodePay_Activity pay = Robolectric.buildActivity(BarCodePay_Activity.class, scanned).setup().get();
		MallTest.waitFor(() -> ((ViewGroup) pay.findViewById(R.id.paylinear)).getChildCount() == 3);
		((ViewGroup) pay.findViewById(R.id.paylinear)).getChildAt(2).findViewById(R.id.mo_check_relative).performClick();
		pay.findViewById(R.id.sure).performClick();
		Intent app = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayAppActivity.class.getName(), app.getComponent().getClassName());
		assertEquals("59.70", app.getStringExtra("totalPrice"));

		BarCodePay_Activity plain = Robolectric.buildActivity(BarCodePay_Activity.class,
				new Intent().putExtra("result", "hello")).setup().get();
		assertEquals(0, plain.findViewById(R.id.Relat_scan).getVisibility());
		plain.findViewById(R.id.scanbtn).performClick();
		assertTrue(plain.isFinishing());
	}

	static AlertDialog result(int errCode) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		entry.onResp(resp);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void weChatResultShowsSuccessCancelOrFailure() {
		AlertDialog success = result(0);
		assertEquals("提示：支付成功", shadowOf(success).getMessage().toString());
		success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent home = shadowOf(shadowOf(success).getContext() instanceof Activity
				? (Activity) shadowOf(success).getContext() : null).getNextStartedActivity();
		assertEquals(TabHost_Activity.class.getName(), home.getComponent().getClassName());
		assertEquals("提示：您已取消支付", shadowOf(result(-2)).getMessage().toString());
		assertEquals("提示：支付失败", shadowOf(result(-1)).getMessage().toString());
	}
}
