// Part of the stand-in mall server (see MallServer): the calls of the app's favourites screens and
// of "my activities". Favourites are kept in "favourites" ({memberId, kind, id}; the product and
// shop screens add to it); the activities are read from the bids (snatch and bargain products)
// and from the orders of free-trial products.
package com.bravenia.stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FavouritesApi {

	static final int PAGE = 10;
	static final long WEEK = 7 * 24 * 3600;

	static void register(MallServer server) {
		server.on("v2/favorite/product/", request -> products(request));
		server.on("Favorite/Product/", request -> products(request));
		server.on("Favorite/Shop/", request -> {
			JSONObject member = request.member();
			if (member == null) {
				return MallServer.reply("-2", "请先登录", "");
			}
			List<JSONObject> mine = mine(request.server, member, "shop");
			JSONArray list = new JSONArray();
			for (JSONObject f : page(mine, request.argument)) {
				JSONObject shop = find(request.server.store.optJSONArray("shops"), f.getString("id"));
				list.put(new JSONObject().put("fid", fid(f)).put("sid", f.getString("id"))
						.put("name", shop.optString("name")).put("icon", shop.optString("logo"))
						.put("address", shop.optString("address")).put("telphone", shop.optString("telphone"))
						.put("hot", shop.optString("hot", "0")).put("shopType", shop.optString("shopType", "1")));
			}
			return MallServer.reply("1", "成功", new JSONObject().put("shopfavorite", list).put("pagecount", pages(mine)));
		});
		server.on("Favorite/delete/", request -> delete(request));
		server.on("v2/Favorite/delete/", request -> delete(request));
		server.on("v2/active/Duobao/", request -> activities(request, "snatch"));
		server.on("v2/active/Kanjia/", request -> activities(request, "bargain"));
		server.on("v2/active/Miandan/", request -> freeTrials(request));
		server.on("V2/active/ActiveInfo/", FavouritesApi::activeInfo);
	}

	static Object products(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		List<JSONObject> mine = mine(request.server, member, "product");
		JSONArray list = new JSONArray();
		for (JSONObject f : page(mine, request.argument)) {
			JSONObject p = find(request.server.store.optJSONArray("products"), f.getString("id"));
			String kind = p.optString("kind");
			list.put(new JSONObject().put("favoriteId", fid(f)).put("productId", f.getString("id"))
					.put("title", p.optString("name")).put("icon", p.optString("icon"))
					.put("memberPrice", p.optString("price", "0")).put("buyEp", p.optString("buyEp"))
					.put("giftEp", p.optString("giftEp")).put("huanlingEp", p.optString("huanlingEp"))
					.put("free", p.optString("percent")).put("nowPoint", p.optString("buyEp"))
					.put("personNum", p.optString("personNum")).put("sales", p.optString("sales"))
					.put("shopType", "local".equals(kind) ? "2" : "1").put("typeid", typeId(kind)));
		}
		return MallServer.reply("1", "成功", new JSONObject().put("favorite", list).put("pagescount", pages(mine)));
	}

	/** The favourite screens' item types: 1 brand and local, 4 snatch, 5 bargain, 6 redemption and convert, 7 free, 8 special. */
	static String typeId(String kind) {
		switch (kind) {
		case "snatch": return "4";
		case "bargain": return "5";
		case "redemption": case "convert": return "6";
		case "free": return "7";
		case "special": return "8";
		default: return "1";
		}
	}

	static String fid(JSONObject favourite) {
		return ("shop".equals(favourite.optString("kind")) ? "s" : "p") + favourite.optString("id");
	}

	static Object delete(Request request) throws Exception {
		JSONObject member = request.member();
		JSONArray all = request.server.store.optJSONArray("favourites");
		for (int i = 0; member != null && all != null && i < all.length(); i++) {
			JSONObject f = all.getJSONObject(i);
			if (f.optString("memberId").equals(member.getString("id")) && fid(f).equals(request.argument)) {
				all.remove(i);
				return MallServer.reply("1", "删除成功", "");
			}
		}
		return MallServer.reply("0", "收藏不存在", "");
	}

	static List<JSONObject> mine(MallServer server, JSONObject member, String kind) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray all = server.store.optJSONArray("favourites");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject f = all.getJSONObject(i);
			if (f.optString("memberId").equals(member.getString("id")) && kind.equals(f.optString("kind"))) {
				list.add(f);
			}
		}
		return list;
	}

	static List<JSONObject> page(List<JSONObject> items, String page) {
		int from = (Integer.parseInt(page.isEmpty() ? "1" : page) - 1) * PAGE;
		return items.subList(Math.min(from, items.size()), Math.min(from + PAGE, items.size()));
	}

	static int pages(List<JSONObject> items) {
		return Math.max(1, (items.size() + PAGE - 1) / PAGE);
	}

	static JSONObject find(JSONArray items, String id) throws Exception {
		for (int i = 0; items != null && i < items.length(); i++) {
			if (id.equals(items.getJSONObject(i).optString("id"))) {
				return items.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/**
	 * The snatch or bargain activities the member joined, by their status (see standing), each
	 * with the member's order of it. The snatch list shows its icon as it gets it, the bargain
	 * list after the app's image base URL.
	 */
	static Object activities(Request request, String kind) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONArray bids = request.server.store.optJSONArray("bids");
		JSONArray list = new JSONArray();
		List<String> seen = new ArrayList<String>();
		for (int i = 0; bids != null && i < bids.length(); i++) {
			String activeId = bids.getJSONObject(i).getString("activeId");
			JSONObject product = find(request.server.store.optJSONArray("products"), activeId);
			if (!kind.equals(product.optString("kind")) || seen.contains(activeId)) {
				continue;
			}
			seen.add(activeId);
			JSONObject standing = standing(request.server, member, activeId);
			if (standing == null || !standing.getString("status").equals(request.argument)) {
				continue;
			}
			String topName = find(request.server.store.optJSONArray("members"), standing.getString("topMember")).optString("name", "-");
			list.put(new JSONObject().put("productid", activeId).put("title", product.optString("name"))
					.put("icon", "snatch".equals(kind) ? request.server.imageUrl(product.optString("icon"))
							: product.optString("icon")).put("starttime", standing.getString("start"))
					.put("endtime", standing.getString("end")).put("mytime", standing.getString("myTime"))
					.put("myprice", standing.getString("myPrice"))
					.put("nowprice", "" + Math.max(standing.getInt("top"), product.optInt("buyEp")))
					.put("person", "snatch".equals(kind) ? topName : standing.getString("people"))
					.put("productType", product.optString("productType", "0"))
					.put("orderId", orderId(request.server, member, activeId)));
		}
		return MallServer.reply("1", "成功", list);
	}

	/**
	 * The member's standing in an activity from its bids, or null when the member made none:
	 * status 1 still running, 2 ended with the member's bid the highest, 3 ended otherwise. An
	 * activity runs a week from its first bid unless its product names its own starttime and
	 * endtime.
	 */
	static JSONObject standing(MallServer server, JSONObject member, String activeId) throws Exception {
		JSONArray bids = server.store.optJSONArray("bids");
		long start = 0, myTime = 0;
		int people = 0, myPrice = -1, top = -1;
		String topMember = "";
		for (int j = 0; bids != null && j < bids.length(); j++) {
			JSONObject bid = bids.getJSONObject(j);
			if (!bid.getString("activeId").equals(activeId)) {
				continue;
			}
			long time = Long.parseLong(bid.getString("time"));
			start = start == 0 ? time : Math.min(start, time);
			people += bid.getBoolean("registration") ? 1 : 0;
			if (bid.getString("memberId").equals(member.getString("id"))) {
				myTime = Math.max(myTime, time);
				myPrice = Math.max(myPrice, bid.getInt("point"));
			}
			if (!bid.getBoolean("registration") && bid.getInt("point") > top) {
				top = bid.getInt("point");
				topMember = bid.getString("memberId");
			}
		}
		if (myTime == 0) {
			return null;
		}
		JSONObject product = find(server.store.optJSONArray("products"), activeId);
		start = product.optLong("starttime", start);
		long end = product.optLong("endtime", start + WEEK);
		String status = System.currentTimeMillis() / 1000 < end ? "1" : topMember.equals(member.getString("id")) ? "2" : "3";
		return new JSONObject().put("status", status).put("start", "" + start).put("end", "" + end)
				.put("myTime", "" + myTime).put("myPrice", "" + Math.max(myPrice, 0)).put("top", top)
				.put("topMember", topMember).put("people", "" + people);
	}

	/** The id of the member's order of the activity, or "0" when there is none. */
	static String orderId(MallServer server, JSONObject member, String activeId) throws Exception {
		JSONArray orders = server.store.optJSONArray("orders");
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("memberId").equals(member.getString("id")) && activeId.equals(order.optString("activeId"))) {
				return order.getString("id");
			}
		}
		return "0";
	}

	/**
	 * What a won activity is ordered as ("1/<id>" a snatch, "2/<id>" a bargain): the product, its
	 * first option and the member's winning bid. Any other activity is refused.
	 */
	static Object activeInfo(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		String[] parts = request.argument.split("/");
		String activeId = parts.length > 1 ? parts[1] : "";
		JSONObject product = find(request.server.store.optJSONArray("products"), activeId);
		JSONObject standing = standing(request.server, member, activeId);
		if (!product.optString("kind").equals("1".equals(parts[0]) ? "snatch" : "bargain") || standing == null
				|| !standing.getString("status").equals("2")) {
			// the app reads datalist before the recode, so a refusal carries an empty one
			return MallServer.reply("0", "您没有赢得该活动", new JSONObject());
		}
		JSONArray props = product.optJSONArray("props");
		JSONObject key = props == null || props.length() == 0 ? new JSONObject() : props.getJSONObject(0);
		JSONArray values = key.optJSONArray("vlist");
		JSONObject value = values == null || values.length() == 0 ? new JSONObject() : values.getJSONObject(0);
		return MallServer.reply("1", "成功", new JSONObject().put("activeId", activeId)
				.put("fareModuleId", product.optString("fareModuleId", "0")).put("fareType", product.optString("fareType", "1"))
				.put("icon", request.server.imageUrl(product.optString("icon"))).put("keyId", key.optString("propid"))
				.put("keyName", key.optString("propname")).put("point", standing.getString("myPrice"))
				.put("productType", product.optString("productType", "0")).put("shopId", product.optString("shopId"))
				.put("shopName", find(request.server.store.optJSONArray("shops"), product.optString("shopId")).optString("name"))
				.put("title", product.optString("name")).put("valueId", value.optString("valueid"))
				.put("valueName", value.optString("valuename")));
	}

	/**
	 * The free trials the member joined (orders of free products), by status: 2 won (the order
	 * holds the refund "money"), else 1 waiting for the draw until the product's endAt, 3 lost after.
	 */
	static Object freeTrials(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONArray orders = request.server.store.optJSONArray("orders");
		JSONArray list = new JSONArray();
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			JSONArray lines = order.optJSONArray("products");
			for (int j = 0; order.optString("memberId").equals(member.getString("id")) && lines != null && j < lines.length(); j++) {
				JSONObject product = find(request.server.store.optJSONArray("products"), lines.getJSONObject(j).optString("productId"));
				String status = order.has("money") ? "2"
						: System.currentTimeMillis() / 1000 < product.optLong("endAt", Long.MAX_VALUE) ? "1" : "3";
				if ("free".equals(product.optString("kind")) && status.equals(request.argument)) {
					list.put(new JSONObject().put("productid", product.getString("id")).put("title", product.optString("name"))
							.put("icon", product.optString("icon")).put("percent", product.optString("percent", "0"))
							.put("counts", "1").put("starttime", order.optString("starttime", "0"))
							.put("endtime", order.optString("endtime", "0")).put("memberId", member.getString("id"))
							.put("orderId", order.optString("id")).put("status", status)
							.put("backstatus", order.optString("backstatus", "0"))
							.put("nopoint", member.optInt("points") < order.optInt("needPoints") ? "0" : "1")
							.put("point_money", order.optString("money", "0")));
				}
			}
		}
		return MallServer.reply("1", "成功", list);
	}
}
