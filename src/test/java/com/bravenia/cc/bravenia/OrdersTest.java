/*
 * Drives the order screens under Robolectric against a MallServer whose JSON store holds the
 * orders and the first member: the tabbed order list, the order detail, the free-order refund
 * screen and the standalone order list. setUp seeds that store from a resource. It gives member 0
 * an encoded pay password, a 500.00 balance and 1000 points, and stores an access token in the
 * application's preferences, so the screens' requests reach the server as that member. Each test
 * builds an activity and clicks views as a user would. It then polls with MallTest.waitFor until
 * the asynchronous replies reach the views, and checks both the screen text and the order or
 * member records the server changed.
 */
package com.bravenia.cc.bravenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.stub.MallServer;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * Tests read order and member records back from server.store to see what the screens' requests
	 * changed.
	 */
	private MallServer server;

	@Before
	public void setUp() throws Exception {
		// Must come first, because the rest of setUp writes into this server's store.
		server = MallTest.server();
		// Sends tracking lookups to this server's query endpoint; the URL ends at type= so a value
		// can be appended.
		ApiUrls.kuaidiQueryUrl = server.url() + "query?type=";
		InputStream in = getClass().getClassLoader().getResourceAsStream("seed/orders.json");
		// The \\A delimiter makes next() return the whole stream as one token, the full JSON text;
		// its orders array replaces whatever the store held under that key.
		server.store.put("orders", new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("orders"));
		// The pay tests compare the typed password with this encoded value and start their balance
		// arithmetic from 500.00; the refund test lowers points itself.
		member().put("payPassword", PasswordEncoder.encode("246810")).put("balance", "500.00").put("points", "1000");
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	/**
	 * Member 0 is the record setUp edits; the pay tests read its balance back after paying.
	 */
	private JSONObject member() throws Exception {
		return server.store.getJSONArray("members").getJSONObject(0);
	}

	/**
	 * Linear search by id over the live store; returns null once the server has removed the order,
	 * which the cancel test asserts.
	 */
	private JSONObject order(String id) throws Exception {
		JSONArray orders = server.store.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("id").equals(id)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Opens the tabbed list on the given style and waits until countsLoaded turns true, so the tab
	 * counts are filled before the caller reads them.
	 */
	private static Myorder myorder(String style) throws Exception {
		Myorder screen = Robolectric.buildActivity(Myorder.class, new Intent().putExtra("style", style)).setup().get();
		MallTest.waitFor(() -> screen.countsLoaded);
		return screen;
	}

	/** The list row at position (after the list's header), laid out. */
	private static View row(ListView list, int position) {
		// ListView creates children only during layout, so it is measured and laid out at a fixed
		// 720 by 2000 px before a child is read.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 2000);
		// Child 0 is the header, so order row 0 is child 1.
		return list.getChildAt(position + 1);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void myOrdersListsByTabAndCancelsAnUnpaidOrder() throws Exception {
		Myorder screen = myorder("1");
		// The adapter counts two rows besides the orders, so count minus 2 is the number of orders
		// on the tab: two here.
		assertEquals(2, Myorder.orderList.getAdapter().getCount() - 2);
		// spot1 and spot3 are tab counts filled from the counts request.
		assertEquals("2", text(screen.getWindow().getDecorView(), R.id.spot1));
		assertEquals("2", text(screen.getWindow().getDecorView(), R.id.spot3));
		View first = row(Myorder.orderList, 0);
		assertEquals("Shop Two", text(first, R.id.shopname));
		// Cancelling sets order 2's status to 2 on the server instead of deleting it, and the list
		// reloads with one order left.
		first.findViewById(R.id.delete).performClick();
		MallTest.waitFor(() -> Myorder.orderList.getAdapter().getCount() - 2 == 1);
		assertEquals("2", order("2").getString("status"));

		// abolish_layout switches to style 2; the wait covers both the style field and the
		// refilled row, since the list reloads asynchronously.
		screen.findViewById(R.id.abolish_layout).performClick();
		MallTest.waitFor(() -> "2".equals(screen.style) && Myorder.orderList.getAdapter().getCount() - 2 == 1
				&& text(row(Myorder.orderList, 0), R.id.shopname).equals("Shop Two"));
		// Deleting from style 2 removes the record from the store altogether, leaving only the two
		// non-order rows.
		row(Myorder.orderList, 0).findViewById(R.id.delete).performClick();
		MallTest.waitFor(() -> Myorder.orderList.getAdapter().getCount() == 2);
		assertEquals(null, order("2"));
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Fills the dialog's custom EditText and confirms it; resetting the shadow afterwards clears
	 * the latest dialog, so a later call waits for the next password dialog instead of reusing
	 * this one.
	 */
	private static void enterPassword(String password) throws Exception {
		MallTest.waitFor(() -> latestDialog() != null && latestDialog().isShowing());
		AlertDialog dialog = latestDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
	}

	@Test
	public void payingAnUnpaidOrderChecksThePayPassword() throws Exception {
		Myorder screen = myorder("1");
		// Row 1 is Shop One, order 1, which starts at status 1.
		View row = row(Myorder.orderList, 1);
		assertEquals("Shop One", text(row, R.id.shopname));
		row.findViewById(R.id.pay_button).performClick();
		// The pay button only opens ShopOrderDetail; the payment is made from there.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShopOrderDetail.class.getName(), intent.getComponent().getClassName());
		ShopOrderDetail detail = Robolectric.buildActivity(ShopOrderDetail.class, intent).setup().get();
		// The detail's loading ends with the tracking request, and this toast is its reply for an
		// order without tracking, so the screen is complete before paying.
		MallTest.waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("预存款支付", text(detail.getWindow().getDecorView(), R.id.Payment_text));

		// A wrong password leaves order 1 at status 1 and keeps the pay button visible for another
		// try.
		detail.payButton.performClick();
		enterPassword("13579");
		MallTest.waitFor(() -> "支付密码错误,请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", order("1").getString("status"));
		assertEquals(View.VISIBLE, detail.payButton.getVisibility());

		// The right password pays, finishes the detail and opens the list on style 3; the balance
		// drops by 99.00 from the 500.00 set in setUp.
		detail.payButton.performClick();
		enterPassword("246810");
		MallTest.waitFor(() -> detail.isFinishing());
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(Myorder.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("style"));
		assertEquals("3", order("1").getString("status"));
		assertEquals("401.00", member().getString("balance"));
		// No log message may contain the encoded pay password, nor payOrderUrl followed by more
		// non-space characters such as its parameters; (?s) lets the pattern span multi-line
		// messages.
		for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(PasswordEncoder.encode("246810"))
					|| item.msg.matches("(?s).*" + ApiUrls.payOrderUrl + "\\S+.*"));
		}
	}

	@Test
	public void confirmingReceiptThenCommentingFinishesAnOrder() throws Exception {
		// On style 4, row 1 is order 3, and its pay button carries the receipt-confirmation label.
		Myorder screen = myorder("4");
		View row = row(Myorder.orderList, 1);
		assertEquals("确认收货", text(row, R.id.pay_button));
		row.findViewById(R.id.pay_button).performClick();
		ShopOrderDetail detail = Robolectric.buildActivity(ShopOrderDetail.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		// the details' requests, which the confirmation's reply would overlap, end with the tracking
		MallTest.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.user_orderexpress).equals("Out for delivery"));
		// Confirming receipt moves order 3 to status 5 and closes the detail.
		detail.findViewById(R.id.confirm_btns).performClick();
		MallTest.waitFor(() -> detail.isFinishing());
		assertEquals("5", order("3").getString("status"));

		// On style 5 the same button offers a comment; its dialog lists the order's products, and
		// item 0 opens the comment panel for the first one.
		Myorder done = myorder("5");
		View finished = row(Myorder.orderList, 1);
		assertEquals("评价", text(finished, R.id.pay_button));
		finished.findViewById(R.id.pay_button).performClick();
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(View.VISIBLE, done.evaluatePanel.getVisibility());
		assertEquals("Brand shoes", text(done.evaluatePanel, R.id.productName));
		// An empty comment is refused with a toast and the status stays at 5.
		done.evaluatePanel.findViewById(R.id.evaluationBtn).performClick();
		MallTest.waitFor(() -> "评价不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", order("3").getString("status"));

		// With text the comment is sent, the panel hides, the order reaches status 6, and the
		// row's label changes once the list reloads.
		done.commentEdit.setText("Fits well");
		done.evaluatePanel.findViewById(R.id.evaluationBtn).performClick();
		MallTest.waitFor(() -> done.evaluatePanel.getVisibility() == View.GONE);
		assertEquals("6", order("3").getString("status"));
		MallTest.waitFor(() -> text(row(Myorder.orderList, 1), R.id.pay_button).equals("已评价"));
	}

	@Test
	public void orderDetailsShowProductsAddressAndTracking() throws Exception {
		Myorder screen = myorder("4");
		View row = row(Myorder.orderList, 1);
		// Clicking the row body rather than its button also opens the detail of order 3.
		row.findViewById(R.id.order_liner).performClick();
		ShopOrderDetail detail = Robolectric.buildActivity(ShopOrderDetail.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		View window = detail.getWindow().getDecorView();
		MallTest.waitFor(() -> text(window, R.id.user_orderexpress).equals("Out for delivery"));
		assertEquals("Tester", text(window, R.id.user_name));
		assertEquals("订单编号：BR20240003", text(window, R.id.order_number));
		assertEquals(1, ((ListView) detail.findViewById(R.id.order_lists)).getAdapter().getCount());

		// The tracking button is on the row of the Myorder screen, which is still open; its dialog
		// names the courier and lists two tracking entries.
		row.findViewById(R.id.wuliu_button).performClick();
		MallTest.waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.dialog_list) != null);
		assertEquals("物流公司：ems", text(latestDialog().getWindow().getDecorView(), R.id.dialog_logistics_company));
		assertEquals(2, ((ListView) latestDialog().findViewById(R.id.dialog_list)).getAdapter().getCount());
		((android.view.ViewGroup) detail.findViewById(R.id.order_LinearLayout)).getChildAt(0).performClick();
		// The first child of order_LinearLayout closes the detail when clicked.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void orderDetailsShowFromTheViewAndReceiptButtons() throws Exception {
		Myorder screen = myorder("4");
		// On style 4, row 0 is a ticket order and row 1 a goods order, and each opens its own
		// detail from the pay button.
		row(Myorder.orderList, 0).findViewById(R.id.pay_button).performClick();
		View ticket = Robolectric.buildActivity(ShopOrderDetail.class, shadowOf(screen).getNextStartedActivity())
				.setup().get().getWindow().getDecorView();
		// order_price and Tv_price show the same 30.00 in two different formats, with different
		// point figures.
		MallTest.waitFor(() -> text(ticket, R.id.order_price).equals("￥30.00  /  赠送0EP"));
		assertEquals("￥30.00/6EP", text(ticket, R.id.Tv_price));

		row(Myorder.orderList, 1).findViewById(R.id.pay_button).performClick();
		View goods = Robolectric.buildActivity(ShopOrderDetail.class, shadowOf(screen).getNextStartedActivity())
				.setup().get().getWindow().getDecorView();
		// Only the goods order is checked for address and tracking.
		MallTest.waitFor(() -> text(goods, R.id.user_orderexpress).equals("Out for delivery"));
		assertEquals("Tester", text(goods, R.id.user_name));
		assertEquals("￥120.00  /  赠送0EP", text(goods, R.id.order_price));
	}

	@Test
	public void aMovieOrderShowsItsTicketDetails() throws Exception {
		Myorder screen = myorder("5");
		// Row 1 of style 5 is a movie order; its detail fills the movie name and seat fields.
		row(Myorder.orderList, 1).findViewById(R.id.order_liner).performClick();
		View window = Robolectric.buildActivity(ShopOrderDetail.class, shadowOf(screen).getNextStartedActivity())
				.setup().get().getWindow().getDecorView();
		MallTest.waitFor(() -> text(window, R.id.order_number).equals("订单编号：BR20240006"));
		assertEquals("影片名称：The Long Voyage", text(window, R.id.movie_name));
		// Both seats arrive joined by a comma in one string.
		assertEquals("座位信息：7排8座,7排9座", text(window, R.id.seat));
		assertEquals("￥70.00/赠送7EP", text(window, R.id.order_price));
	}

	@Test
	public void orderListTitleNamesTheTabItOpensOn() throws Exception {
		// Paired arrays: styles[i] must open with titles[i] as the header text; style 1 is not
		// checked here.
		String[] styles = { "2", "3", "4", "5" };
		int[] titles = { R.string.abolish, R.string.shellopping, R.string.Receiving, R.string.accomplish };
		for (int i = 0; i < styles.length; i++) {
			Myorder screen = myorder(styles[i]);
			assertEquals(screen.getString(titles[i]), text(screen.getWindow().getDecorView(), R.id.pro_content_title));
		}
	}

	@Test
	public void orderRowCountsTheItemsOfAllItsProducts() throws Exception {
		// Adds a second product line with num 2 to order 1 before the list loads; the row then
		// shows 3, the sum over both lines, so the seed line has num 1.
		order("1").getJSONArray("products").put(new JSONObject().put("productId", "2").put("name", "Brand shoes")
				.put("icon", "images/p2.png").put("price", "60.00").put("num", "2"));
		myorder("1");
		assertEquals("3", text(row(Myorder.orderList, 1).findViewById(R.id.order_liner), R.id.number));
	}

	@Test
	public void ticketOrderSendsAnUnusedCodeAgain() throws Exception {
		// Builds the detail of order 4 straight from intent extras, without going through the
		// list.
		Intent intent = new Intent().putExtra("orderId", "4").putExtra("style", "4").putExtra("productType", "2")
				.putExtra("orderType", "1").putExtra("shopType", "0");
		ShopOrderDetail detail = Robolectric.buildActivity(ShopOrderDetail.class, intent).setup().get();
		ListView products = (ListView) detail.findViewById(R.id.order_lists);
		MallTest.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.order_number).equals("订单编号：BR20240004"));
		// getView builds the product row outside any layout; its pay button opens the code dialog.
		products.getAdapter().getView(0, null, products).findViewById(R.id.pay_button).performClick();
		MallTest.waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.dialog_list) != null);
		ListView codes = (ListView) latestDialog().findViewById(R.id.dialog_list);
		// Two codes, one of them consumed; code 1 shows as expired and code 0 is still usable.
		assertEquals("共2件,已消费1件", text(latestDialog().getWindow().getDecorView(), R.id.dialog_num));
		assertEquals(2, codes.getAdapter().getCount());
		assertEquals("消费码已过期", text(codes.getAdapter().getView(1, null, codes), R.id.caoZuo));
		View unused = codes.getAdapter().getView(0, null, codes);
		assertEquals("880041", text(unused, R.id.XiaoFeiMa));
		// Sending the unused code again ends in a toast naming the member's mobile.
		unused.findViewById(R.id.caoZuo).performClick();
		MallTest.waitFor(() -> "消费码已发送到13800000000".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void freeOrderRefundsOnlyWithEnoughPoints() throws Exception {
		// Order 5's refund screen takes its data from extras; money is the 20.00 returned on
		// success.
		Intent intent = new Intent().putExtra("orderId", "5").putExtra("startTime", "1700000000")
				.putExtra("endtime", "1900000000").putExtra("money", "20.00").putExtra("backstatus", "0");
		member().put("points", "100");
		FreeOrder_Activity screen = Robolectric.buildActivity(FreeOrder_Activity.class, intent).setup().get();
		View window = screen.getWindow().getDecorView();
		// With 100 points the refund is refused with a dialog and the balance stays at 500.00.
		screen.findViewById(R.id.convert_btn).performClick();
		MallTest.waitFor(() -> latestDialog() != null && latestDialog().isShowing());
		assertEquals("500.00", member().getString("balance"));

		member().put("points", "1000");
		// With 1000 points the 20.00 is credited, 500.00 becoming 520.00, and the convert button
		// is hidden.
		screen.findViewById(R.id.convert_btn).performClick();
		MallTest.waitFor(() -> text(window, R.id.draw_text).equals("20.00元已返还到您的账户！"));
		assertEquals(View.GONE, screen.findViewById(R.id.convert_btn).getVisibility());
		assertEquals("520.00", member().getString("balance"));
	}

	@Test
	public void orderListCancelsPaysAndOpensTheCommentRow() throws Exception {
		// OrderList_Activity keeps its ListView in a static field; count minus 2 again gives the
		// two orders.
		OrderList_Activity screen = Robolectric.buildActivity(OrderList_Activity.class).setup().get();
		MallTest.waitFor(() -> OrderList_Activity.listView.getAdapter().getCount() - 2 == 2);
		row(OrderList_Activity.listView, 0).findViewById(R.id.delete).performClick();
		MallTest.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", order("2").getString("status"));

		// onRangeChanged is called directly with first argument 1: second argument 1 pays order 1
		// after the password, 4 raises a ConfirmDialog and 5 opens the comment picker.
		screen.onRangeChanged(1, 1);
		enterPassword("246810");
		MallTest.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", order("1").getString("status"));

		screen.onRangeChanged(1, 4);
		MallTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.bravenia.cc.address.ConfirmDialog);

		screen.onRangeChanged(1, 5);
		shadowOf(latestDialog()).clickOnItem(0);
		// After item 0 is picked, row 1 holds the comment entry; submitting it empty gives the
		// prompt toast without waiting.
		row(OrderList_Activity.listView, 1).findViewById(R.id.evaluationBtn).performClick();
		assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signedOutMemberSeesTheServerRefusal() throws Exception {
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().remove("accessToken").commit();
		// Built directly, because myorder() would wait forever on countsLoaded: without a token
		// the server refuses the counts, spot1 keeps its placeholder and countsLoaded stays false.
		Myorder screen = Robolectric.buildActivity(Myorder.class, new Intent().putExtra("style", "1")).setup().get();
		MallTest.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.spot1).equals("..."));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(false, screen.countsLoaded);
	}
}
