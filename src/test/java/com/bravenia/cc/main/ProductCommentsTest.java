/*
 * Opens Comment_Detail_Activity for product "1", waits until the sort tabs show the good and bad
 * comment counts, and records the full row count. Tapping the bad-comment tab must then leave
 * exactly two rows fewer, so the count is taken before the filter is applied.
 */
package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.Comment_Detail_Activity;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments of a product, which every product screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentsTest {

	@Test
	public void commentsAreCountedAndSortedByStars() throws Exception {
		MallTest.server();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comment_Detail_Activity.class)
				.putExtra("productId", "1");
		Comment_Detail_Activity screen = Robolectric.buildActivity(Comment_Detail_Activity.class, intent).setup().get();
		TextView good = (TextView) screen.findViewById(R.id.goodslist_sort2);
		// The good tab shows a count of 2 once loading ends, and the bad tab shows 1.
		MallTest.waitFor(() -> "好评(2)".equals(good.getText().toString()));
		assertEquals("差评(1)", ((TextView) screen.findViewById(R.id.goodslist_sort4)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		MallTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The full count is captured here so that the filtered count can be compared with it.
		int all = list.getAdapter().getCount();
		screen.findViewById(R.id.goodslist_sort4).performClick();
		// With the bad-comment filter on, the list shrinks by two rows.
		MallTest.waitFor(() -> list.getAdapter().getCount() == all - 2);
	}
}
