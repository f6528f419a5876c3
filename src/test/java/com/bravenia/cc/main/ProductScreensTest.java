package com.bravenia.cc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

	MallServer server;

	@Before
	public void logIn() throws Exception {
		server = MallTest.server();
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int count(String key, String field, String value) throws Exception {
		JSONArray list = server.store.optJSONArray(key);
		int n = 0;
		for (int i = 0; list != null && i < list.length(); i++) {
			if (value.equals(list.getJSONObject(i).optString(field))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void brandProductShowsDetailsAddsToCartAndFavourites() throws Exception {
		ProductBrand_Activity screen = start(ProductBrand_Activity.class, "id", "1", "shopType", "1");
		MallTest.waitFor(() -> "纯棉T恤".equals(text(screen, R.id.pro_title)));
		MallTest.waitFor(() -> screen.lastResult.equals("1"));
		assertEquals("￥59.00元", text(screen, R.id.brandhui_yuantext));
		int before = count("cart", "productId", "1");
		screen.findViewById(R.id.brand_addcart).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.action_sure).performClick();
		MallTest.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, count("cart", "productId", "1"));
		screen.findViewById(R.id.Check_collect).performClick();
		MallTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count("favourites", "id", "1"));
	}
}
