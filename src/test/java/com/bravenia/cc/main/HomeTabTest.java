/*
 * Checks the home and brand-mall tabs of TabHost_Activity and the screens their entries open. Each
 * test builds the tab host with a getTab extra. The home tab is reached as the fragment tagged
 * "home", and the tests wait on its public brandList and localList. setUp sets city "1" before
 * every test, and the tests switch the city id to get other server replies: "99" is refused, "2"
 * has a different local list, and "3" has no local life. The click helper taps an adapter view
 * under a given root and returns the screen that starts.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.entity.MainLocal;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab and the brand mall tab of TabHost_Activity, and the screens their entries open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/**
	 * Set in setUp so that tests can change the city id while running.
	 */
	DHApplication app;

	@Before
	public void setUp() throws Exception {
		MallTest.server();
		MallTest.resetPreferences();
		app = (DHApplication) RuntimeEnvironment.getApplication();
		// The city id must be set before the tabs are built, because the home load reads it.
		app.setCityId("1");
	}

	static TabHost_Activity tabs(int tab) {
		return Robolectric.buildActivity(TabHost_Activity.class, new Intent().putExtra("getTab", tab)).setup().get();
	}

	/**
	 * root is either the fragment's view or the window's decor view, depending on where the list
	 * lives.
	 */
	static Intent click(TabHost_Activity tabs, View root, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
		list.performItemClick(null, position, 0);
		return shadowOf(tabs).getNextStartedActivity();
	}

	@Test
	public void homeTabShowsTheCitysContentAndItsEntriesOpenTheirScreens() throws Exception {
		TabHost_Activity tabs = tabs(0);
		Main_Fragment home = (Main_Fragment) tabs.getSupportFragmentManager().findFragmentByTag("home");
		// The brand list must reach 3 entries and the local list 2 before any grid is used.
		MallTest.waitFor(() -> home.brandList.size() == 3 && home.localList.size() == 2);
		View root = home.getView();
		assertEquals("Cinema", ((MainLocal) home.localList.get(1)).getName());
		// The pager adapter reports 4 pages for this city.
		assertEquals(4, ((ViewPager) root.findViewById(R.id.vPager)).getAdapter().getCount());

		// Brand grid position 1 opens shop list id "2", and cityid passes on the app's city "1".
		Intent shops = click(tabs, root, R.id.gridview_brand, 1);
		assertEquals(ShopList_Activity.class.getName(), shops.getComponent().getClassName());
		assertEquals("2", shops.getStringExtra("id"));
		assertEquals("1", shops.getStringExtra("cityid"));
		// Positions 0 and 2 of the same grid open different screens, with a categoryId and an Id
		// respectively.
		Intent brand = click(tabs, root, R.id.gridview, 0);
		assertEquals(BrandList_Activity.class.getName(), brand.getComponent().getClassName());
		assertEquals("1", brand.getStringExtra("categoryId"));
		Intent products = click(tabs, root, R.id.gridview, 2);
		assertEquals(BrandProductList_Actitvty.class.getName(), products.getComponent().getClassName());
		assertEquals("111", products.getStringExtra("Id"));
		// The integral image opens Main_Duobao_Activity.
		root.findViewById(R.id.main_integral_iv_b).performClick();
		assertEquals(Main_Duobao_Activity.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedHomeLoadOffersARetryAndAPullReloads() throws Exception {
		// City "99" is refused, which shows the toast and the retry view and hides the scroll
		// view.
		app.setCityId("99");
		TabHost_Activity tabs = tabs(0);
		Main_Fragment home = (Main_Fragment) tabs.getSupportFragmentManager().findFragmentByTag("home");
		View retry = home.getView().findViewById(R.id.main_tv);
		MallTest.waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertTrue(ShadowToast.showedToast("暂未开通该城市"));
		assertEquals(View.GONE, home.getView().findViewById(R.id.main_sv).getVisibility());

		// The city is set back to "1" before retry, so the reload succeeds.
		app.setCityId("1");
		retry.performClick();
		MallTest.waitFor(() -> retry.getVisibility() == View.GONE && home.localList.size() == 2);
		assertEquals(View.VISIBLE, home.getView().findViewById(R.id.main_sv).getVisibility());

		// The pull is a down event at x 10, y 0 followed by an up event at y 2000, which drags the
		// scroll view down.
		app.setCityId("2");
		View scroll = home.getView().findViewById(R.id.main_sv);
		scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
		// The size alone equals the old list's size, so the wait also checks the new second name
		// "Spa".
		MallTest.waitFor(() -> home.localList.size() == 2 && "Spa".equals(((MainLocal) home.localList.get(1)).getName()));
	}

	@Test
	public void theLocalLifeTitleReturnsAfterACityWithoutLocalLife() throws Exception {
		// City "3" has no local life, so the title stays hidden once the brands load.
		app.setCityId("3");
		TabHost_Activity tabs = tabs(0);
		Main_Fragment home = (Main_Fragment) tabs.getSupportFragmentManager().findFragmentByTag("home");
		View title = home.getView().findViewById(R.id.brand_title);
		MallTest.waitFor(() -> home.brandList.size() == 3);
		assertEquals(View.GONE, title.getVisibility());

		// placeButton is static on Main_Fragment, and clicking it starts the city picker for a
		// result.
		Main_Fragment.placeButton.performClick();
		Intent pick = shadowOf(tabs).getNextStartedActivityForResult().intent;
		// Returning result code 1 with city id "1" makes the home tab reload for that city.
		shadowOf(tabs).receiveResult(pick, 1, new Intent().putExtra("city", "Beijing").putExtra("cityId", "1"));
		MallTest.waitFor(() -> home.localList.size() == 2);
		assertEquals(View.VISIBLE, title.getVisibility());
	}

	@Test
	public void brandMallTabListsFirstCategoriesAndABrandOpensItsCategories() throws Exception {
		// Tab 1 is the brand mall.
		TabHost_Activity tabs = tabs(1);
		ListView list = (ListView) tabs.findViewById(R.id.brandmall_lists);
		MallTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// That list belongs to the activity window, not to a fragment view, so the decor view is
		// used as the root.
		Intent open = click(tabs, tabs.getWindow().getDecorView(), R.id.brandmall_lists, 0);
		assertEquals("1", open.getStringExtra("categoryId"));

		BrandList_Activity brand = Robolectric.buildActivity(BrandList_Activity.class, open).setup().get();
		// thirdListAdapter is set last, so the sub and third lists can be checked once it exists.
		MallTest.waitFor(() -> brand.thirdListAdapter != null);
		assertEquals(2, brand.subLists.size());
		assertEquals(2, brand.thirdLists.size());
		((ListView) brand.findViewById(R.id.listView)).performItemClick(null, 1, 0);
		// Picking the second first-level entry cuts the third-level list to one item.
		assertEquals(1, brand.thirdLists.size());
		((ListView) brand.findViewById(R.id.subListView)).performItemClick(null, 0, 0);
		// Item 0 of the sub list opens product list Id "121".
		Intent products = shadowOf(brand).getNextStartedActivity();
		assertEquals(BrandProductList_Actitvty.class.getName(), products.getComponent().getClassName());
		assertEquals("121", products.getStringExtra("Id"));
	}

	@Test
	public void brandMallTabWithoutANetworkReloadsOnTheButton() throws Exception {
		// The current network is saved so that it can be restored, and null means the app sees no
		// network while the tabs are built.
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		TabHost_Activity tabs = tabs(1);
		View reload = tabs.findViewById(R.id.classify_relat);
		assertEquals(View.VISIBLE, reload.getVisibility());
		assertTrue(ShadowToast.showedToast("当前没有可用网络！"));

		// The network is restored before the reload button is pressed.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		tabs.findViewById(R.id.btn_wift).performClick();
		ListView list = (ListView) tabs.findViewById(R.id.brandmall_lists);
		MallTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Once the list has loaded, the reload panel is hidden.
		assertEquals(View.GONE, reload.getVisibility());
	}

	@Test
	public void screensBehindTheHomeEntriesOpenTheirLists() throws Exception {
		Main_Duihui_Activity exchange = Robolectric.buildActivity(Main_Duihui_Activity.class).setup().get();
		exchange.findViewById(R.id.miandan_button).performClick();
		// The free-order button passes flag 3, and the shunt screen's first image passes flag 2.
		assertEquals(3, shadowOf(exchange).getNextStartedActivity().getIntExtra("flag", 0));

		Shunt_Activity shunt = Robolectric.buildActivity(Shunt_Activity.class,
				new Intent().putExtra("title", "积分兑换")).setup().get();
		shunt.findViewById(R.id.imgview1).performClick();
		assertEquals(2, shadowOf(shunt).getNextStartedActivity().getIntExtra("flag", 0));

		MainLocal food = new MainLocal();
		food.setId("1");
		food.setName("Food");
		ArrayList<MainLocal> locals = new ArrayList<MainLocal>();
		locals.add(food);
		// The local list is fed through the "locals" parcelable extra, and tapping its only row
		// passes that row's name on.
		LocalList_Activity local = Robolectric.buildActivity(LocalList_Activity.class, new Intent()
				.putParcelableArrayListExtra("locals", locals).putExtra("cityid", "1")).setup().get();
		((ListView) local.findViewById(R.id.locallist_list)).performItemClick(null, 0, 0);
		assertEquals("Food", shadowOf(local).getNextStartedActivity().getStringExtra("name"));

		MainBrand clothing = new MainBrand();
		clothing.setId("1");
		clothing.setTitle("Clothing");
		ArrayList<MainBrand> brands = new ArrayList<MainBrand>();
		brands.add(clothing);
		// The brand list is passed under the key "localss", and tapping a row sends its id as
		// categoryId.
		BrandMore_Activity more = Robolectric.buildActivity(BrandMore_Activity.class,
				new Intent().putParcelableArrayListExtra("localss", brands)).setup().get();
		((ListView) more.findViewById(R.id.brandmall_lists)).performItemClick(null, 0, 0);
		assertEquals("1", shadowOf(more).getNextStartedActivity().getStringExtra("categoryId"));
	}
}
