// Part of the stand-in mall server (see MallServer): the calls of the app's products screens.
// Details of every kind are built from the stored "products"; cart adds, favourites, bids and
// registrations change the store.
package com.bravenia.stub;


import org.json.JSONArray;
import org.json.JSONObject;

class ProductsApi {

	static final int COMMENT_PAGE = 10;

	static void register(MallServer server) {
		for (String path : new String[] { "V2/Product/MProInfo/", "V2/Product/MTemaiInfo/",
				"V2/Product/MDuobaoInfo/", "V2/Product/MKanjiaInfo/", "V2/Product/MMiandanInfo/",
				"V2/Product/MHuanlingInfo/" }) {
			server.on(path, request -> detail(request, find(request.server, request.argument)));
		}
		server.on("ActProInfo/", request -> convertDetail(request, find(request.server, request.argument)));
		server.on("product/", request -> localDetail(request, find(request.server, request.argument)));
		for (String path : new String[] { "Proprice/", "v2/proprice/temai/", "v2/proprice/kanjia/",
				"v2/proprice/huanling/", "v2/proprice/miandan/", "v2/proprice/duobao/" }) {
			server.on(path, request -> prices(find(request.server, request.argument)));
		}
		server.on("Member/CheckLogin", request -> request.member() == null
				? MallServer.reply("-2", "请先登录", "") : MallServer.reply("1", "已登录", ""));
		server.on("V2/ShopCart/add", ProductsApi::addToCart);
		server.on("Favorite/IsExist/", request -> {
			String[] parts = request.argument.split("/");
			JSONObject member = request.member();
			if (member == null) {
				return MallServer.reply("-2", "请先登录", "");
			}
			return favourite(request.server, member, parts[0], parts[1]) >= 0
					? MallServer.reply("1", "已收藏", "") : MallServer.reply("0", "未收藏", "");
		});
		server.on("Favorite/Add", ProductsApi::addFavourite);
		server.on("v2/Active/participation", ProductsApi::participate);
		server.on("Active/Bidding/List/", ProductsApi::bids);
		server.on("v2/Active/Bidding/", ProductsApi::bids);
		server.on("ProdRelate/Commentcount/", request -> {
			int[] counts = new int[3];
			JSONArray comments = comments(request.server, request.argument, 4);
			for (int i = 0; i < comments.length(); i++) {
				counts[level(comments.getJSONObject(i))]++;
			}
			return MallServer.reply("1", "成功", new JSONObject().put("fircomment", "" + counts[2])
					.put("midcomment", "" + counts[1]).put("badcomment", "" + counts[0]));
		});
		server.on("ProdRelate/Comment/", request -> {
			String[] parts = request.argument.split("/");
			JSONArray all = comments(request.server, parts[0], Integer.parseInt(parts[1]));
			int page = Integer.parseInt(parts[2]);
			JSONArray pageItems = new JSONArray();
			for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(all.length(), page * COMMENT_PAGE); i++) {
				pageItems.put(all.get(i));
			}
			int pages = Math.max(1, (all.length() + COMMENT_PAGE - 1) / COMMENT_PAGE);
			return MallServer.reply("1", "成功", new JSONArray().put(new JSONObject()
					.put("pagescount", "" + pages).put("comment", pageItems)));
		});
	}

	static JSONObject find(MallServer server, String id) throws Exception {
		JSONArray products = server.store.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("id").equals(id)) {
				return products.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject shop(MallServer server, String id) throws Exception {
		JSONArray shops = server.store.optJSONArray("shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			if (shops.getJSONObject(i).optString("id").equals(id)) {
				return shops.getJSONObject(i);
			}
		}
		return new JSONObject().put("id", id).put("name", "店铺" + id).put("logo", "images/shop" + id + ".png");
	}

	/** The fields every detail reply of the M*Info calls holds, whatever the kind. */
	static Object detail(Request request, JSONObject p) throws Exception {
		if (p == null) {
			return MallServer.reply("0", "商品不存在", "");
		}
		JSONObject shop = shop(request.server, p.getString("shopId"));
		JSONObject member = request.member();
		JSONObject d = new JSONObject();
		d.put("title", p.getString("name")).put("memberPrice", p.getString("price"))
				.put("marketPrice", p.optString("marketPrice", p.getString("price")))
				.put("buyEp", p.optString("buyEp", "0")).put("giftEp", p.optString("giftEp", "0"))
				.put("freeEp", p.optString("freeEp", "0")).put("cityName", p.optString("city", "本地"))
				.put("content", p.optString("content", "")).put("productType", p.optString("productType", "0"))
				.put("expiry", p.optString("expiry", "0")).put("endAt", p.optString("endAt", "0"))
				.put("faremoduleid", "0").put("faretype", p.optString("fareType", "1"))
				.put("sales", p.optString("sales", "0")).put("showcount", p.optString("showcount", "0"))
				.put("shopId", p.getString("shopId")).put("shopName", shop.optString("name"))
				.put("shopType", p.optString("shopType", "1")).put("shoplogo", shop.optString("logo"))
				.put("productParam", p.has("params") ? p.get("params") : JSONObject.NULL)
				.put("screenshot", new JSONArray().put(p.getString("icon")))
				.put("registPoint", p.optString("registPoint", "0"))
				.put("nowPoint", "" + highestBid(request.server, p.getString("id"), p.optInt("buyEp")))
				.put("membercount", "" + registrations(request.server, p.getString("id"), null))
				.put("isregist", member != null && registrations(request.server, p.getString("id"),
						member.getString("id")) > 0 ? "1" : "0");
		for (String key : new String[] { "dId", "hId", "kId", "mId", "tId" }) {
			d.put(key, p.optString(key, "0"));
		}
		return MallServer.reply("1", "成功", d);
	}

	static Object convertDetail(Request request, JSONObject p) throws Exception {
		JSONObject d = ((JSONObject) detail(request, p)).getJSONObject("datalist");
		d.put("applynum", d.getString("membercount")).put("buynum", d.getString("sales"))
				.put("buyep", d.getString("buyEp")).put("cityArea", d.getString("cityName"))
				.put("cost", d.getString("registPoint")).put("discount", "0").put("endtime", d.getString("endAt"))
				.put("exitcost", "0").put("initprice", d.getString("memberPrice")).put("isapply", "1")
				.put("nowprice", d.getString("memberPrice")).put("percent", p.optString("percent", "0"))
				.put("starttime", "0").put("market_price", d.getString("marketPrice"))
				.put("member_price", d.getString("memberPrice")).put("commenttype", d.getString("productType"))
				.put("shopid", d.getString("shopId"));
		return MallServer.reply("1", "成功", d);
	}

	static Object localDetail(Request request, JSONObject p) throws Exception {
		JSONObject d = ((JSONObject) detail(request, p)).getJSONObject("datalist");
		JSONObject shop = shop(request.server, p.getString("shopId"));
		JSONObject extra = new JSONObject().put("address", shop.optString("address"))
				.put("area", d.getString("cityName")).put("sales", d.getString("sales"))
				.put("shopTel", shop.optString("mobile", "")).put("shopaddress", shop.optString("address"));
		d.put("buyep", d.getString("buyEp")).put("giftep", d.getString("giftEp"))
				.put("market_price", d.getString("marketPrice")).put("member_price", d.getString("memberPrice"))
				.put("commenttype", d.getString("productType")).put("productcode", p.getString("id"))
				.put("shopid", d.getString("shopId"));
		return MallServer.reply("1", "成功", new JSONObject().put("extra", extra).put("proinfo", d));
	}

	/** Props as stored; prices keyed by "propId_valueId[_propId_valueId]", "0_0" without props. */
	static Object prices(JSONObject p) throws Exception {
		if (p == null) {
			return MallServer.reply("0", "商品不存在", "");
		}
		JSONArray props = p.optJSONArray("props");
		JSONObject prices = new JSONObject();
		JSONObject base = new JSONObject().put("market_price", p.optString("marketPrice", p.getString("price")))
				.put("member_price", p.getString("price")).put("gift_ep", p.optString("giftEp", "0"))
				.put("buy_ep", p.optString("buyEp", "0")).put("skus", p.optString("stock", "99"));
		if (props == null || props.length() == 0) {
			prices.put("0_0", base);
			props = new JSONArray();
		} else {
			JSONObject extra = p.optJSONObject("valuePrices");
			for (String key : combinations(props, 0, "")) {
				JSONObject price = new JSONObject(base.toString());
				if (extra != null && extra.has(key)) {
					price.put("member_price", extra.getString(key));
				}
				prices.put(key, price);
			}
		}
		return MallServer.reply("1", "成功", new JSONObject().put("props", props.toString())
				.put("prices", prices.toString()));
	}

	static java.util.List<String> combinations(JSONArray props, int from, String prefix) throws Exception {
		java.util.List<String> keys = new java.util.ArrayList<String>();
		if (from == props.length()) {
			keys.add(prefix);
			return keys;
		}
		JSONObject prop = props.getJSONObject(from);
		JSONArray values = prop.getJSONArray("vlist");
		for (int i = 0; i < values.length(); i++) {
			String pair = prop.getString("propid") + "_" + values.getJSONObject(i).getString("valueid");
			keys.addAll(combinations(props, from + 1, prefix.isEmpty() ? pair : prefix + "_" + pair));
		}
		return keys;
	}

	static Object addToCart(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONObject params = request.params();
		JSONObject product = find(request.server, params.optString("productId"));
		if (product == null) {
			return MallServer.reply("0", "商品不存在", "");
		}
		int num = Integer.parseInt(params.optString("buyNums", "1"));
		if (num < 1 || num > product.optInt("stock", 99)) {
			return MallServer.reply("0", "库存不足", "");
		}
		JSONArray cart = request.server.store.optJSONArray("cart");
		if (cart == null) {
			cart = new JSONArray();
			request.server.store.put("cart", cart);
		}
		cart.put(new JSONObject().put("memberId", member.getString("id")).put("productId", product.getString("id"))
				.put("num", num).put("attr", params.optJSONArray("attr") == null ? new JSONArray() : params.getJSONArray("attr"))
				.put("checked", true));
		return MallServer.reply("1", "加入购物车成功", "");
	}

	static int favourite(MallServer server, JSONObject member, String type, String id) throws Exception {
		String kind = "2".equals(type) || "3".equals(type) ? "shop" : "product";
		JSONArray favourites = server.store.optJSONArray("favourites");
		for (int i = 0; favourites != null && i < favourites.length(); i++) {
			JSONObject f = favourites.getJSONObject(i);
			if (f.optString("memberId").equals(member.getString("id")) && kind.equals(f.optString("kind"))
					&& id.equals(f.optString("id"))) {
				return i;
			}
		}
		return -1;
	}

	static Object addFavourite(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONObject params = request.params();
		String type = params.optString("favoriteType");
		String id = params.optString("favoriteId");
		if (favourite(request.server, member, type, id) >= 0) {
			return MallServer.reply("3", "已经收藏过了", "");
		}
		JSONArray favourites = request.server.store.optJSONArray("favourites");
		if (favourites == null) {
			favourites = new JSONArray();
			request.server.store.put("favourites", favourites);
		}
		favourites.put(new JSONObject().put("memberId", member.getString("id"))
				.put("kind", "2".equals(type) || "3".equals(type) ? "shop" : "product").put("id", id).put("type", type));
		return MallServer.reply("1", "收藏成功", "");
	}

	static JSONArray list(MallServer server, String key) throws Exception {
		if (!server.store.has(key)) {
			server.store.put(key, new JSONArray());
		}
		return server.store.getJSONArray(key);
	}

	static int registrations(MallServer server, String activeId, String memberId) throws Exception {
		int count = 0;
		JSONArray bids = list(server, "bids");
		for (int i = 0; i < bids.length(); i++) {
			JSONObject bid = bids.getJSONObject(i);
			if (bid.getString("activeId").equals(activeId) && bid.getBoolean("registration")
					&& (memberId == null || memberId.equals(bid.getString("memberId")))) {
				count++;
			}
		}
		return count;
	}

	static int highestBid(MallServer server, String activeId, int start) throws Exception {
		int highest = start;
		JSONArray bids = list(server, "bids");
		for (int i = 0; i < bids.length(); i++) {
			JSONObject bid = bids.getJSONObject(i);
			if (bid.getString("activeId").equals(activeId) && !bid.getBoolean("registration")) {
				highest = Math.max(highest, bid.getInt("point"));
			}
		}
		return highest;
	}

	/**
	 * Registers for (types 1 and 2) or bids in (types 3 and 4) a snatch or bargain activity; each
	 * costs the member the activity's registPoint. Snatch screens (types 1, 4) read a result code,
	 * bargain screens (types 2, 3) the recode.
	 */
	static Object participate(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONObject params = request.params();
		String type = params.optString("type");
		boolean snatch = "1".equals(type) || "4".equals(type);
		boolean registration = "1".equals(type) || "2".equals(type);
		String activeId = params.optString("activeId");
		JSONObject product = find(request.server, activeId);
		int cost = product.optInt("registPoint");
		int points = member.optInt("points");
		String result = "1";
		int point = 0;
		if (registration && registrations(request.server, activeId, member.getString("id")) > 0) {
			result = "10";
		} else if (points < cost) {
			result = "3";
		} else if (!registration) {
			point = Integer.parseInt(params.optString("point", "0"));
			if (snatch && point <= highestBid(request.server, activeId, product.optInt("buyEp") - 1)) {
				result = point < product.optInt("buyEp") ? "8" : "9";
			}
		}
		if (!"1".equals(result)) {
			return snatch ? MallServer.reply("1", "失败", new JSONObject().put("result", result))
					: MallServer.reply("0", "3".equals(result) ? "积分不足" : "已报名", "");
		}
		member.put("points", String.valueOf(points - cost));
		list(request.server, "bids").put(new JSONObject().put("activeId", activeId).put("memberId", member.getString("id"))
				.put("registration", registration).put("point", point)
				.put("time", String.valueOf(System.currentTimeMillis() / 1000)));
		return MallServer.reply("1", "成功", new JSONObject().put("result", "1"));
	}

	/** kind/activeId/page: the bids on an activity, newest first. */
	static Object bids(Request request) throws Exception {
		String[] parts = request.argument.split("/");
		JSONArray bids = list(request.server, "bids");
		JSONArray items = new JSONArray();
		for (int i = bids.length() - 1; i >= 0; i--) {
			JSONObject bid = bids.getJSONObject(i);
			if (bid.getString("activeId").equals(parts[1]) && !bid.getBoolean("registration")) {
				items.put(new JSONObject().put("buyprice", "" + bid.getInt("point")).put("buytime", bid.getString("time")));
			}
		}
		return MallServer.reply("1", "成功", new JSONObject().put("bidding", items).put("pagesCount", "1"));
	}

	/** 0 bad (1-2 stars), 1 middling (3), 2 good (4-5). */
	static int level(JSONObject comment) {
		int stars = comment.optInt("starNumber");
		return stars >= 4 ? 2 : stars == 3 ? 1 : 0;
	}

	/** Sort 4 is all; 3, 2 and 1 are the good, middling and bad comments. */
	static JSONArray comments(MallServer server, String productId, int sort) throws Exception {
		JSONArray result = new JSONArray();
		JSONArray comments = list(server, "comments");
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.getString("productId").equals(productId) && (sort == 4 || level(c) == sort - 1)) {
				result.put(c);
			}
		}
		return result;
	}
}
