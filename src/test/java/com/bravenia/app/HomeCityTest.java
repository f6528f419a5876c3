/*
 * Robolectric tests of the city pickers against the stub mall server. A city picked from the hot
 * grid becomes the app's city and reloads the home tab. A typed name is found only when it matches
 * in full, and the province grid and the short list each return their city.
 */
package com.bravenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.cc.main.Main_Fragment;
import com.bravenia.cc.ui.DhGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Choosing the city of the home tab in CopySelect_position_Activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeCityTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts from MallTest's stub server with the preferences reset.
		MallTest.server();
		MallTest.resetPreferences();
	}

	static CopySelect_position_Activity picker(Intent intent) throws Exception {
		CopySelect_position_Activity picker = Robolectric.buildActivity(CopySelect_position_Activity.class, intent)
				.setup().get();
		// The picker loads its lists asynchronously; it is ready once the hot list holds 3 cities
		// and the search list holds 4.
		MallTest.waitFor(() -> picker.hotCities.size() == 3 && picker.searchCities.size() == 4);
		return picker;
	}

	@Test
	public void aPickedCityBecomesTheAppsCityAndTheHomeTabReloadsForIt() throws Exception {
		DHApplication app = (DHApplication) RuntimeEnvironment.getApplication();
		app.setCityId("1");
		TabHost_Activity tabs = Robolectric.buildActivity(TabHost_Activity.class).setup().get();
		GridView locals = (GridView) tabs.findViewById(R.id.gridview_brand);
		// With city 1, the home tab's grid first shows 2 local entries.
		MallTest.waitFor(() -> locals.getAdapter() != null && locals.getAdapter().getCount() == 2);

		Main_Fragment.placeButton.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(tabs).getNextStartedActivityForResult();
		CopySelect_position_Activity picker = picker(pick.intent);
		((GridView) picker.findViewById(R.id.position_hot_grid)).performItemClick(null, 2, 0);
		// Clicking hot-grid position 2, Shanghai with id 2, finishes the picker with result code
		// 1. The test then hands that result back to the tab through receiveResult.
		assertTrue(picker.isFinishing());
		assertEquals(1, shadowOf(picker).getResultCode());
		shadowOf(tabs).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		assertEquals("2", app.getCityId());
		assertEquals("Shanghai", Main_Fragment.placeButton.getText().toString());
		// The grid refills for the new city, so the test polls until its second entry reads Spa.
		MallTest.waitFor(() -> "Spa".equals(title(locals, 1)));
	}

	static String title(GridView grid, int position) {
		// Returns null while the adapter is missing or still too short, so waitFor keeps polling
		// instead of failing.
		if (grid.getAdapter() == null || grid.getAdapter().getCount() <= position) {
			return null;
		}
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.main_brand_title))
				.getText().toString();
	}

	@Test
	public void aCityIsFoundByItsExactNameInItsProvinceOrInTheShortList() throws Exception {
		CopySelect_position_Activity picker = picker(new Intent());
		picker.findViewById(R.id.position_search_btn).performClick();
		// An empty field only shows a toast. "Shen" is refused as a partial name, while " Shenzhen
		// " matches once its spaces are trimmed and returns result code 3 with city id 4.
		assertEquals("请输入要搜索的城市", ShadowToast.getTextOfLatestToast());
		picker.searchEdit.setText("Shen");
		picker.findViewById(R.id.position_search_btn).performClick();
		assertEquals("您输入城市不存在，请重新输入!", ShadowToast.getTextOfLatestToast());
		picker.searchEdit.setText(" Shenzhen ");
		picker.findViewById(R.id.position_search_btn).performClick();
		assertEquals(3, shadowOf(picker).getResultCode());
		assertEquals("4", shadowOf(picker).getResultIntent().getStringExtra("cityId"));

		CopySelect_position_Activity provinces = picker(new Intent());
		ListView list = (ListView) provinces.findViewById(R.id.position_city_list);
		// Row 1 of the province list is Guangdong; its first city returns result code 2 and
		// Guangzhou.
		DhGridView guangdong = (DhGridView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.province_city_gridview);
		guangdong.performItemClick(null, 0, 0);
		assertEquals(2, shadowOf(provinces).getResultCode());
		assertEquals("Guangzhou", shadowOf(provinces).getResultIntent().getStringExtra("city"));

		Select_position_Activity shortList = Robolectric.buildActivity(Select_position_Activity.class).setup().get();
		LinearLayout buttons = (LinearLayout) shortList.findViewById(R.id.select_position_list);
		// The short list adds one button per city after loading; the third button is Shanghai, id
		// 2.
		MallTest.waitFor(() -> buttons.getChildCount() == 3);
		buttons.getChildAt(2).performClick();
		assertEquals("Shanghai", shadowOf(shortList).getResultIntent().getStringExtra("city"));
		assertEquals("2", shadowOf(shortList).getResultIntent().getStringExtra("cityId"));
	}
}
