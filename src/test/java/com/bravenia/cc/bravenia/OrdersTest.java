package com.bravenia.cc.bravenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.stub.MallServer;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	private MallServer server;

	@Before
	public void setUp() throws Exception {
		server = MallTest.server();
		ApiUrls.kuaidiQueryUrl = server.url() + "query?type=";
		InputStream in = getClass().getClassLoader().getResourceAsStream("seed/orders.json");
		server.store.put("orders", new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("orders"));
		member().put("payPassword", PasswordEncoder.encode("246810")).put("balance", "500.00").put("points", "1000");
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", "token-tester-1").commit();
	}

	private JSONObject member() throws Exception {
		return server.store.getJSONArray("members").getJSONObject(0);
	}

	private JSONObject order(String id) throws Exception {
		JSONArray orders = server.store.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("id").equals(id)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	private static Myorder myorder(String style) throws Exception {
		Myorder screen = Robolectric.buildActivity(Myorder.class, new Intent().putExtra("style", style)).setup().get();
		MallTest.waitFor(() -> screen.countsLoaded);
		return screen;
	}

	/** The list row at position (after the list's header), laid out. */
	private static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 2000);
		return list.getChildAt(position + 1);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void myOrdersListsByTabAndCancelsAnUnpaidOrder() throws Exception {
		Myorder screen = myorder("1");
		assertEquals(2, Myorder.orderList.getAdapter().getCount() - 2);
		assertEquals("2", text(screen.getWindow().getDecorView(), R.id.spot1));
		assertEquals("2", text(screen.getWindow().getDecorView(), R.id.spot3));
		View first = row(Myorder.orderList, 0);
		assertEquals("Shop Two", text(first, R.id.shopname));
		first.findViewById(R.id.delete).performClick();
		MallTest.waitFor(() -> Myorder.orderList.getAdapter().getCount() - 2 == 1);
		assertEquals("2", order("2").getString("status"));

		screen.findViewById(R.id.abolish_layout).performClick();
		MallTest.waitFor(() -> "2".equals(screen.style) && Myorder.orderList.getAdapter().getCount() - 2 == 1
				&& text(row(Myorder.orderList, 0), R.id.shopname).equals("Shop Two"));
		row(Myorder.orderList, 0).findViewById(R.id.delete).performClick();
		MallTest.waitFor(() -> Myorder.orderList.getAdapter().getCount() == 2);
		assertEquals(null, order("2"));
	}
}
