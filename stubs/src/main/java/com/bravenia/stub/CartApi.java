// Part of the stand-in mall server (see MallServer): the calls of the app's cart screens. Each
// member's cart lines are kept under "cart"; prices (an option combination's own where the product's
// valuePrices has one) and points come from the stored products, and an order made from the cart or
// bought at once from a product page (a won snatch or bargain in points) is appended to "orders" in
// the shape the order screens read.
package com.bravenia.stub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CartApi {

	static void register(MallServer server) {
		server.on("ShopCart/list/", CartApi::list);
		server.on("ShopCart/Edit", CartApi::edit);
		server.on("ShopCart/delete/", CartApi::delete);
		server.on("ShopCart/counts", request -> request.member() == null ? notLoggedIn()
				: MallServer.reply("1", "成功", String.valueOf(lines(request).length())));
		server.on("Order/express", CartApi::express);
		server.on("Order/GetLogisticsFee", request -> MallServer.reply("1", "成功",
				request.server.store.optString("expressFee", "0")));
		server.on("Order/AddFromCart", CartApi::addFromCart);
		server.on("v2/Order/AddFromProduct", request -> addFromProduct(request, "1"));
		server.on("Order/AddFromProduct", request -> addFromProduct(request, "2"));
	}

	static JSONObject notLoggedIn() throws Exception {
		return MallServer.reply("-2", "请先登录", "");
	}

	/** The logged-in member's cart lines, each given an id when it has none. */
	static JSONArray lines(Request request) throws Exception {
		JSONArray cart = request.server.store.optJSONArray("cart");
		if (cart == null) {
			cart = new JSONArray();
			request.server.store.put("cart", cart);
		}
		JSONArray mine = new JSONArray();
		for (int i = 0; i < cart.length(); i++) {
			JSONObject line = cart.getJSONObject(i);
			if (!line.has("id")) {
				line.put("id", String.valueOf(nextId(cart)));
			}
			if (line.optString("memberId").equals(request.member().optString("id"))) {
				mine.put(line);
			}
		}
		return mine;
	}

	static int nextId(JSONArray items) {
		int max = 0;
		for (int i = 0; i < items.length(); i++) {
			max = Math.max(max, items.optJSONObject(i).optInt("id", 0));
		}
		return max + 1;
	}

	static JSONObject find(MallServer server, String key, String id) {
		JSONArray items = server.store.optJSONArray(key);
		for (int i = 0; items != null && i < items.length(); i++) {
			if (items.optJSONObject(i).optString("id").equals(id)) {
				return items.optJSONObject(i);
			}
		}
		return null;
	}

	/** Local-life products are the virtual goods (tab "2"); every other kind is physical ("1"). */
	static String tab(JSONObject product) {
		return "local".equals(product.optString("kind")) ? "2" : "1";
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	/** The member's cart of one tab, grouped by shop in the order the lines were added. */
	static Object list(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
		JSONArray lines = lines(request);
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject product = find(request.server, "products", line.optString("productId"));
			if (product == null || !tab(product).equals(request.argument)) {
				continue;
			}
			String shopId = product.optString("shopId");
			JSONObject shop = shops.get(shopId);
			if (shop == null) {
				JSONObject stored = find(request.server, "shops", shopId);
				shop = new JSONObject().put("shopId", shopId)
						.put("shopName", stored == null ? "店铺" + shopId : stored.optString("name"))
						.put("productList", new JSONArray());
				shops.put(shopId, shop);
			}
			String price = money(unitPrice(product, line.opt("attr")));
			shop.getJSONArray("productList").put(new JSONObject()
					.put("id", line.getString("id"))
					.put("productId", product.optString("id"))
					.put("productName", product.optString("name"))
					.put("productPrice", price)
					.put("marketPrice", product.optString("marketPrice", price))
					.put("icon", request.server.imageUrl(product.optString("icon")))
					.put("buyNums", line.optString("num", "1"))
					.put("attr", options(line.opt("attr")))
					.put("productAttrKey", line.optString("attrKey"))
					.put("activeType", "0")
					.put("fareType", product.optString("fareType", "1"))
					.put("givePoint", product.optString("giftEp", "0"))
					.put("consumePoint", product.optString("buyEp", "0"))
					.put("productStock", product.optString("stock", "99"))
					.put("shopType", product.optString("shopType", "2")));
		}
		return MallServer.reply("1", "成功", new JSONArray(shops.values()));
	}

	/** A new quantity (and attributes) for one line; refused below one or above the stock. */
	static Object edit(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject params = request.params();
		JSONObject line = line(request, params.optString("cartId"));
		if (line == null) {
			return MallServer.reply("0", "购物车中没有该商品", "");
		}
		JSONObject product = find(request.server, "products", line.optString("productId"));
		int num = params.optInt("buyNums", 0);
		if (num < 1 || product != null && num > product.optInt("stock", 99)) {
			return MallServer.reply("0", "数量有误", "");
		}
		line.put("num", String.valueOf(num));
		JSONArray attr = params.optJSONArray("attr");
		if (attr != null && attr.length() > 0) {
			line.put("attr", options(attr));
		}
		return MallServer.reply("1", "修改成功", "");
	}

	/** Options as the text edit stores ("颜色:红 尺码:M"), from that text or from the posted pairs that name one. */
	static String options(Object attr) throws Exception {
		if (!(attr instanceof JSONArray)) {
			return attr == null ? "" : attr.toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ((JSONArray) attr).length(); i++) {
			JSONObject pair = ((JSONArray) attr).getJSONObject(i);
			if (pair.optString("k_title").isEmpty()) {
				continue;
			}
			text.append(pair.optString("k_title")).append(':').append(pair.optString("v_title")).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * The price of one of the product with the chosen options (pairs or their text): the
	 * valuePrices entry under the key that ProductsApi.prices gives that combination, else the
	 * product's price.
	 */
	static double unitPrice(JSONObject product, Object attr) throws Exception {
		JSONArray props = product.optJSONArray("props");
		String chosen = " " + options(attr) + " ";
		StringBuilder key = new StringBuilder();
		for (int i = 0; props != null && i < props.length(); i++) {
			JSONObject prop = props.getJSONObject(i);
			JSONArray values = prop.getJSONArray("vlist");
			for (int j = 0; j < values.length(); j++) {
				JSONObject value = values.getJSONObject(j);
				if (chosen.contains(" " + prop.optString("propname") + ":" + value.optString("valuename") + " ")) {
					key.append(key.length() == 0 ? "" : "_").append(prop.getString("propid")).append('_')
							.append(value.getString("valueid"));
				}
			}
		}
		JSONObject extra = product.optJSONObject("valuePrices");
		return extra != null && extra.has(key.toString()) ? extra.getDouble(key.toString())
				: product.optDouble("price", 0);
	}

	static JSONObject line(Request request, String cartId) throws Exception {
		JSONArray lines = lines(request);
		for (int i = 0; i < lines.length(); i++) {
			if (lines.getJSONObject(i).getString("id").equals(cartId)) {
				return lines.getJSONObject(i);
			}
		}
		return null;
	}

	static Object delete(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONArray cart = request.server.store.getJSONArray("cart");
		JSONObject line = line(request, request.argument);
		for (int i = 0; line != null && i < cart.length(); i++) {
			if (cart.get(i) == line) {
				cart.remove(i);
				return MallServer.reply("1", "删除成功", "");
			}
		}
		return MallServer.reply("0", "购物车中没有该商品", "");
	}

	/** The shipping choices of each shop: the stored express modules. */
	static Object express(Request request) throws Exception {
		JSONArray shops = request.body instanceof JSONArray ? (JSONArray) request.body : new JSONArray();
		JSONArray answer = new JSONArray();
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			JSONArray bought = shop.optJSONArray("BuyProducts");
			JSONObject product = bought == null || bought.length() == 0 ? null
					: find(request.server, "products", bought.getJSONObject(0).optString("product_id"));
			answer.put(new JSONObject().put("shopid", shop.optString("shopid"))
					.put("faretype", product == null ? "1" : product.optString("fareType", "1"))
					.put("modullist", request.server.store.optJSONArray("expressModules")));
		}
		return MallServer.ok(answer);
	}

	/** One unpaid order (in the orders area's shape) of the chosen cart lines, which leave the cart. */
	static Object addFromCart(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return notLoggedIn();
		}
		JSONObject params = request.params();
		JSONArray shops = params.optJSONArray("cartListData");
		JSONArray products = new JSONArray();
		JSONArray cart = request.server.store.getJSONArray("cart");
		double amount = 0;
		int points = 0;
		int gift = 0;
		String kind = "1";
		StringBuilder message = new StringBuilder();
		for (int i = 0; shops != null && i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			message.append(shop.optString("buyFeedback"));
			JSONArray chosen = shop.optJSONArray("product");
			for (int j = 0; chosen != null && j < chosen.length(); j++) {
				JSONObject line = line(request, chosen.getJSONObject(j).optString("cart_id"));
				JSONObject product = line == null ? null
						: find(request.server, "products", line.optString("productId"));
				if (product == null) {
					continue;
				}
				int n = line.optInt("num", 1);
				int paypoint = chosen.getJSONObject(j).optInt("paypoint", 0);
				amount += unitPrice(product, line.opt("attr")) * n - paypoint;
				points += paypoint;
				gift += product.optInt("giftEp", 0) * n;
				kind = tab(product);
				products.put(bought(product, n, options(line.opt("attr")), paypoint));
				for (int k = 0; k < cart.length(); k++) {
					if (cart.get(k) == line) {
						cart.remove(k);
						break;
					}
				}
			}
		}
		if (products.length() == 0) {
			return MallServer.reply("0", "请选择商品", "");
		}
		return order(request, params, products, amount, points, gift, kind, message.toString());
	}

	/** One product line of an order, in the orders area's shape. */
	static JSONObject bought(JSONObject product, int n, String options, int paypoint) throws Exception {
		return new JSONObject().put("productId", product.optString("id"))
				.put("name", product.optString("name")).put("icon", product.optString("icon"))
				.put("price", money(unitPrice(product, options))).put("num", String.valueOf(n))
				.put("prop", options).put("shopId", product.optString("shopId"))
				.put("getPoint", String.valueOf(product.optInt("giftEp", 0) * n))
				.put("payPoint", String.valueOf(paypoint)).put("iscomment", "0");
	}

	/** Buy now from a product page: one unpaid order of the product (kind "1" goods, "2" tickets). */
	static Object addFromProduct(Request request, String kind) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject params = request.params();
		JSONObject product = find(request.server, "products", params.optString("productId"));
		if (product == null) {
			return MallServer.reply("0", "商品不存在", "");
		}
		int n = params.optInt("buyNums", 1);
		int paypoint = params.optInt("paypoint", 0);
		String kindOf = product.optString("kind");
		if ("snatch".equals(kindOf) || "bargain".equals(kindOf)) {
			return activityOrder(request, params, product, paypoint, kind);
		}
		JSONArray products = new JSONArray().put(bought(product, n, options(params.opt("attr")), paypoint));
		return order(request, params, products, unitPrice(product, params.opt("attr")) * n - paypoint, paypoint,
				product.optInt("giftEp", 0) * n, kind, params.optString("buyFeedback"));
	}

	/**
	 * Buy now of a won snatch or bargain, which the member has not ordered yet: paid in points, a
	 * snatch's its winning bid and a bargain's the paypoint sent, taken from the member at once.
	 * The order keeps the activity's id.
	 */
	static Object activityOrder(Request request, JSONObject params, JSONObject product, int paypoint, String kind)
			throws Exception {
		JSONObject member = request.member();
		String activeId = product.optString("id");
		JSONObject standing = FavouritesApi.standing(request.server, member, activeId);
		if (standing == null || !standing.getString("status").equals("2")) {
			return MallServer.reply("0", "您没有赢得该活动", "");
		}
		if (!FavouritesApi.orderId(request.server, member, activeId).equals("0")) {
			return MallServer.reply("0", "该活动已下单", "");
		}
		int points = "snatch".equals(product.optString("kind")) ? standing.getInt("myPrice") : paypoint;
		if (member.optInt("points", 0) < points) {
			return MallServer.reply("0", "积分不足", "");
		}
		member.put("points", String.valueOf(member.optInt("points", 0) - points));
		JSONArray products = new JSONArray().put(bought(product, 1, options(params.opt("attr")), points)
				.put("price", money(0)));
		Object reply = order(request, params, products, 0, points, 0, kind, params.optString("buyFeedback"));
		JSONArray orders = request.server.store.getJSONArray("orders");
		orders.getJSONObject(orders.length() - 1).put("activeId", activeId);
		return reply;
	}

	/** Appends an unpaid order of the member's to "orders" and answers its id and amount. */
	static Object order(Request request, JSONObject params, JSONArray products, double amount, int points,
			int gift, String kind, String message) throws Exception {
		JSONObject member = request.member();
		JSONArray orders = request.server.store.optJSONArray("orders");
		if (orders == null) {
			orders = new JSONArray();
			request.server.store.put("orders", orders);
		}
		String id = String.valueOf(nextId(orders));
		String shopId = products.getJSONObject(0).getString("shopId");
		JSONObject shop = find(request.server, "shops", shopId);
		JSONObject payType = find(request.server, "payTypes", params.optString("payId"));
		JSONObject address = find(request.server, "addresses", params.optString("addressId"));
		orders.put(new JSONObject().put("id", id).put("memberId", member.optString("id")).put("status", "1")
				.put("orderSn", "BR" + System.currentTimeMillis() % 100000000 + id)
				.put("orderType", kind).put("productType", kind).put("shopId", shopId)
				.put("shopName", shop == null ? "店铺" + shopId : shop.optString("name")).put("shopType", "2")
				.put("payType", params.optString("payId"))
				.put("payName", payType == null ? "" : payType.optString("payName"))
				.put("payAmount", money(amount)).put("payPoint", String.valueOf(points))
				.put("getPoint", String.valueOf(gift))
				.put("consignee", address == null ? "" : address.optString("consignee"))
				.put("tel", address == null ? params.optString("mobile") : address.optString("mobile"))
				.put("address", address == null ? "" : address.optString("address"))
				.put("message", message).put("products", products));
		return MallServer.reply("1", "下单成功",
				new JSONObject().put("orderID", id).put("payammount", money(amount)));
	}
}
