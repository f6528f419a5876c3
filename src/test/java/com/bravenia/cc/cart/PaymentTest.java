/*
 * Covers recharging through PayRechargeActivity: the chosen method sends the user to either the
 * web pay page or the app pay screen, and bad amounts are refused with toasts. It also checks that
 * the detail and activity web pages load what their intent passes in, that CaptureActivity hands
 * back its "code" extra as "result", and that the point-of-sale screens show their images. The
 * recharge helper picks a method by view id, types the amount, presses the button and returns the
 * intent of the screen that starts. Tests confirm the server side by reading the "recharges" and
 * "prepays" arrays in the server store.
 */
package com.bravenia.cc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravenia.app.MallTest;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.cc.bravenia.AliPay_Web_Activity;
import com.bravenia.cc.bravenia.Alipay_web_details;
import com.bravenia.cc.bravenia.Myactive_Web_Activity;
import com.bravenia.cc.bravenia.PayRechargeActivity;
import com.bravenia.cc.main.ConsumePos_Activity;
import com.bravenia.cc.main.ConsumeYiSheng_Activity;
import com.bravenia.stub.MallServer;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge, WeChat and Alipay pay pages, bar-code scanning and the point-of-sale screens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * payCheck is the view id of the pay-method choice, and amount is the raw text typed into the
	 * field.
	 */
	static Intent recharge(MallServer server, int payCheck, String amount) throws Exception {
		PayRechargeActivity activity = Robolectric.buildActivity(PayRechargeActivity.class).setup().get();
		activity.findViewById(payCheck).performClick();
		((EditText) activity.findViewById(R.id.Payrecharge)).setText(amount);
		activity.findViewById(R.id.PayrechargeBtn).performClick();
		// The wait uses peek so that the following getNextStartedActivity still receives the
		// intent.
		MallTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rechargeByTheWebWayOpensThePayPageWhichStaysUnpaid() throws Exception {
		MallServer server = CartFixture.buyer();
		Intent page = recharge(server, R.id.check_ZhiFuBao, "50");
		assertEquals(AliPay_Web_Activity.class.getName(), page.getComponent().getClassName());
		// The html posts to the server's pay/alipay/page address.
		assertTrue(page.getStringExtra("html").contains(server.url() + "pay/alipay/page"));
		AliPay_Web_Activity web = Robolectric.buildActivity(AliPay_Web_Activity.class, page).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		// The page loads the html unchanged through loadDataWithBaseURL.
		assertEquals(page.getStringExtra("html"), shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertTrue(!web.isFinishing());
		// The newest recharge record is the last entry, which is the one this test made.
		JSONObject recharge = server.store.getJSONArray("recharges")
				.getJSONObject(server.store.getJSONArray("recharges").length() - 1);
		assertEquals("50", recharge.getString("amount"));
		assertEquals("unpaid", recharge.getString("status"));
	}

	@Test
	public void rechargeByTheAppWayReachesThePrepayRequest() throws Exception {
		MallServer server = CartFixture.buyer();
		// The prepay URL is a static field, so it is set before PayAppActivity is built.
		PayAppActivity.prepayUrl = server.url() + "pay/unifiedorder";
		Intent pay = recharge(server, R.id.check_weixin, "20");
		assertEquals(PayAppActivity.class.getName(), pay.getComponent().getClassName());
		// The "pay" extra is "1" on this recharge path.
		assertEquals("1", pay.getStringExtra("pay"));
		String orderId = pay.getStringExtra("orderid");
		Robolectric.buildActivity(PayAppActivity.class, pay).setup();
		// Polls until the server has recorded a prepay for this order id.
		MallTest.waitFor(() -> CartFixture.findQuietly(server, "prepays", orderId) != null);
		JSONObject prepay = CartFixture.findQuietly(server, "prepays", orderId);
		// The amount "20" reaches the prepay request in hundredths, as 2000.
		assertEquals("2000", prepay.getString("total_fee"));
		// The recorded request carries a sign element.
		assertTrue(prepay.getString("request").contains("<sign>"));
		assertEquals("NOTPAY", prepay.getString("trade_state"));
	}

	@Test
	public void rechargeRefusesEmptyFractionalAndCardAmounts() throws Exception {
		CartFixture.buyer();
		PayRechargeActivity activity = Robolectric.buildActivity(PayRechargeActivity.class).setup().get();
		// Pressing the button with an empty field gives the "enter an amount" toast.
		activity.findViewById(R.id.PayrechargeBtn).performClick();
		assertEquals("请输入充值的金额！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.Payrecharge)).setText("0.5");
		// Both "0.5" and "5元" get the whole-number toast, so any non-digit text is refused.
		activity.findViewById(R.id.PayrechargeBtn).performClick();
		assertEquals("充值的金额为整数！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.Payrecharge)).setText("5元");
		activity.findViewById(R.id.PayrechargeBtn).performClick();
		assertEquals("充值的金额为整数！", ShadowToast.getTextOfLatestToast());
		// Once the card method is chosen, even a valid amount of "10" is refused.
		activity.findViewById(R.id.check_YiShengKa).performClick();
		((EditText) activity.findViewById(R.id.Payrecharge)).setText("10");
		activity.findViewById(R.id.PayrechargeBtn).performClick();
		assertEquals("此功能暂缓开通，请用其他方式充值！", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts started a screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void detailAndActivityPagesLoadWhatTheirCallersPassIn() throws Exception {
		// The detail page receives markup in "html" and loads it as data.
		Intent details = new Intent().putExtra("html", "<p>详情</p>");
		Alipay_web_details page = Robolectric.buildActivity(Alipay_web_details.class, details).setup().get();
		assertEquals("<p>详情</p>", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
		// The activity page receives a URL in the same "html" key and loads it as a URL, so the
		// check uses getLastLoadedUrl.
		Intent active = new Intent().putExtra("html", "http://127.0.0.1/active/1");
		Myactive_Web_Activity web = Robolectric.buildActivity(Myactive_Web_Activity.class, active).setup().get();
		assertEquals("http://127.0.0.1/active/1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		// back is called with a null view, and the page still finishes.
		page.back(null);
		assertTrue(page.isFinishing());
	}

	@Test
	public void scannerReturnsTheCodeItIsGiven() {
		// Given a "code" extra, the scanner returns that code without any camera scan.
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class,
				new Intent().putExtra("code", "http://127.0.0.1/pay?orderId=5")).setup().get();
		// It finishes with RESULT_OK and puts the code into the "result" extra.
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		assertEquals("http://127.0.0.1/pay?orderId=5", shadowOf(scanner).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void pointOfSaleScreensShowTheirCards() {
		ConsumePos_Activity pos = Robolectric.buildActivity(ConsumePos_Activity.class).setup().get();
		// A non-null drawable shows that the card image was set.
		assertTrue(((ImageView) pos.findViewById(R.id.conmuse_pos)).getDrawable() != null);
		ConsumeYiSheng_Activity card = Robolectric.buildActivity(ConsumeYiSheng_Activity.class).setup().get();
		assertTrue(((ImageView) card.findViewById(R.id.consume_image)).getDrawable() != null);
		// onBack finishes the card screen.
		card.onBack();
		assertTrue(card.isFinishing());
	}
}
