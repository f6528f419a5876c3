/*
 * Robolectric tests of product search and filter against the stub server's store. setUp adds seven
 * lamps, and tearDown removes every product whose id starts with 90. Search results arrive five at
 * a time, more are loaded on request, and sort button 3 toggles the order.
 */
package com.bravenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravenia.cc.entity.Product;
import com.bravenia.cc.main.ProductBrand_Activity;
import com.bravenia.stub.MallServer;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search (BrandSearch_Activity) and filter (BrandScreen_Activity) over the stored products. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	MallServer server;

	/** Seven lamps, one more than a page of search results, beside the seeded products. */
	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		if (!server.store.has("products")) {
			server.store.put("products", new JSONArray());
		}
		for (int i = 1; i <= 7; i++) {
			// Lamp i has id "90i" and price 10 × i, so lamp 7 is the dearest at 70 and lamp 1 the
			// cheapest at 10.
			server.store.getJSONArray("products").put(new JSONObject().put("id", "90" + i).put("name", "Desk lamp " + i)
					.put("price", String.valueOf(10 * i)).put("kind", "brand").put("icon", "images/lamp.png"));
		}
	}

	@After
	public void tearDown() throws Exception {
		JSONArray products = server.store.getJSONArray("products");
		// Walks backwards, so removing an entry does not shift the indexes still to be checked.
		for (int i = products.length() - 1; i >= 0; i--) {
			if (products.getJSONObject(i).getString("id").startsWith("90")) {
				products.remove(i);
			}
		}
	}

	static BrandSearch_Activity search(String keyword) throws Exception {
		BrandSearch_Activity search = Robolectric.buildActivity(BrandSearch_Activity.class).setup().get();
		search.searchInput.setText(keyword);
		search.findViewById(R.id.brand_search_btns).performClick();
		// The search counts as done once the loading dialog has closed.
		MallTest.waitFor(() -> !search.loadingDialog.isShowing());
		return search;
	}

	@Test
	public void aKeywordListsItsProductsAPageAtATimeAndARowOpensItsProduct() throws Exception {
		BrandSearch_Activity search = search("lamp");
		assertEquals(5, search.adapter.getCount());
		search.onLoadMore();
		// Advances the main looper's clock by two seconds, so delayed work from onLoadMore runs.
		// The second page brings the total to 7, and a third request only shows the all-loaded
		// toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MallTest.waitFor(() -> search.products.size() == 7);
		search.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("数据已全部加载完毕！", ShadowToast.getTextOfLatestToast());

		// List position 1 holds the first lamp, so the started product screen gets id 901.
		search.listView.performItemClick(null, 1, 0);
		Intent product = shadowOf(search).getNextStartedActivity();
		assertEquals(ProductBrand_Activity.class.getName(), product.getComponent().getClassName());
		assertEquals("901", product.getStringExtra("id"));
	}

	@Test
	public void anEmptyKeywordIsRefusedAndSortsReorderThePage() throws Exception {
		BrandSearch_Activity empty = search("");
		// An empty keyword shows the refusal toast first and then the no-product toast, and leaves
		// the list empty.
		assertTrue(ShadowToast.showedToast("请输入搜索关键字"));
		assertEquals("没有此商品！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, empty.adapter.getCount());

		BrandSearch_Activity search = search("lamp");
		// The first press of sort button 3 puts lamp 7 first, and a second press reverses that to
		// lamp 1.
		search.findViewById(R.id.searchlist_sort3).performClick();
		MallTest.waitFor(() -> !search.loadingDialog.isShowing());
		assertEquals("Desk lamp 7", ((Product) search.products.get(0)).getName());
		search.findViewById(R.id.searchlist_sort3).performClick();
		MallTest.waitFor(() -> !search.loadingDialog.isShowing());
		assertEquals("Desk lamp 1", ((Product) search.products.get(0)).getName());
	}

	@Test
	public void theFilterRefusesAnEmptyChoice() throws Exception {
		BrandScreen_Activity screen = Robolectric.buildActivity(BrandScreen_Activity.class,
				new Intent().putExtra("tyid", "")).setup().get();
		// With an empty tyid and nothing chosen, the filter button only shows its toast.
		screen.findViewById(R.id.brandscreen_btn).performClick();
		MallTest.waitFor(() -> "请选择筛选条件".equals(ShadowToast.getTextOfLatestToast()));

	}
}
