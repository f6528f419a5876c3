/*
 * Tests the cart fragment and the two make-order screens under Robolectric, against the store that
 * CartFixture.buyer() prepares. Helpers host the cart fragment in a plain FragmentActivity, find
 * rows by their visible text, tick select-all and press settle, and answer the pay-password
 * dialog. Each test fills the buyer's cart or goes through a product page, drives the screens, and
 * compares the totals shown with the order records and balance the server keeps.
 */
package com.bravenia.cc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.BindMobile_Activity;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.bravenia.Myorder;
import com.bravenia.cc.main.ProductBrand_Activity;
import com.bravenia.cc.main.ProductScreensTest;
import com.bravenia.stub.MallServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab, and orders of physical and virtual goods made from it or bought at once. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	/** The cart tab as the main tabs host it, once its list has arrived. */
	static FragmentActivity cartTab() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// There is no TabHost_Activity here, so its static badge view gets a plain TextView that
		// the fragment can update and tests can read.
		TabHost_Activity.cartBadgeView = new TextView(host);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Cart_Fragment(), "cart").commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// The fragment shows either the list or the empty view once its request answers; waiting
		// for either keeps tests off a half-loaded tab.
		MallTest.waitFor(() -> host.findViewById(R.id.cart_ll).getVisibility() == View.VISIBLE
				|| host.findViewById(R.id.cart_ll_null).getVisibility() == View.VISIBLE);
		return host;
	}

	/**
	 * Depth-first collection of every TextView's text under view, parents before children.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/**
	 * Depth-first search returning the first TextView with exactly this text, or null.
	 */
	static View withText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The product row whose name is shown: its name, middle and delete views. */
	static LinearLayout row(Activity activity, String name) {
		View nameView = withText(activity.findViewById(R.id.linear), name);
		// The name's grandparent is the row; a name that is not shown makes this line throw
		// NullPointerException.
		return (LinearLayout) ((ViewGroup) nameView.getParent()).getParent();
	}

	/**
	 * Ticks select-all, presses settle and returns the intent of the order screen it started.
	 */
	static Intent settle(FragmentActivity host) throws Exception {
		host.findViewById(R.id.cart_cb).performClick();
		host.findViewById(R.id.to_pay).performClick();
		return shadowOf(host).getNextStartedActivity();
	}

	public static void enterPassword(String password) throws Exception {
		MallTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dismissing means the next call waits for a newly shown dialog instead of finding this
		// one still showing.
		dialog.dismiss();
	}

	/** A product page once its details, prices, cart count and favourite check have arrived. */
	static ProductBrand_Activity productPage(String id) throws Exception {
		ProductBrand_Activity page = Robolectric.buildActivity(ProductBrand_Activity.class,
				new Intent().putExtra("id", id).putExtra("shopType", "1")).setup().get();
		ProductScreensTest.waitForFavouriteCheck(page);
		return page;
	}

	/** The order screen that a product page's 立即购买 opens. */
	static Intent buyNow(String id) throws Exception {
		ProductBrand_Activity page = productPage(id);
		page.findViewById(R.id.brand_sure).performClick();
		// The attribute dialog's confirm starts the order screen, whose intent is taken from the
		// page.
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void cartListsByShopChangesAQuantityRemovesAnItemAndTotalsTheChecked() throws Exception {
		MallServer server = CartFixture.buyer();
		// 671 ×2 and 672 ×1 are goods; 673 has kind local and belongs to the other tab.
		CartFixture.addToCart(server, "671", 2);
		CartFixture.addToCart(server, "672", 1);
		CartFixture.addToCart(server, "673", 1);
		FragmentActivity host = cartTab();
		List<String> shown = texts(host.findViewById(R.id.linear));
		assertTrue(shown.contains("测试衬衫") && shown.contains("测试水杯") && !shown.contains("测试影票"));
		// One group per shop: 671 is in shop 1 and 672 in shop 2.
		assertEquals(2, ((ViewGroup) host.findViewById(R.id.linear)).getChildCount());

		// Selecting all gives 19.90×2 + 30.00 = 69.80 and points 5×2 + 0 = 10, over two lines.
		host.findViewById(R.id.cart_cb).performClick();
		assertEquals("金额:69.80  赠送积分：10  可抵积分：0", text(host, R.id.cart_total_price));
		assertEquals("2", text(host, R.id.total_num));

		((ViewGroup) row(host, "测试衬衫").getChildAt(1)).getChildAt(1).performClick();
		// The click before this, on the second child of the row's second child, opened the
		// attribute dialog; add raises 671 from 2 to 3 and confirming saves it.
		MallTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog attributes = ShadowDialog.getLatestDialog();
		attributes.findViewById(R.id.add).performClick();
		attributes.findViewById(R.id.action_sure).performClick();
		MallTest.waitFor(() -> texts(host.findViewById(R.id.linear)).contains("数量:3"));
		// Ticked again on the refreshed list: 19.90×3 + 30.00 = 89.70 and 5×3 = 15 points.
		host.findViewById(R.id.cart_cb).performClick();
		assertEquals("金额:89.70  赠送积分：15  可抵积分：0", text(host, R.id.cart_total_price));

		// The last view of the row's third child deletes the line once the AlertDialog's positive
		// button is pressed.
		ViewGroup middle = (ViewGroup) row(host, "测试水杯").getChildAt(2);
		middle.getChildAt(middle.getChildCount() - 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MallTest.waitFor(() -> !texts(host.findViewById(R.id.linear)).contains("测试水杯"));
		// The badge becomes 2, matching the buyer's two lines still in the store, 671 and 673.
		MallTest.waitFor(() -> "2".equals(TabHost_Activity.cartBadgeView.getText().toString()));
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());

		// radio_invented switches to the tab that lists 673.
		host.findViewById(R.id.radio_invented).performClick();
		MallTest.waitFor(() -> texts(host.findViewById(R.id.linear)).contains("测试影票"));
	}

	@Test
	public void physicalGoodsAreOrderedAndPaidByBalanceAfterAWrongPasswordIsRefused() throws Exception {
		MallServer server = CartFixture.buyer();
		CartFixture.addToCart(server, "671", 2);
		CartFixture.addToCart(server, "672", 1);
		Intent order = settle(cartTab());
		// Goods in the cart lead to EntityCartMakeOrder_Activity.
		assertEquals(EntityCartMakeOrder_Activity.class.getName(), order.getComponent().getClassName());

		EntityCartMakeOrder_Activity screen = Robolectric.buildActivity(EntityCartMakeOrder_Activity.class, order).setup().get();
		// Three children in the pay list mean the payment options have arrived.
		MallTest.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.ecmo_paylinear)).getChildCount() == 3);
		assertTrue(texts(screen.findViewById(R.id.ecmo_shoplinear)).contains("测试衬衫"));
		assertTrue(texts(screen.findViewById(R.id.ecmo_paylinear)).contains("余额支付"));
		screen.findViewById(R.id.ecmo_sure).performClick();
		// The wrong password leaves the order already created at status 1; a new password dialog
		// then takes the right one.
		enterPassword("000000");
		MallTest.waitFor(() -> "支付密码错误,请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", CartFixture.orders(server).getJSONObject(CartFixture.orders(server).length() - 1).getString("status"));
		enterPassword(CartFixture.PAY_PASSWORD);
		// Paying opens Myorder on style 3 with status 3 and 69.80 charged: 500.00 − 69.80 =
		// 430.20, and the buyer's cart is emptied.
		MallTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Myorder.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("style"));
		JSONArray orders = CartFixture.orders(server);
		assertEquals("3", orders.getJSONObject(orders.length() - 1).getString("status"));
		assertEquals("69.80", orders.getJSONObject(orders.length() - 1).getString("payAmount"));
		assertEquals(2, orders.getJSONObject(orders.length() - 1).getJSONArray("products").length());
		assertEquals("430.20", CartFixture.find(server.store.getJSONArray("members"), "67").getString("balance"));
		assertEquals(0, CartFixture.cartLines(server));
	}

	@Test
	public void virtualGoodsShowTheBoundMobileAndArePaidAfterThePassword() throws Exception {
		MallServer server = CartFixture.buyer();
		// Two tickets at 45.00 are 90.00, leaving 410.00 of the 500.00.
		CartFixture.addToCart(server, "673", 2);
		FragmentActivity host = cartTab();
		host.findViewById(R.id.radio_invented).performClick();
		MallTest.waitFor(() -> texts(host.findViewById(R.id.linear)).contains("测试影票"));
		Intent order = settle(host);
		assertEquals(InventedCartMakeOrder_Activity.class.getName(), order.getComponent().getClassName());

		InventedCartMakeOrder_Activity screen = Robolectric.buildActivity(InventedCartMakeOrder_Activity.class, order).setup().get();
		// Waits until deposit is set before reading the mobile and pressing sure.
		MallTest.waitFor(() -> screen.deposit != null);
		// The mobile from buyer() is shown with its middle four digits masked.
		assertEquals("139****0067", text(screen, R.id.bind_mobile_tv));
		screen.findViewById(R.id.icmo_sure).performClick();
		enterPassword(CartFixture.PAY_PASSWORD);
		MallTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// Tickets lead to style 4 rather than 3, and the order stores productType 2.
		assertEquals("4", shadowOf(screen).getNextStartedActivity().getStringExtra("style"));
		JSONArray orders = CartFixture.orders(server);
		assertEquals("3", orders.getJSONObject(orders.length() - 1).getString("status"));
		assertEquals("2", orders.getJSONObject(orders.length() - 1).getString("productType"));
		assertEquals("410.00", CartFixture.find(server.store.getJSONArray("members"), "67").getString("balance"));
	}

	@Test
	public void cartAndOrderRulesRefuseWhatTheyShould() throws Exception {
		MallServer server = CartFixture.buyer();
		// 19.90×10 + 30.00×11 = 199.00 + 330.00 = 529.00, more than the 500.00 balance.
		CartFixture.addToCart(server, "671", 10);
		CartFixture.addToCart(server, "672", 11);
		FragmentActivity host = cartTab();
		// Nothing is ticked yet, so settling is refused with a toast.
		host.findViewById(R.id.to_pay).performClick();
		assertEquals("您未选中任何商品!", ShadowToast.getTextOfLatestToast());

		Intent order = settle(host);
		EntityCartMakeOrder_Activity screen = Robolectric.buildActivity(EntityCartMakeOrder_Activity.class, order).setup().get();
		MallTest.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.ecmo_paylinear)).getChildCount() == 3);
		// Pressing sure on the 529.00 order ends in the insufficient-amount toast.
		screen.findViewById(R.id.ecmo_sure).performClick();
		MallTest.waitFor(() -> "金额不足".equals(ShadowToast.getTextOfLatestToast()));

		// With the mobile cleared, the ticket order shows the bind label, and its row opens
		// BindMobile_Activity.
		CartFixture.find(server.store.getJSONArray("members"), "67").put("mobile", "");
		CartFixture.addToCart(server, "673", 1);
		host.findViewById(R.id.radio_invented).performClick();
		MallTest.waitFor(() -> texts(host.findViewById(R.id.linear)).contains("测试影票"));
		Intent virtual = settle(host);
		InventedCartMakeOrder_Activity invented = Robolectric.buildActivity(InventedCartMakeOrder_Activity.class, virtual).setup().get();
		MallTest.waitFor(() -> invented.deposit != null);
		assertEquals("绑定手机号", text(invented, R.id.bind_mobile_tv));
		invented.findViewById(R.id.bind_mobile_rl).performClick();
		assertEquals(BindMobile_Activity.class.getName(), shadowOf(invented).getNextStartedActivity().getComponent().getClassName());

		// Without the stored token, the cart tab sends the user to Login_Activity.
		MallTest.resetPreferences();
		FragmentActivity loggedOut = cartTab();
		assertEquals(Login_Activity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cartShowsTheStoredPointsAndOptionsOfAProductAddedFromItsPage() throws Exception {
		CartFixture.buyer();
		// Product 1 comes from the shared seed, not from CartFixture.
		ProductBrand_Activity page = productPage("1");
		page.findViewById(R.id.brand_addcart).performClick();
		page.findViewById(R.id.Check_collect).setBackground(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		// The favourite check is waited for again before the cart tab is opened.
		MallTest.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		ProductScreensTest.waitForFavouriteCheck(page);
		List<String> shown = texts(cartTab().findViewById(R.id.linear));
		// The cart line shows the points and attribute text that the add request stored.
		assertTrue(shown.toString(), shown.contains("赠送积分:5EP") && shown.contains("属性:颜色:红 尺码:M"));
	}

	@Test
	public void buyNowFromAProductPageOrdersAndPaysGoodsAndTicketsByBalance() throws Exception {
		MallServer server = CartFixture.buyer();
		// Product 1 buys as goods and product 2 as tickets; each is paid by balance and leads to
		// style 3 or 4.
		EntityCartMakeOrder_Activity goods = Robolectric.buildActivity(EntityCartMakeOrder_Activity.class, buyNow("1")).setup().get();
		MallTest.waitFor(() -> ((ViewGroup) goods.findViewById(R.id.ecmo_paylinear)).getChildCount() == 3);
		goods.findViewById(R.id.ecmo_sure).performClick();
		enterPassword(CartFixture.PAY_PASSWORD);
		MallTest.waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
		assertEquals("3", shadowOf(goods).getNextStartedActivity().getStringExtra("style"));

		InventedCartMakeOrder_Activity tickets = Robolectric.buildActivity(InventedCartMakeOrder_Activity.class, buyNow("2")).setup().get();
		MallTest.waitFor(() -> tickets.deposit != null);
		tickets.findViewById(R.id.icmo_sure).performClick();
		enterPassword(CartFixture.PAY_PASSWORD);
		MallTest.waitFor(() -> shadowOf(tickets).peekNextStartedActivity() != null);
		assertEquals("4", shadowOf(tickets).getNextStartedActivity().getStringExtra("style"));

		// Two orders, 59.00 and 30.00: 500.00 − 89.00 = 411.00.
		JSONArray orders = CartFixture.orders(server);
		assertEquals(2, orders.length());
		assertEquals("[1, 59.00, 3, 纯棉T恤]", java.util.Arrays.asList(orders.getJSONObject(0).getString("productType"),
				orders.getJSONObject(0).getString("payAmount"), orders.getJSONObject(0).getString("status"),
				orders.getJSONObject(0).getJSONArray("products").getJSONObject(0).getString("name")).toString());
		assertEquals("[2, 30.00, 3]", java.util.Arrays.asList(orders.getJSONObject(1).getString("productType"),
				orders.getJSONObject(1).getString("payAmount"), orders.getJSONObject(1).getString("status")).toString());
		assertEquals("411.00", CartFixture.find(server.store.getJSONArray("members"), "67").getString("balance"));
	}
}
