/*
 * Prepares member 67 as the buyer for the cart tests on a MallServer. buyer() starts the server
 * and, on the first call only, adds that member, three products and an address. On every call it
 * resets the member's money, points, mobile and pay password, empties the member's cart and stores
 * the token in preferences. The other helpers write cart lines straight into the store and read
 * back member 67's cart lines and orders, so tests can check what the screens' requests changed.
 */
package com.bravenia.cc.cart;

import com.bravenia.app.DHApplication;
import com.bravenia.app.MallTest;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.stub.MallServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The cart and pay tests' own member and products on the stand-in server, and its log-in. */
class CartFixture {

	/**
	 * Written both to the member record and to the app preferences in buyer().
	 */
	static final String TOKEN = "token-i67";
	/**
	 * The plain text typed into password dialogs; the store keeps only its encoded form.
	 */
	static final String PAY_PASSWORD = "135790";

	/** Starts the server, gives the buyer an empty cart, 500.00 and a pay password, logs in. */
	static MallServer buyer() throws Exception {
		MallServer server = MallTest.server();
		MallTest.resetPreferences();
		// If member 67 is still in the store from an earlier call, the block below is skipped and
		// only the fields after it are refreshed.
		JSONObject member = find(server.store.getJSONArray("members"), "67");
		if (member == null) {
			server.store.getJSONArray("members").put(member = new JSONObject().put("id", "67"));
			JSONArray products = server.store.optJSONArray("products");
			if (products == null) {
				server.store.put("products", products = new JSONArray());
			}
			// 671 gives 5 points per item; 673 has kind local, which the cart lists on its other
			// tab.
			products.put(product("671", "测试衬衫", "19.90", "brand", "1", "5"));
			products.put(product("672", "测试水杯", "30.00", "brand", "2", "0"));
			products.put(product("673", "测试影票", "45.00", "local", "2", "0"));
		}
		// Reset on each call so every test starts from 500.00 and 100 points, whatever earlier
		// payments did.
		member.put("name", "buyer67").put("accessToken", TOKEN).put("balance", "500.00")
				.put("points", "100").put("mobile", "13900000067")
				.put("payPassword", PasswordEncoder.encode(PAY_PASSWORD));
		if (find(server.store.getJSONArray("addresses"), "67") == null) {
			server.store.getJSONArray("addresses").put(new JSONObject().put("id", "67").put("memberId", "67")
					.put("consignee", "李四").put("mobile", "13900000067").put("tel", "").put("email", "")
					.put("province", "浙江省").put("city", "杭州市").put("county", "西湖区")
					.put("address", "文三路1号").put("zipcode", "310000").put("isDefault", "1"));
		}
		JSONArray cart = server.store.getJSONArray("cart");
		// Walks backwards so removing index i does not shift lines that are still to be checked.
		for (int i = cart.length() - 1; i >= 0; i--) {
			if ("67".equals(cart.getJSONObject(i).optString("memberId"))) {
				cart.remove(i);
			}
		}
		((DHApplication) RuntimeEnvironment.getApplication()).getPreferences().edit()
				.putString("accessToken", TOKEN).commit();
		return server;
	}

	/** What the product screens' add-to-cart leaves in the store. */
	static void addToCart(MallServer server, String productId, int num) throws Exception {
		// Lines start unchecked, so tests select them with the cart's select-all box.
		server.store.getJSONArray("cart").put(new JSONObject().put("memberId", "67")
				.put("productId", productId).put("num", String.valueOf(num)).put("attr", "")
				.put("checked", false));
	}

	static JSONObject product(String id, String name, String price, String kind, String shopId,
			String givePoint) throws Exception {
		// givePoint is stored as giftEp; every product gets stock 10 and category 1.
		return new JSONObject().put("id", id).put("name", name).put("price", price).put("kind", kind)
				.put("shopId", shopId).put("categoryId", "1").put("icon", "images/" + id + ".png")
				.put("giftEp", givePoint).put("stock", "10");
	}

	/**
	 * Returns the first record whose id matches, or null; a null array counts as empty.
	 */
	static JSONObject find(JSONArray items, String id) throws Exception {
		for (int i = 0; items != null && i < items.length(); i++) {
			if (id.equals(items.getJSONObject(i).optString("id"))) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Wraps find's checked exception in an AssertionError so it can be called where checked
	 * exceptions are not allowed.
	 */
	static JSONObject findQuietly(MallServer server, String key, String id) {
		try {
			return find(server.store.optJSONArray(key), id);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Counts the buyer's lines, not the quantities on them.
	 */
	static int cartLines(MallServer server) throws Exception {
		int n = 0;
		JSONArray cart = server.store.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			n += "67".equals(cart.getJSONObject(i).optString("memberId")) ? 1 : 0;
		}
		return n;
	}

	/** The buyer's orders in the shared store, newest last. */
	static JSONArray orders(MallServer server) throws Exception {
		// Keeps the store's order; a missing orders array gives an empty result.
		JSONArray all = server.store.optJSONArray("orders");
		JSONArray mine = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			if ("67".equals(all.getJSONObject(i).optString("memberId"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		return mine;
	}
}
