/*
 * Robolectric tests drive the mall's product detail screens against the stub MallServer, whose
 * JSON store they seed and read back. Before each test a member is logged in by writing an access
 * token to the app preferences. Each test starts a screen with string extras and polls with
 * MallTest.waitFor until a server reply shows in the views. It then clicks buttons or dialog
 * confirms and checks the latest toast, row counts in the store, or the next Intent the screen
 * started. Helpers build the start Intent, read a TextView, count matching store rows and pop the
 * next started Intent.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.cart.CartTest;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.stub.MallServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

	/**
	 * Set fresh from MallTest.server() before every test; count reads its store, and some tests
	 * add products, bids or passwords to it before starting a screen.
	 */
	MallServer server;

	@Before
	public void logIn() throws Exception {
		// The token under accessToken makes the screens act as a logged-in member;
		// aMemberWhoIsNotLoggedInIsSentToLogIn removes this key to reach the not-logged-in path.
		server = MallTest.server();
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	/**
	 * Extras are read as alternating key and value, so ("id", "1", "shopType", "1") puts two
	 * string extras; an odd count fails on extras[i + 1]. setup() runs the activity through
	 * create, start and resume, so its first requests are already sent when this returns.
	 */
	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Waits for a product screen's last request, the favourite check, whose reply sets the star
	 * (cleared before a click that starts the requests again).
	 */
	public static void waitForFavouriteCheck(Activity screen) throws InterruptedException {
		android.view.View star = screen.findViewById(R.id.Check_collect);
		// The background must come from one of the two star drawables, so a missing background or
		// any other one keeps the wait going.
		MallTest.waitFor(() -> star.getBackground() != null
				&& (shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.collect
						|| shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.uncollect));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns 0 when the store has no array under key; rows without the field read as the empty
	 * string, and value must not be null.
	 */
	int count(String key, String field, String value) {
		JSONArray list = server.store.optJSONArray(key);
		int n = 0;
		for (int i = 0; list != null && i < list.length(); i++) {
			if (value.equals(list.optJSONObject(i).optString(field))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void brandProductShowsDetailsAddsToCartAndFavourites() throws Exception {
		// Product 1 in a shopType 1 shop; the test goes through details, favourite, cart, buy now
		// and each link button in turn.
		ProductBrand_Activity screen = start(ProductBrand_Activity.class, "id", "1", "shopType", "1");
		MallTest.waitFor(() -> "纯棉T恤".equals(text(screen, R.id.pro_title)));
		// Waiting for the favourite check first keeps its late reply from racing the star click
		// below.
		waitForFavouriteCheck(screen);
		assertEquals("￥59.00元", text(screen, R.id.brandhui_yuantext));
		// Product 1 already counts as a favourite, so the click only brings the refusal toast and
		// the count taken here must not change.
		int favourites = count("favourites", "id", "1");
		screen.findViewById(R.id.Check_collect).performClick();
		MallTest.waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(favourites, count("favourites", "id", "1"));
		int before = count("cart", "productId", "1");
		// Add to cart opens a spec dialog; the row reaches the store only after its confirm button
		// is pressed.
		screen.findViewById(R.id.brand_addcart).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.action_sure).performClick();
		MallTest.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, count("cart", "productId", "1"));
		screen.findViewById(R.id.brand_sure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		// Buy now confirms through the same dialog and opens the entity order screen instead of
		// writing to the cart.
		assertEquals(EntityCartMakeOrder_Activity.class.getName(), next(screen).getComponent().getClassName());
		// next consumes each started Intent, so every assertion below sees only the screen opened
		// by the click just before it.
		screen.findViewById(R.id.PSparameters).performClick();
		assertEquals(2, next(screen).getStringArrayExtra("productparams").length);
		screen.findViewById(R.id.PSBuyApprase).performClick();
		assertEquals("1", next(screen).getStringExtra("productId"));
		screen.findViewById(R.id.brand_shopbtn).performClick();
		assertEquals("1", next(screen).getStringExtra("shopid"));
	}

	/**
	 * getNextStartedActivity removes the Intent from the queue and returns null when nothing was
	 * started, so callers then fail with a NullPointerException.
	 */
	static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void specialProductAddsTheChosenSpecToTheCart() throws Exception {
		// Special products are opened by activeId rather than id.
		ProductSpecial_Activity screen = start(ProductSpecial_Activity.class, "activeId", "4");
		MallTest.waitFor(() -> "羊毛围巾".equals(text(screen, R.id.pro_title)));
		assertEquals("￥88.00元", text(screen, R.id.PSMem_price));
		screen.findViewById(R.id.specoaladdcart).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		MallTest.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count("cart", "productId", "4"));
		screen.findViewById(R.id.Check_collect).performClick();
		MallTest.waitFor(() -> count("favourites", "id", "4") == 1);
		// With no spec chosen, the order Intent's prop holds the default value id "11" in its
		// first group.
		screen.findViewById(R.id.PSsure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		assertEquals("11", new JSONArray(next(screen).getStringExtra("prop")).getJSONArray(0).getJSONObject(0).getString("v_id"));
		screen.findViewById(R.id.PSsure).performClick();
		// Picking value "12" at group 0 before confirming changes the first prop entry to "12",
		// showing the dialog's choice reaches the order.
		com.bravenia.cc.view.PurchaseDialog dialog = (com.bravenia.cc.view.PurchaseDialog) ShadowDialog.getLatestDialog();
		dialog.onTextSelected("12", "蓝", 0);
		dialog.findViewById(R.id.action_sure).performClick();
		assertEquals("12", new JSONArray(next(screen).getStringExtra("prop")).getJSONArray(0).getJSONObject(0).getString("v_id"));
	}

	@Test
	public void snatchSignsUpBidsAndListsTheBids() throws Exception {
		// The sign-up button is only clicked after statusCode turns "1", which the screen sets
		// from its status reply.
		ProductSnatch_Activity screen = start(ProductSnatch_Activity.class, "id", "6");
		MallTest.waitFor(() -> "平板电脑".equals(text(screen, R.id.pro_title)));
		MallTest.waitFor(() -> screen.statusCode.equals("1"));
		screen.findViewById(R.id.snatch_signUptext).performClick();
		// Signing up stores the first bid row for active 6; the offer of 150 adds the second, and
		// the history list then shows one row.
		MallTest.waitFor(() -> count("bids", "activeId", "6") == 1);
		((TextView) screen.findViewById(R.id.offerEdits)).setText("150");
		screen.findViewById(R.id.offerBtn).performClick();
		MallTest.waitFor(() -> count("bids", "activeId", "6") == 2);
		MallTest.waitFor(() -> ((android.widget.ListView) screen.findViewById(R.id.history_biddings)).getCount() == 1);
		screen.findViewById(R.id.snatch_snatch_rules).performClick();
		assertEquals(SnatchItemRules.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void bargainJoinsBidsAndFavourites() throws Exception {
		ProductBargain_Activity screen = start(ProductBargain_Activity.class, "id", "8");
		MallTest.waitFor(() -> "电饭煲".equals(text(screen, R.id.pro_title)));
		// The sign button gets its listener only after the product reply, so clicking earlier
		// would do nothing.
		MallTest.waitFor(() -> screen.findViewById(R.id.bargaining_signBtn).hasOnClickListeners());
		screen.findViewById(R.id.bargaining_signBtn).performClick();
		android.view.View offer = screen.findViewById(R.id.bargaining_offerBtn);
		// Signing up rebinds the offer button; a listener that differs from the one saved here is
		// the sign that the sign-up reply has been handled.
		android.view.View.OnClickListener bound = shadowOf(offer).getOnClickListener();
		MallTest.waitFor(() -> shadowOf(offer).getOnClickListener() != bound);
		assertEquals(1, count("bids", "activeId", "8"));
		((TextView) screen.findViewById(R.id.bargaining_offerEdit)).setText("40");
		screen.findViewById(R.id.bargaining_offerBtn).performClick();
		MallTest.waitFor(() -> count("bids", "activeId", "8") == 2);
		screen.findViewById(R.id.Check_collect).performClick();
		MallTest.waitFor(() -> count("favourites", "id", "8") == 1);
	}

	@Test
	public void freeRedemptionAndLocalLifeOpenTheirOrderScreens() throws Exception {
		// Free, redemption and local-life screens are checked in one test; the first two confirm
		// through a dialog, local life opens its order directly.
		ProductFree_Activity free = start(ProductFree_Activity.class, "id", "10");
		MallTest.waitFor(() -> "洗发水".equals(text(free, R.id.pro_title)));
		free.findViewById(R.id.free_touch_now_sure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		assertEquals(EntityCartMakeOrder_Activity.class.getName(), next(free).getComponent().getClassName());
		ProductRedemption_Activity redemption = start(ProductRedemption_Activity.class, "activeId", "12");
		MallTest.waitFor(() -> "雨伞".equals(text(redemption, R.id.pro_title)));
		assertEquals("600元", text(redemption, R.id.redemption_members_price));
		redemption.findViewById(R.id.redemption_sure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sure).performClick();
		assertEquals(EntityCartMakeOrder_Activity.class.getName(), next(redemption).getComponent().getClassName());
		ProductLocalLife_Activity local = start(ProductLocalLife_Activity.class, "id", "16");
		// Local life has no title wait; the member price text is the sign that its reply arrived.
		MallTest.waitFor(() -> "168.00元".equals(text(local, R.id.localmem_price)));
		local.findViewById(R.id.localsure).performClick();
		assertEquals(InventedCartMakeOrder_Activity.class.getName(), next(local).getComponent().getClassName());
		local.findViewById(R.id.localaddcart).performClick();
		// Add to cart on local life needs no dialog and stores a cart row for product 16.
		MallTest.waitFor(() -> count("cart", "productId", "16") == 1);
	}

	@Test
	public void convertShowsPricesAndOpensSingleModeAndComments() throws Exception {
		// priceJson is filled from the price reply, so its being non-null shows the prices have
		// loaded.
		ProductConvert_Activity screen = start(ProductConvert_Activity.class, "id", "14");
		MallTest.waitFor(() -> screen.priceJson != null);
		assertEquals("79.00", screen.priceJson.getString("member_price"));
		screen.findViewById(R.id.Fornow_BuyApprase).performClick();
		assertEquals("14", next(screen).getStringExtra("productId"));
		((android.widget.RadioButton) screen.findViewById(R.id.radio_sngle)).setChecked(true);
		assertEquals(ProductBrand_Activity.class.getName(), next(screen).getComponent().getClassName());
	}


	@Test
	public void specChoiceSetsThePriceAndQuantityStaysWithinBounds() throws Exception {
		ProductBrand_Activity screen = start(ProductBrand_Activity.class, "id", "1", "shopType", "1");
		// lastResult "1" marks the product reply as successful for a logged-in member.
		MallTest.waitFor(() -> screen.lastResult.equals("1"));
		screen.findViewById(R.id.PSChangemessage).performClick();
		com.bravenia.cc.view.PurchaseDialog dialog = screen.cartDialog;
		// Choosing "12" in group 0 and "22" in group 1 selects the price row whose member price is
		// 69.00.
		dialog.onTextSelected("12", "蓝", 0);
		dialog.onTextSelected("22", "L", 1);
		assertEquals("69.00", screen.product.getMemberPrice());
		// Starting from a quantity of 1, reduce refuses with a toast and leaves it at 1.
		dialog.findViewById(R.id.reduction).performClick();
		assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.add).performClick();
		assertEquals("2", screen.product.getBuyNums());
		// From 2, eighteen clicks reach the cap of 20; the last two only bring the out-of-stock
		// toast.
		for (int i = 0; i < 20; i++) {
			dialog.findViewById(R.id.add).performClick();
		}
		assertEquals("没有库存了！", ShadowToast.getTextOfLatestToast());
		assertEquals("20", screen.product.getBuyNums());
		((TextView) dialog.findViewById(R.id.buynums)).setText("99999999999");
		assertEquals("20", screen.product.getBuyNums());
	}

	@Test
	public void countdownShowsTheRemainingTime() throws Exception {
		// A shopType 2 product shows an expiry countdown in place of the postage line.
		ProductBrand_Activity screen = start(ProductBrand_Activity.class, "id", "2", "shopType", "2");
		MallTest.waitFor(() -> text(screen, R.id.shopphone_youfei).contains("天"));
		assertEquals("到期时间：", text(screen, R.id.brand_youfei));
		assertTrue(text(screen, R.id.shopphone_youfei).matches("0[01]天\\d\\d时\\d\\d分\\d\\d秒"));
		waitForFavouriteCheck(screen);
		// idleFor runs the main looper's scheduled ticks through 61 seconds of simulated time; a
		// countdown that started at 23 hours 59 minutes and some seconds then reads 23 hours 58
		// minutes.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
		assertTrue(text(screen, R.id.shopphone_youfei).startsWith("00天23时58分"));
	}

	@Test
	public void aMemberWhoIsNotLoggedInIsSentToLogIn() throws Exception {
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().remove("accessToken").commit();
		ProductBrand_Activity screen = start(ProductBrand_Activity.class, "id", "3", "shopType", "1");
		// lastResult "-2" is the product reply's not-logged-in result; the star then opens the
		// login screen instead of sending a request.
		MallTest.waitFor(() -> screen.lastResult.equals("-2"));
		screen.findViewById(R.id.Check_collect).performClick();
		assertEquals(Login_Activity.class.getName(), next(screen).getComponent().getClassName());
		ProductBargain_Activity bargain = start(ProductBargain_Activity.class, "id", "9");
		// The bargain screen keeps its own not-logged-in flag in signStatus, and its sign button
		// also leads to login.
		MallTest.waitFor(() -> bargain.signStatus.equals("-2"));
		MallTest.waitFor(() -> bargain.findViewById(R.id.bargaining_signBtn).hasOnClickListeners());
		bargain.findViewById(R.id.bargaining_signBtn).performClick();
		assertEquals(Login_Activity.class.getName(), next(bargain).getComponent().getClassName());
	}

	@Test
	public void productParametersOpenTheirRegisteredScreen() throws Exception {
		// With checkActivities on, Robolectric throws when an activity not declared in the
		// manifest is started, so this test fails unless ProductParmas is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ProductSpecial_Activity screen = start(ProductSpecial_Activity.class, "activeId", "4");
		MallTest.waitFor(() -> "羊毛围巾".equals(text(screen, R.id.pro_title)));
		screen.findViewById(R.id.productdh).performClick();
		assertEquals(ProductParmas.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void convertBuyNowOrdersAndAVirtualProductCountsDown() throws Exception {
		ProductConvert_Activity screen = start(ProductConvert_Activity.class, "id", "14");
		// Buy now is clicked only after both the price and status replies arrived.
		MallTest.waitFor(() -> screen.priceJson != null && screen.status != null);
		screen.findViewById(R.id.Fornowsure).performClick();
		assertEquals(EntityCartMakeOrder_Activity.class.getName(), next(screen).getComponent().getClassName());
		// Product 19 is seeded as productType 1 with an expiry, so its convert screen shows the
		// expiry label in place of postage.
		server.store.getJSONArray("products").put(new JSONObject().put("id", "19").put("name", "体检套餐")
				.put("price", "99.00").put("kind", "convert").put("shopId", "2").put("icon", "images/p19.png")
				.put("productType", "1").put("expiry", "3600"));
		ProductConvert_Activity virtual = start(ProductConvert_Activity.class, "id", "19");
		MallTest.waitFor(() -> "到期时间：".equals(text(virtual, R.id.FornowYouFei)));
	}

	@Test
	public void convertParametersListTheProductsParams() throws Exception {
		ProductConvert_Activity screen = start(ProductConvert_Activity.class, "id", "14");
		MallTest.waitFor(() -> screen.priceJson != null);
		screen.findViewById(R.id.Fornow_parameter).performClick();
		// The params screen is built from the Intent the convert screen started, and its list
		// shows the product's single parameter.
		ProductParmas params = Robolectric.buildActivity(ProductParmas.class, next(screen)).setup().get();
		assertEquals(1, ((ListView) params.findViewById(R.id.listView_params)).getCount());
	}

	@Test
	public void convertSpecDialogOpensWithThePriceRowsStock() throws Exception {
		ProductConvert_Activity screen = start(ProductConvert_Activity.class, "id", "14");
		MallTest.waitFor(() -> screen.priceJson != null);
		screen.findViewById(R.id.Fornow_Changemessage).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
		// product is static on ProductConvert_Activity; opening the spec dialog sets its stock,
		// which is "10" here.
		assertEquals("10", ProductConvert_Activity.product.getStock());
	}

	@Test
	public void virtualSpecialProductCountsDown() throws Exception {
		// Product 18 is a virtual special product, seeded with productType 1 and an expiry.
		server.store.getJSONArray("products").put(new JSONObject().put("id", "18").put("name", "演出门票")
				.put("price", "99.00").put("kind", "special").put("shopId", "2").put("icon", "images/p18.png")
				.put("productType", "1").put("expiry", "3600"));
		ProductSpecial_Activity screen = start(ProductSpecial_Activity.class, "activeId", "18");
		MallTest.waitFor(() -> "到期时间：".equals(text(screen, R.id.PSpostageTX)));
		// Even with the countdown shown, add to cart keeps a listener.
		assertTrue(screen.findViewById(R.id.specoaladdcart).hasOnClickListeners());
	}

	@Test
	public void bargainMoreOpensTheBidList() throws Exception {
		// One stored bid for active 8 gives the history a row, so the more link gets a listener
		// once the list loads.
		server.store.put("bids", new JSONArray().put(new JSONObject().put("activeId", "8").put("memberId", "1")
				.put("registration", false).put("point", 40).put("time", "1714521600")));
		ProductBargain_Activity screen = start(ProductBargain_Activity.class, "id", "8");
		MallTest.waitFor(() -> screen.findViewById(R.id.history_more).hasOnClickListeners());
		screen.findViewById(R.id.history_more).performClick();
		// peek leaves the Intent queued so next can read it afterwards.
		MallTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent list = next(screen);
		assertEquals(PruductOfferInfo.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getParcelableArrayListExtra("productlist").size());
		((TextView) screen.findViewById(R.id.bargaining_offerEdit)).setText("45");
		screen.findViewById(R.id.bargaining_offerBtn).performClick();
		MallTest.waitFor(() -> count("bids", "activeId", "8") == 2);
	}

	@Test
	public void localLifeShowsItsFieldsParamsAndTheChosenSpec() throws Exception {
		// Sets a gift of 3 points and an extra price of 45.00 on this product, and gives the first
		// member the pay password 2468, before the screen loads.
		JSONObject product = server.store.getJSONArray("products").getJSONObject(16);
		product.put("giftEp", "3").put("valuePrices", new JSONObject().put("2_22", "45.00"));
		server.store.getJSONArray("members").getJSONObject(0).put("payPassword", PasswordEncoder.encode("2468"));
		ProductLocalLife_Activity screen = start(ProductLocalLife_Activity.class, "id", "17");
		MallTest.waitFor(() -> "Book Nook".equals(text(screen, R.id.locallift_shopname)));
		assertEquals("已卖出：0", text(screen, R.id.local_sales));
		screen.findViewById(R.id.local_productParams).performClick();
		assertEquals(1, next(screen).getStringArrayExtra("productparams").length);
		screen.findViewById(R.id.local_Changemessage).performClick();
		// Choosing value "22" and then pressing add_btn stores a cart row whose first attr has
		// v_id "22".
		screen.popupDialog.onTextSelected("22", "L", 0);
		screen.popupDialog.findViewById(R.id.add_btn).performClick();
		MallTest.waitFor(() -> count("cart", "productId", "17") == 1);
		JSONArray cart = server.store.getJSONArray("cart");
		assertEquals("22", cart.getJSONObject(cart.length() - 1).getJSONArray("attr").getJSONObject(0).getString("v_id"));
		screen.findViewById(R.id.local_Changemessage).performClick();
		screen.popupDialog.onTextSelected("22", "L", 0);
		// The same choice confirmed with action_sure starts the invented order screen, which is
		// then built from that Intent.
		screen.popupDialog.findViewById(R.id.action_sure).performClick();
		Intent order = next(screen);
		assertEquals(InventedCartMakeOrder_Activity.class.getName(), order.getComponent().getClassName());
		InventedCartMakeOrder_Activity pay = Robolectric.buildActivity(InventedCartMakeOrder_Activity.class, order).setup().get();
		// finishRequests lets the order screen's replies arrive before its totals are read.
		MallTest.finishRequests();
		assertTrue(text(pay, R.id.total_points).endsWith("赠送3积分"));
		pay.findViewById(R.id.icmo_sure).performClick();
		// After the pay button, the entered password completes payment; the next started activity
		// marks the end, and the last stored order holds 45.00 and the spec text.
		CartTest.enterPassword("2468");
		MallTest.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		JSONArray orders = server.store.getJSONArray("orders");
		JSONObject made = orders.getJSONObject(orders.length() - 1);
		assertEquals("45.00 尺码:L", made.getString("payAmount") + " " + made.getJSONArray("products").getJSONObject(0).getString("prop"));
	}
}
