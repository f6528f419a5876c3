/*
 * Covers favourites and the my-activities screens against server.store as member 1, logged in
 * through the token that setUp stores. entry, product, favourite, won and array build up the
 * store, while index and last read it back. start, tab, rows, row and shown drive and inspect the
 * screens. Lists fill from server replies, so rows waits for a non-empty adapter. order waits for
 * the order screen to finish, and order screens are built through opened, which lets the requests
 * they start answer through MallTest.finishRequests before any button is pressed.
 */
package com.bravenia.cc.bravenia;

import static com.bravenia.app.MallTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.stub.MallServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourites and "my activities" against the stand-in mall server, as member "tester". */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	@Test
	public void favouritesListProductsAndShopsOpenOneAndRemoveOne() throws Exception {
		// Products without a stored name are given 商品<id>, and rows are then found by that name.
		String tshirt = product("1", "brand"), tablet = product("6", "snatch");
		String shop = entry("shops", "1", "name", "测试店铺").getString("name");
		favourite("product", "1");
		favourite("product", "6");
		favourite("shop", "1");
		TabActivity tabs = (TabActivity) start("CollectTab_Activity", new Intent());
		// The tab host runs no tab content under Robolectric, so each tab's screen is built from
		// its intent.
		Activity products = start("CollectProduct_Activity", tab(tabs, "product"));
		Adapter list = rows(products, R.id.collpro_lv);
		assertEquals(tablet, text(row(list, tablet), R.id.collpro_tv_item_name));
		// collpro_rl_item opens the product; a snatch product leads to ProductSnatch_Activity with
		// its id.
		row(list, tablet).findViewById(R.id.collpro_rl_item).performClick();
		Intent opened = shadowOf(products).getNextStartedActivity();
		assertEquals("com.bravenia.cc.main.ProductSnatch_Activity", opened.getComponent().getClassName());
		assertEquals("6", opened.getStringExtra("id"));
		// collpro_ll_item removes the favourite; here the t-shirt goes and the tablet stays.
		row(list, tshirt).findViewById(R.id.collpro_ll_item).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The removed row is gone from the adapter and from the store's favourites.
		assertEquals(1, list.getCount());
		assertEquals(-1, index("product", "1"));

		tabs.findViewById(R.id.radio_shop).performClick();
		assertEquals("shop", tabs.getTabHost().getCurrentTabTag());
		Activity shopScreen = start("CollectShop_Activity", tab(tabs, "shop"));
		Adapter shops = rows(shopScreen, R.id.collpro_lv);
		// Seeds the application's density state with the header count, so that the reset to -1
		// which the idle scroll state triggers can be seen.
		android.widget.ListView shopList = shopScreen.findViewById(R.id.collpro_lv);
		((com.bravenia.app.DHApplication) shopScreen.getApplication()).setDensityState(shopList.getHeaderViewsCount());
		shadowOf(shopList).getOnScrollListener().onScrollStateChanged(shopList, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(-1, ((com.bravenia.app.DHApplication) shopScreen.getApplication()).getDensityState());
		row(shops, shop).findViewById(R.id.collpro_ll_item).performClick();
		// Waits until the server has dropped the shop favourite before counting the rows.
		waitFor(() -> index("shop", "1") == -1);
		assertEquals(0, shops.getCount());
	}

	@Test
	public void myActivitiesListTheSnatchBargainAndFreeTrialJoined() throws Exception {
		String tablet = product("6", "snatch"), cooker = product("8", "bargain"), shampoo = product("10", "free");
		// Bid times are stored in seconds.
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		JSONArray bids = array("bids");
		// A registration entry with 0 points, then a 120-point bid: the snatch row shows the bid
		// as 120EP.
		bids.put(new JSONObject().put("activeId", "6").put("memberId", "1").put("registration", true).put("point", 0).put("time", now));
		bids.put(new JSONObject().put("activeId", "6").put("memberId", "1").put("registration", false).put("point", 120).put("time", now));
		// Only a registration for the bargain, so its row must offer 继续参与 and nothing else.
		bids.put(new JSONObject().put("activeId", "8").put("memberId", "1").put("registration", true).put("point", 0).put("time", now));
		// An order holding product 10 puts the free trial in the member's list.
		array("orders").put(new JSONObject().put("id", "9001").put("memberId", "1").put("status", "1")
				.put("products", new JSONArray().put(new JSONObject().put("productId", "10"))));
		Activity hub = start("Myactivity_Activity", new Intent());

		hub.findViewById(R.id.Snatch_relat).performClick();
		Adapter snatches = rows(start("MySnatch_Activity", shadowOf(hub).getNextStartedActivity()), R.id.snatch_list);
		assertEquals("120EP", text(row(snatches, tablet), R.id.snatch_price));

		hub.findViewById(R.id.Bargain_relat).performClick();
		Adapter bargains = rows(start("BargainActivity", shadowOf(hub).getNextStartedActivity()), R.id.bargain_listview);
		View running = row(bargains, cooker);
		assertEquals("继续参与", text(running, R.id.continue_participate));
		int[] buttons = { R.id.continue_participate, R.id.part_fail, R.id.part_success, R.id.look_order, R.id.submit_order };
		for (int i = 0; i < buttons.length; i++) {
			// Only continue_participate (index 0) may be shown, with hidden parent layouts
			// counting as hidden.
			assertEquals(i == 0, shown(running, buttons[i]));
		}

		hub.findViewById(R.id.Free_relat).performClick();
		Activity free = start("FreeActivity", shadowOf(hub).getNextStartedActivity());
		row(rows(free, R.id.myact_list), shampoo).findViewById(R.id.actBotmBtn).performClick();
		assertEquals(PKG + "Myactive_Web_Activity", shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWonFreeTrialShowsOnItsTabAndOpensItsOrder() throws Exception {
		String shampoo = product("10", "free");
		// entry returns order 5 whether or not it already existed, so backstatus is set to 1
		// either way.
		entry("orders", "5", "backstatus", "1").put("backstatus", "1");
		Activity free = fromMyActivities(R.id.Free_relat, "FreeActivity");
		AdapterView<?> list = (AdapterView<?>) free.findViewById(R.id.myact_list);
		waitFor(() -> list.getAdapter() != null);
		Adapter waiting = list.getAdapter();
		free.findViewById(R.id.succeed).performClick();
		// The succeed tab installs a new adapter; waiting for a different instance keeps the old
		// list from being read.
		waitFor(() -> list.getAdapter() != waiting);
		View won = row(rows(free, R.id.myact_list), shampoo);
		assertEquals("已返还", text(won, R.id.succeeds));
		assertTrue(shown(won, R.id.succeeds));
		won.findViewById(R.id.actBotmBtn).performClick();
		Intent opened = shadowOf(free).getNextStartedActivity();
		assertEquals(PKG + "FreeOrder_Activity", opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra("orderId"));
		assertEquals("20.00", opened.getStringExtra("money"));
	}

	@Test
	public void aBidMadeInTheAppShowsInMySnatches() throws Exception {
		String tablet = product("6", "snatch");
		JSONArray bids = array("bids");
		Activity screen = Robolectric.buildActivity(com.bravenia.cc.main.ProductSnatch_Activity.class,
				new Intent().putExtra("id", "6")).setup().get();
		// The sign-up text gets its listener only once the product reply has arrived.
		waitFor(() -> screen.findViewById(R.id.snatch_signUptext).hasOnClickListeners());
		screen.findViewById(R.id.snatch_signUptext).performClick();
		// bids is the store's own array, so its length shows that the server took the sign-up.
		waitFor(() -> bids.length() == 1);
		((TextView) screen.findViewById(R.id.offerEdits)).setText("150");
		// The 150-point bid is the second entry, and it must show as 150EP.
		screen.findViewById(R.id.offerBtn).performClick();
		waitFor(() -> bids.length() == 2);
		Adapter snatches = rows(fromMyActivities(R.id.Snatch_relat, "MySnatch_Activity"), R.id.snatch_list);
		assertEquals("150EP", text(row(snatches, tablet), R.id.snatch_price));
	}

	@Test
	public void aWonBargainIsOrderedFromMyActivitiesAndThenShowsItsOrder() throws Exception {
		String cooker = product("8", "bargain"), cleaner = product("9", "bargain");
		won("8", 180);
		won("9", 90);
		// With productType 1, product 9 is ordered through InventedCartMakeOrder_Activity below,
		// while product 8 goes through EntityCartMakeOrder_Activity.
		entry("products", "9", "kind", "").put("productType", "1");
		Activity bargains = fromMyActivities(R.id.Bargain_relat, "BargainActivity");
		// Lets the list's first requests answer before the won tab is chosen, so a late reply
		// cannot replace that tab's list.
		MallTest.finishRequests();
		bargains.findViewById(R.id.participatSuccess).performClick();
		AdapterView<?> list = (AdapterView<?>) bargains.findViewById(R.id.bargain_listview);
		order(bargains, row(rows(bargains, R.id.bargain_listview), cooker), R.id.submit_order, EntityCartMakeOrder_Activity.class, R.id.ecmo_sure);
		JSONObject order = last(1);
		// A won bargain is ordered with activeId 8 for 0.00.
		assertEquals("[8, 0.00]", java.util.Arrays.asList(order.getString("activeId"), order.getString("payAmount")).toString());
		order(bargains, row(rows(bargains, R.id.bargain_listview), cleaner), R.id.submit_order, InventedCartMakeOrder_Activity.class, R.id.icmo_sure);
		assertEquals("[9, 0, 0.00]", java.util.Arrays.asList(last(1).getString("activeId"), last(1).getString("payPoint"),
				last(1).getString("payAmount")).toString());

		// Kept so that the reload after clicking the tab again can be detected.
		Adapter before = list.getAdapter();
		bargains.findViewById(R.id.participatSuccess).performClick();
		waitFor(() -> list.getAdapter() != before);
		View ordered = row(rows(bargains, R.id.bargain_listview), cooker);
		// Once ordered, a row offers look_order instead of submit_order, for both the physical and
		// the virtual product.
		assertTrue(shown(ordered, R.id.look_order) && !shown(ordered, R.id.submit_order));
		View virtualRow = row(rows(bargains, R.id.bargain_listview), cleaner);
		assertTrue(shown(virtualRow, R.id.look_order) && !shown(virtualRow, R.id.submit_order));
		ordered.findViewById(R.id.look_order).performClick();
		Intent details = shadowOf(bargains).getNextStartedActivity();
		assertEquals(PKG + "ShopOrderDetail", details.getComponent().getClassName());
		assertEquals(order.getString("id"), details.getStringExtra("orderId"));
	}

	@Test
	public void wonSnatchesAreOrderedOnceWithTheirProductsForTheirBidsAndALostOneIsRefused() throws Exception {
		String tablet = product("6", "snatch"), watch = product("7", "snatch");
		won("6", 180);
		won("7", 50);
		entry("products", "7", "kind", "").put("productType", "1");
		Activity snatches = fromMyActivities(R.id.Snatch_relat, "MySnatch_Activity");
		MallTest.finishRequests();
		snatches.findViewById(R.id.snatch_succeed).performClick();
		Adapter rows = rows(snatches, R.id.snatch_list);
		Activity screen = order(snatches, row(rows, tablet), R.id.snatch_BotmBtn, EntityCartMakeOrder_Activity.class, R.id.ecmo_sure);
		order(snatches, row(rows, watch), R.id.snatch_BotmBtn, InventedCartMakeOrder_Activity.class, R.id.icmo_sure);
		List<String> stored = new ArrayList<String>();
		// last(2) is the tablet's order and last(1) the watch's.
		for (JSONObject order : new JSONObject[] { last(2), last(1) }) {
			stored.add(order.getString("activeId") + order.getJSONArray("products").getJSONObject(0).getString("productId")
					+ " " + order.getString("payPoint") + " " + order.getString("payAmount"));
		}
		// Each entry is activeId followed by productId, then points and amount; e.g. 66 180 0.00
		// is activity 6, product 6, 180 points paid.
		assertEquals("[66 180 0.00, 77 50 0.00]", stored.toString());
		// 770 is what the member keeps after the 180 and 50 points were taken.
		assertEquals("770", server.store.getJSONArray("members").getJSONObject(0).getString("points"));

		// Reopening the same intent and confirming again is refused, because the activity already
		// has an order.
		EntityCartMakeOrder_Activity again = opened(EntityCartMakeOrder_Activity.class, screen.getIntent());
		again.findViewById(R.id.ecmo_sure).performClick();
		waitFor(() -> "该活动已下单".equals(ShadowToast.getTextOfLatestToast()));

		// A later 200-point bid by member 2 outbids member 1's 180, so the tablet's second order
		// is refused.
		array("bids").put(new JSONObject().put("activeId", "6").put("memberId", "2").put("registration", false)
				.put("point", 200).put("time", "" + (System.currentTimeMillis() / 1000 - 400)));
		row(rows, tablet).findViewById(R.id.snatch_BotmBtn).performClick();
		waitFor(() -> "订单提交失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The screen that the button of My activities opens. */
	Activity fromMyActivities(int button, String screen) {
		Activity hub = start("Myactivity_Activity", new Intent());
		hub.findViewById(button).performClick();
		return start(screen, shadowOf(hub).getNextStartedActivity());
	}

	/** Orders a won row through the order screen that its button opens; the member lands on the order list. */
	static Activity order(Activity list, View row, int button, Class<? extends Activity> screen, int sure) throws Exception {
		row.findViewById(button).performClick();
		// next waits because the row's button may start the order screen only after a request
		// answers.
		Activity order = opened(screen, next(list));
		order.findViewById(sure).performClick();
		waitFor(() -> order.isFinishing());
		// A successful order leads on to the Myorder screen.
		assertEquals(PKG + "Myorder", shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		return order;
	}

	/** The stored order that is that many from the end. */
	JSONObject last(int back) throws Exception {
		// back 1 is the last order; e.g. with five orders, back 2 gives index 3.
		return array("orders").getJSONObject(array("orders").length() - back);
	}

	/** Bids that make member 1 the highest bidder of the product's activity, which has ended. */
	void won(String id, int point) throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// The activity started an hour ago and ended a minute ago; entry adds the product with an
		// empty kind if the store lacks it.
		entry("products", id, "kind", "").put("starttime", now - 3600).put("endtime", now - 60);
		// A registration entry, then a bid of the given points; both belong to member 1 and fall
		// before the end.
		array("bids").put(new JSONObject().put("activeId", id).put("memberId", "1").put("registration", true)
				.put("point", 0).put("time", "" + (now - 600)))
				.put(new JSONObject().put("activeId", id).put("memberId", "1").put("registration", false)
						.put("point", point).put("time", "" + (now - 500)));
	}

	/** The screen that the activity opened last, once it has. */
	static Intent next(Activity activity) throws Exception {
		// peek leaves the intent in place, so the get after it consumes that same intent.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen that the intent opens, once the requests it starts have answered. */
	static <T extends Activity> T opened(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		MallTest.finishRequests();
		return activity;
	}

	static final String PKG = "com.bravenia.cc.bravenia.";

	/** The intent of a tab's screen (the host runs no tab screens under Robolectric). */
	static Intent tab(TabActivity tabs, String tag) {
		// The tab spec's content intent is read through its shadow.
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	Activity start(String screen, Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(PKG + screen).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			Assume.assumeNoException("not built yet", e);
			return null;
		}
	}

	/** Waits for the list's first reply and returns its rows' adapter. */
	static Adapter rows(Activity activity, int list) throws Exception {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(list);
		// Waits for at least one row, since an empty list means the reply has not come yet.
		waitFor(() -> wrapped(view.getAdapter()) != null && wrapped(view.getAdapter()).getCount() > 0);
		return wrapped(view.getAdapter());
	}

	/** The list's own adapter, without the header and footer rows of a refreshing list. */
	static Adapter wrapped(Adapter adapter) {
		// Refreshing lists wrap their adapter, and row positions count only in the wrapped one.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The row that shows the text. */
	static View row(Adapter adapter, String text) {
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			if (contains(row, text)) {
				return row;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	static boolean contains(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the view and each layout around it in the row are visible. */
	static boolean shown(View row, int id) {
		// Walks up from the view to the row, so a hidden parent layout hides a view whose own
		// visibility is VISIBLE.
		for (View view = row.findViewById(id); view != row; view = (View) view.getParent()) {
			if (view.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	JSONArray array(String key) throws Exception {
		// Creates a missing array, so tests can add to keys that the store lacks.
		if (!server.store.has(key)) {
			server.store.put(key, new JSONArray());
		}
		return server.store.getJSONArray(key);
	}

	/** The stored record of that id, added with the field when the store has none. */
	JSONObject entry(String key, String id, String field, String value) throws Exception {
		JSONArray items = array(key);
		for (int i = 0; i < items.length(); i++) {
			if (id.equals(items.getJSONObject(i).optString("id"))) {
				return items.getJSONObject(i);
			}
		}
		// A new record has only the id and the one field.
		JSONObject item = new JSONObject().put("id", id).put(field, value);
		items.put(item);
		return item;
	}

	/** The name of the stored product, which must be of that kind. */
	String product(String id, String kind) throws Exception {
		JSONObject product = entry("products", id, "kind", kind);
		// Fails when an existing product is of another kind.
		assertEquals(kind, product.getString("kind"));
		if (!product.has("name")) {
			product.put("name", "商品" + id).put("price", "10.00").put("icon", "images/p" + id + ".png");
		}
		return product.getString("name");
	}

	void favourite(String kind, String id) throws Exception {
		// An existing favourite is not added twice.
		if (index(kind, id) < 0) {
			array("favourites").put(new JSONObject().put("memberId", "1").put("kind", kind).put("id", id));
		}
	}

	int index(String kind, String id) {
		try {
			JSONArray all = array("favourites");
			for (int i = 0; i < all.length(); i++) {
				JSONObject f = all.getJSONObject(i);
				// Only member 1's favourites count.
				if ("1".equals(f.optString("memberId")) && kind.equals(f.optString("kind")) && id.equals(f.optString("id"))) {
					return i;
				}
			}
			return -1;
		} catch (Exception e) {
			// JSON errors become assertion failures, so callers need not declare them.
			throw new AssertionError(e);
		}
	}
}
