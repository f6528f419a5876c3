/*
 * Robolectric tests cover the shop list with area filter, paging and search, the brand and local
 * shop pages, and the tabbed shop view, all against the stub MallServer. Each test starts from
 * reset preferences, so it is logged out unless it calls logIn. It also starts with
 * ShopList_Activity's static selection set back to 0. Activities are built with Intent extras; the
 * tests poll with MallTest.waitFor until the list or grid adapters hold the expected rows. They
 * then click rows or buttons and check the started Intent, the toast, or favourites written to the
 * server store.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.stub.MallServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop list, shop search and shop pages. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	/**
	 * Set fresh from MallTest.server() before every test; favourite checks and seeding read its
	 * store.
	 */
	MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
		// selectedPosition is static and keeps its value across tests in the same JVM, so each
		// test sets it back to the first entry.
		ShopList_Activity.selectedPosition = 0;
	}

	/**
	 * Category 1 in city 1; every shop-list test starts from these extras.
	 */
	static Intent shopListIntent() {
		return new Intent().putExtra("id", "1").putExtra("name", "Food").putExtra("cityid", "1")
				.putExtra("cityname", "Beijing");
	}

	static void logIn() {
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	/**
	 * Only shop favourites of member "1" count, so a product favourite with the same id does not
	 * match; a missing favourites array gives false.
	 */
	static boolean favourite(MallServer server, String id) {
		JSONArray favourites = server.store.optJSONArray("favourites");
		for (int i = 0; favourites != null && i < favourites.length(); i++) {
			JSONObject f = favourites.optJSONObject(i);
			if ("shop".equals(f.optString("kind")) && id.equals(f.optString("id")) && "1".equals(f.optString("memberId"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clicks the item at the position ProductListsTest.rows gives for the list, then consumes the
	 * next started Intent. It returns false when nothing started or the shopid differs, so inside
	 * waitFor the click is retried until the list has loaded.
	 */
	static boolean opens(ShopList_Activity activity, ListView list, String shopId) {
		list.performItemClick(null, ProductListsTest.rows(list), 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next != null && shopId.equals(next.getStringExtra("shopid"));
	}

	@Test
	public void shopListPagesFiltersByAreaAndOpensShop() throws Exception {
		ShopList_Activity activity = Robolectric.buildActivity(ShopList_Activity.class, shopListIntent()).setup().get();
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 2);
		activity.findViewById(R.id.city_rl).performClick();
		MallTest.waitFor(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
		ListView areas = activity.popupWindow.getContentView().findViewById(R.id.btn_popup_list);
		assertEquals(2, areas.getAdapter().getCount());
		// Picking area 1 shows "Xicheng" in the city label and reloads the list with the one shop
		// there, shop 2.
		areas.performItemClick(null, 1, 0);
		assertEquals("地区(Xicheng)", ((TextView) activity.findViewById(R.id.shoplist_city)).getText().toString());
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1 && opens(activity, list, "2"));
		// the whole city has a second page
		ShopList_Activity paged = Robolectric.buildActivity(ShopList_Activity.class, shopListIntent()).setup().get();
		ListView pagedList = paged.findViewById(R.id.list);
		MallTest.waitFor(() -> ProductListsTest.rows(pagedList) == 2);
		// The "data loaded" toast shows at once, yet the list still grows from 2 to 3 rows, and
		// the added row opens shop 3.
		paged.onLoadMore();
		assertEquals("数据加载完毕！", ShadowToast.getTextOfLatestToast());
		MallTest.waitFor(() -> ProductListsTest.rows(pagedList) == 3 && opens(paged, pagedList, "3"));
	}

	@Test
	public void shopSearchReturnsTheKeyword() throws Exception {
		ShopList_Activity activity = Robolectric.buildActivity(ShopList_Activity.class, shopListIntent()).setup().get();
		activity.findViewById(R.id.shoplist_search).performClick();
		Intent searchIntent = shadowOf(activity).getNextStartedActivity();
		ShopList_SearchActivity search = Robolectric.buildActivity(ShopList_SearchActivity.class, searchIntent).setup().get();
		((AutoCompleteTextView) search.findViewById(R.id.auto_edit)).setText("Book");
		search.findViewById(R.id.search_tv).performClick();
		// The search screen finishes and returns the keyword under search_str.
		assertTrue(search.isFinishing());
		Intent result = shadowOf(search).getResultIntent();
		assertEquals("Book", result.getStringExtra("search_str"));
		// The result is delivered with result code 0, the value of Activity.RESULT_CANCELED, and
		// the list is still expected to filter to the one matching shop.
		shadowOf(activity).receiveResult(searchIntent, 0, result);
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1 && opens(activity, list, "3"));
	}

	@Test
	public void aShopSearchAfterALoadMoreStartsAtTheFirstPage() throws Exception {
		ShopList_Activity activity = Robolectric.buildActivity(ShopList_Activity.class, shopListIntent()).setup().get();
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 2);
		// After a load more brings the list to 3 rows, a search must start again from the first
		// page, so only the one matching shop remains.
		activity.onLoadMore();
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 3);
		activity.findViewById(R.id.shoplist_search).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(search, 0, new Intent().putExtra("search_str", "Cafe"));
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1 && opens(activity, list, "2"));
	}

	@Test
	public void brandShopSpecialTabListsItsRows() throws Exception {
		Shop_Activity activity = Robolectric.buildActivity(Shop_Activity.class, new Intent().putExtra("shopid", "1"))
				.setup().get();
		GridView grid = activity.findViewById(R.id.brandshops_grids);
		MallTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// The fourth tab button opens a popup whose special entry switches the page to the special
		// list.
		activity.findViewById(R.id.brand_spBtn4).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.dialog_Special).performClick();
		ListView list = activity.findViewById(R.id.brandshops_list);
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Silk scarf", ((TextView) row.findViewById(R.id.specialtitle)).getText().toString());
		assertEquals("可抵40积分", ((TextView) row.findViewById(R.id.specialLow_points)).getText().toString());
		// The cart icon on the row is clicked with no assertion; the test only checks that the
		// click runs.
		row.findViewById(R.id.image_cart).performClick();
	}

	@Test
	public void brandShopShowsHeaderProductsCategoriesAndFavourite() throws Exception {
		logIn();
		JSONArray favourites = server.store.getJSONArray("favourites");
		// Shop favourites are removed back to front so removals don't shift rows not yet visited;
		// the favourite click below must then store a new one.
		for (int i = favourites.length() - 1; i >= 0; i--) {
			if ("shop".equals(favourites.getJSONObject(i).optString("kind"))) {
				favourites.remove(i);
			}
		}
		Shop_Activity activity = Robolectric.buildActivity(Shop_Activity.class, new Intent().putExtra("shopid", "1"))
				.setup().get();
		GridView grid = activity.findViewById(R.id.brandshops_grids);
		MallTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals("Bravenia Flagship", ((TextView) activity.findViewById(R.id.brandshop_name)).getText().toString());
		// Grid item 0 opens the brand product screen for product 1.
		grid.performItemClick(null, 0, 0);
		assertEquals("1", ProductListsTest.opened(activity, ProductBrand_Activity.class, "id"));
		// a second-level category shows its products only
		activity.findViewById(R.id.brand_spBtn1).performClick();
		ListView sub = activity.popupWindow.getContentView().findViewById(R.id.brandshop_subListView);
		MallTest.waitFor(() -> sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
		// Choosing the second sub-category in the popup narrows the grid from 2 products to 1.
		sub.performItemClick(null, 1, 0);
		MallTest.waitFor(() -> grid.getAdapter().getCount() == 1);
		// favourite the shop
		activity.findViewById(R.id.Check_collect).performClick();
		MallTest.waitFor(() -> favourite(server, "1"));
		MallTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void localShopFavouriteAddressAndIntroduction() throws Exception {
		Shop_liftActivity activity = Robolectric
				.buildActivity(Shop_liftActivity.class, new Intent().putExtra("shopid", "2")).setup().get();
		TextView address = activity.findViewById(R.id.shop_address);
		MallTest.waitFor(() -> "8 River Road".equals(address.getText().toString()));
		// not logged in: the shop is not stored
		activity.findViewById(R.id.shoplift_collect).performClick();
		// Logged out, the favourite click shows an alert dialog and stores nothing.
		MallTest.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
		// The address row and the introduction row each open their own screen, built here from the
		// started Intent to check the text it shows.
		activity.findViewById(R.id.relative_rl1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BusinessAddress_Activity.class.getName(), next.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(BusinessAddress_Activity.class, next).setup().get();
		assertEquals("8 River Road", ((TextView) page.findViewById(R.id.address_tv)).getText().toString());
		activity.findViewById(R.id.relative_rl3).performClick();
		next = shadowOf(activity).getNextStartedActivity();
		page = Robolectric.buildActivity(BussinessIntroduce_Activity.class, next).setup().get();
		assertEquals("Coffee and cakes", ((TextView) page.findViewById(R.id.content_tv)).getText().toString());
		logIn();
		activity.findViewById(R.id.shoplift_collect).performClick();
		MallTest.waitFor(() -> favourite(server, "2"));
		// a second time the server refuses
		activity.findViewById(R.id.shoplift_collect).performClick();
		MallTest.waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shopViewTabsLoadEachKind() throws Exception {
		Intent intent = new Intent().putExtra("id", "2").putExtra("name", "Corner Cafe").putExtra("actid", "0")
				.putExtra("banner", new String[] { "images/b.png" }).putExtra("address", "8 River Road")
				.putExtra("mobile", "010-10000002");
		ShopView_Activity activity = Robolectric.buildActivity(ShopView_Activity.class, intent).setup().get();
		assertEquals("8 River Road", ((TextView) activity.findViewById(R.id.shop_address)).getText().toString());
		com.bravenia.cc.ui.TabPageIndicator tabs = activity.findViewById(R.id.indicator);
		android.view.ViewGroup row = (android.view.ViewGroup) tabs.getChildAt(0);
		assertEquals(4, row.getChildCount());
		// The fragment for page 0 is created through the pager adapter; viewPager is static on
		// ShopView_Activity. setUserVisibleHint(true) makes it load, and its grid then shows 7
		// items.
		ShopGrid_Fragment first = (ShopGrid_Fragment) activity.pagerAdapter.instantiateItem(ShopView_Activity.viewPager, 0);
		first.setUserVisibleHint(true);
		MallTest.waitFor(() -> first.gridView != null && first.gridView.getAdapter() != null
				&& first.gridView.getAdapter().getCount() == 7);
		// Clicking the third tab moves the pager to item 2; the same fragment, made visible again,
		// reloads and is expected to hold 1 item.
		row.getChildAt(2).performClick();
		assertEquals(2, ShopView_Activity.viewPager.getCurrentItem());
		first.setUserVisibleHint(true);
		MallTest.waitFor(() -> first.gridView.getAdapter().getCount() == 1);
		first.gridView.performItemClick(null, 0, 0);
	}

	@Test
	public void shopViewBannerShowsTheGivenShopImages() throws Exception {
		Intent intent = new Intent().putExtra("id", "1").putExtra("name", "Shop One").putExtra("actid", "0")
				.putExtra("address", "").putExtra("mobile", "").putExtra("banner", new String[] { "images/s1.png", "images/s2.png" });
		ShopView_Activity shop = Robolectric.buildActivity(ShopView_Activity.class, intent).setup().get();
		// two images and the two wrap pages
		assertEquals(4, ((android.support.v4.view.ViewPager) shop.findViewById(R.id.vPager)).getAdapter().getCount());
	}
}
