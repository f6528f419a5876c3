/*
 * Drives BrandProductList_Actitvty with the extras that its callers build. It checks row clicks
 * per kind, the cart button on a row, the popup category drop-downs, sorting, the load-more path,
 * keyword search and the cart badge. Each test waits on rows, which counts only data rows, before
 * clicking, and uses opened to check which screen starts and with which extra. rows, opened and
 * open are static so that ActivityListsTest can reuse them. The server field lets the cart test
 * swap the store's cart and then put it back.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product list screen: kinds, category drop-downs, sorting, paging, cart badge. */
@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

	/**
	 * Kept so that the cart test can read and restore the store.
	 */
	MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		MallTest.resetPreferences();
	}

	/** The intent the home tab and Shunt_Activity build. */
	static Intent listIntent(int flag, String shopType, String id, String level) {
		// flag picks the kind of list, shopType the shop kind, and Id and level the category; the
		// title is left empty.
		return new Intent().putExtra("flag", flag).putExtra("shopType", shopType).putExtra("Id", id)
				.putExtra("level", level).putExtra("title", "");
	}

	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A null adapter counts as 0. Otherwise headers and footers are subtracted, so an adapter
		// count of 4 with one header and one footer gives 2.
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static String title(ListView list, int position) {
		// A fresh row view is built from the adapter, so the position counts any header views just
		// as click positions do.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.brandlisttitle)).getText().toString();
	}

	static BrandProductList_Actitvty open(Intent intent) {
		return Robolectric.buildActivity(BrandProductList_Actitvty.class, intent).setup().get();
	}

	static String opened(android.app.Activity activity, Class<?> screen, String key) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Fails if the wrong screen starts, and returns the requested extra for the caller to
		// compare.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next.getStringExtra(key);
	}

	@Test
	public void brandListLoadsAndOpensProduct() throws Exception {
		BrandProductList_Actitvty activity = open(listIntent(0, "1", "0", "0"));
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 2);
		// Position 1 opens product "1".
		list.performItemClick(null, 1, 0);
		assertEquals("1", opened(activity, ProductBrand_Activity.class, "id"));
	}

	@Test
	public void addingARowToTheCartLeavesTheLastRowAsItWas() throws Exception {
		BrandProductList_Actitvty activity = open(listIntent(0, "1", "0", "0"));
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 2);
		String lastName = title(list, 2);
		// Tapping the cart button on the row at position 1 must leave the title at position 2
		// unchanged.
		list.getAdapter().getView(1, null, list).findViewById(R.id.image_cart).performClick();
		assertEquals(lastName, title(list, 2));
	}

	@Test
	public void eachFlagListsItsKindAndOpensItsScreen() throws Exception {
		// Each entry holds the flag, the screen expected, the extra holding the id, and the id
		// expected. Redemption and special items pass "activeId" instead of "id".
		Object[][] kinds = { { 2, ProductRedemption_Activity.class, "activeId", "12" },
				{ 3, ProductFree_Activity.class, "id", "10" }, { 4, ProductSnatch_Activity.class, "id", "6" },
				{ 5, ProductBargain_Activity.class, "id", "8" }, { 6, ProductSpecial_Activity.class, "activeId", "4" } };
		for (Object[] kind : kinds) {
			BrandProductList_Actitvty activity = open(listIntent((Integer) kind[0], "1", "0", "0"));
			ListView list = activity.findViewById(R.id.list);
			// Every kind loads exactly one row for shop type "1".
			MallTest.waitFor(() -> rows(list) == 1);
			list.performItemClick(null, 1, 0);
			assertEquals(kind[3], opened(activity, (Class<?>) kind[1], (String) kind[2]));
		}
		// Shop type "2" with flag 0 has two rows, and position 2 opens "17".
		BrandProductList_Actitvty local = open(listIntent(0, "2", "0", "0"));
		ListView list = local.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 2);
		list.performItemClick(null, 2, 0);
		assertEquals("17", opened(local, ProductBrand_Activity.class, "id"));
	}

	@Test
	public void categoryDropDownsNarrowTheList() throws Exception {
		BrandProductList_Actitvty activity = open(listIntent(0, "1", "0", "0"));
		activity.findViewById(R.id.brandrelat_screen).performClick();
		// The popup is a public field, and its content view holds the drop-down lists.
		ListView first = activity.popupWindow.getContentView().findViewById(R.id.dialoglistView);
		MallTest.waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() == 1);
		// The screen button is passed as the clicked view.
		first.performItemClick(activity.findViewById(R.id.brandrelat_screen), 0, 0);
		ListView third = activity.popupWindow.getContentView().findViewById(R.id.dialogsubListView);
		// The second level reuses the same dialoglistView, so it is looked up again and holds 2
		// entries after the first pick.
		ListView second = activity.popupWindow.getContentView().findViewById(R.id.dialoglistView);
		MallTest.waitFor(() -> third.getAdapter() != null);
		assertEquals(2, second.getAdapter().getCount());
		second.performItemClick(null, 1, 0);
		// After choosing the second entry, the third list starts with "Backpacks".
		assertEquals("Backpacks", ((com.bravenia.cc.entity.ThridList) third.getAdapter().getItem(0)).getThirdTitle());
		third.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("121", next.getStringExtra("Id"));
		// The intent that the third pick started is opened as a new list, narrowed to one row that
		// opens "3".
		BrandProductList_Actitvty narrowed = open(next);
		ListView list = narrowed.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 1);
		list.performItemClick(null, 1, 0);
		assertEquals("3", opened(narrowed, ProductBrand_Activity.class, "id"));
	}

	@Test
	public void sortingPagingAndKeyword() throws Exception {
		BrandProductList_Actitvty activity = open(listIntent(0, "1", "0", "0"));
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 2);
		// the last page replaces the rows and ends loading
		activity.onLoadMore();
		assertEquals("数据已全部加载完毕！", ShadowToast.getTextOfLatestToast());
		MallTest.waitFor(() -> rows(list) == 1);
		// price from low to high, from page 1
		activity.findViewById(R.id.brand_spinner_area).performClick();
		// pageIndex is set directly, between opening the sort popup and choosing the price order.
		activity.pageIndex = 1;
		activity.popupWindow.getContentView().findViewById(R.id.dialog_price).performClick();
		MallTest.waitFor(() -> rows(list) == 2);
		list.performItemClick(null, 1, 0);
		assertEquals("3", opened(activity, ProductBrand_Activity.class, "id"));
		// Both orders show 2 rows, so the adapter is kept to detect when the hot order replaces
		// it.
		ListAdapter sortedByPrice = list.getAdapter();
		activity.findViewById(R.id.brand_spinner_area).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.dialog_hot).performClick();
		MallTest.waitFor(() -> rows(list) == 2 && !list.getAdapter().equals(sortedByPrice));
		list.performItemClick(null, 1, 0);
		// The hot order opens "1" first, whereas the price order opened "3".
		assertEquals("1", opened(activity, ProductBrand_Activity.class, "id"));
		// a keyword that no product holds shows the empty view
		((EditText) activity.findViewById(R.id.brand_auto_edits)).setText("nothing like it");
		activity.findViewById(R.id.brand_search_btns).performClick();
		// The empty view appears and the list is hidden.
		MallTest.waitFor(() -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void cartBadgeCountsTheMembersCart() throws Exception {
		// Two entries belong to member "1" and one to member "9", and the badge is expected to
		// show 2.
		JSONArray cart = new JSONArray().put(new JSONObject().put("memberId", "1").put("productId", "1"))
				.put(new JSONObject().put("memberId", "1").put("productId", "2"))
				.put(new JSONObject().put("memberId", "9").put("productId", "2"));
		// The previous cart is saved so that the finally block can put it back even if an
		// assertion fails.
		Object saved = server.store.opt("cart");
		server.store.put("cart", cart);
		try {
			((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
					.putString("accessToken", "token-tester-1").commit();
			BrandProductList_Actitvty activity = open(listIntent(0, "1", "0", "0"));
			View cartImage = activity.findViewById(R.id.shopping_img_cart);
			// The badge is added as a second child of the cart image's parent, so the test waits
			// for that child.
			MallTest.waitFor(() -> ((ViewGroup) cartImage.getParent()).getChildCount() == 2);
			assertEquals("2", ((TextView) ((ViewGroup) cartImage.getParent()).getChildAt(1)).getText().toString());
			// redemption lists hide the cart
			BrandProductList_Actitvty redemption = open(listIntent(2, "1", "0", "0"));
			// A redemption list with flag 2 hides the cart image.
			assertEquals(View.GONE, redemption.findViewById(R.id.shopping_img_cart).getVisibility());
		} finally {
			// If the store had no cart before, an empty array is stored in its place.
			server.store.put("cart", saved == null ? new JSONArray() : saved);
		}
		// Confirms that the three-entry cart no longer remains in the store.
		assertFalse(server.store.getJSONArray("cart").length() == 3);
	}
}
