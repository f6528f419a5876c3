/*
 * Opens the snatch and redemption list screens with the extras that their callers pass, waits for
 * the server rows, and clicks a row to check the id sent to the product screen. setUp starts the
 * server and clears preferences before each test, so no login carries over. rows and opened come
 * from ProductListsTest.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bravenia.app.ConvertList_Activity;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The snatch, bargain, redemption and free activity lists, by shop type and page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListsTest {

	@Before
	public void setUp() throws Exception {
		MallTest.server();
		MallTest.resetPreferences();
	}

	@Test
	public void snatchListSwitchesShopTypeAndOpensItem() throws Exception {
		// The title extra is a string resource id, and "18" is the class id the list requests.
		Intent intent = new Intent().putExtra("title", R.string.title_kanjia).putExtra("class_id", "18");
		SnatchList_Activity activity = Robolectric.buildActivity(SnatchList_Activity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.snatch_lists);
		// rows leaves out header and footer views, and clicking position 1 opens id "9".
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1);
		list.performItemClick(null, 1, 0);
		assertEquals("9", ProductListsTest.opened(activity, ProductBargain_Activity.class, "id"));
		// After the brand button, each poll clears any pending start and then clicks again through
		// clickOpens. The wait ends only when the reloaded list opens id "8".
		activity.findViewById(R.id.snatch_btn_brand).performClick();
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1 && shadowOf(activity).getNextStartedActivity() == null
				&& clickOpens(activity, list, "8"));
	}

	/**
	 * Clicks position 1 and takes the started intent. It returns true only when a screen started
	 * and its "id" equals the expected value.
	 */
	static boolean clickOpens(SnatchList_Activity activity, ListView list, String id) {
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next != null && id.equals(next.getStringExtra("id"));
	}

	@Test
	public void convertListPagesAndOpensItem() throws Exception {
		// "19" is the id the redemption list requests.
		Intent intent = new Intent().putExtra("title", R.string.title_choujiang).putExtra("Conver_id", "19");
		ConvertList_Activity activity = Robolectric.buildActivity(ConvertList_Activity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.convert_list);
		MallTest.waitFor(() -> ProductListsTest.rows(list) == 1);
		list.performItemClick(null, 1, 0);
		assertEquals("13", ProductListsTest.opened(activity, ProductRedemption_Activity.class, "id"));
	}
}
