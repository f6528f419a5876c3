package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravenia.app.MallTest;
import com.bravenia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

	@Before
	public void setUp() throws Exception {
		MallTest.server();
	}

	static Intent listIntent(int flag, String shopType) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.putExtra("shopType", shopType);
		intent.putExtra("Id", "0");
		intent.putExtra("level", "0");
		intent.putExtra("title", "");
		return intent;
	}

	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void brandListLoadsAndOpensProduct() throws Exception {
		BrandProductList_Actitvty activity = Robolectric
				.buildActivity(BrandProductList_Actitvty.class, listIntent(0, "1")).setup().get();
		ListView list = activity.findViewById(R.id.list);
		MallTest.waitFor(() -> rows(list) == 2);
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductBrand_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("id"));
	}
}
