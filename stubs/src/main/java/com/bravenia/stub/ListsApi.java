// Part of the stand-in mall server (see MallServer): the calls of the product list and shop
// screens, answered from seed/lists.json ("shops", "areas", "categories", "shopCategories",
// "listItems") and the shared "cart" and "favourites" keys.
package com.bravenia.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ListsApi {

	/** Rows in one page of every list. */
	static final int PAGE_SIZE = 2;

	/** The activity class ids of ActiveList and the item kind each stands for. */
	static final Map<String, String> ACTIVE_KINDS = Map.of("1", "special", "17", "snatch", "18",
			"bargain", "19", "redemption", "22", "free");

	/** The ShopProductList tab types (see ShopGrid_Fragment) and their kinds; -1 is every kind. */
	static final Map<String, String> TAB_KINDS = Map.of("3", "redemption", "7", "snatch", "1",
			"special");

	/** The shop list endpoints by suffix, and the kind each one lists ("" for all, "new" newest). */
	static final String[][] SHOP_LISTS = { { "Product/", "" }, { "Product", "" }, { "hl/", "redemption" },
			{ "md/", "free" }, { "db/", "snatch" }, { "kj/", "bargain" }, { "tm/", "special" } };

	static void register(MallServer server) {
		server.on("v2/Product/list", r -> productList(r, null, "product"));
		server.on("v2/Product/HuanLinglist", r -> productList(r, "redemption", "huanling"));
		server.on("v2/Product/Miandanlist", r -> productList(r, "free", "miandan"));
		server.on("v2/Product/Duobaolist", r -> productList(r, "snatch", "duobao"));
		server.on("v2/Product/Kanjialist", r -> productList(r, "bargain", "kanjia"));
		server.on("v2/Product/Temailist", r -> productList(r, "special", "temai"));
		server.on("ActiveList/", ListsApi::activeList);
		server.on("v2/FirstCategory", r -> firstCategories(r, "1"));
		server.on("v2/LocalFirstCategory", r -> firstCategories(r, "2"));
		server.on("v2/LocalCategory/", r -> category(r, r.argument));
		server.on("v2/ShopList", ListsApi::shopList);
		server.on("v2/GetArea/", ListsApi::areas);
		server.on("v2/Shop/MBrandShop/", r -> shop(r, "3"));
		server.on("v2/Shop/MLocalShop/", r -> shop(r, "2"));
		for (String[] list : SHOP_LISTS) {
			server.on("v2/Shop/MBrand" + list[0], r -> shopProducts(r, list[1]));
			server.on("v2/Shop/MLocal" + list[0], r -> shopProducts(r, list[1]));
		}
		server.on("v2/Shop/MNewBrandProduct/", r -> shopProducts(r, "new"));
		server.on("v2/Shop/MNewLocalpt/", r -> shopProducts(r, "new"));
		server.on("v2/shopcategory/", ListsApi::shopCategories);
		server.on("ShopProductList/", ListsApi::shopGrid);
	}

	static List<JSONObject> all(Request r, String key) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = r.server.store.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	static JSONObject byId(Request r, String key, String id) throws Exception {
		for (JSONObject o : all(r, key)) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** "2" for items of local shops, "1" for the others. */
	static String shopType(Request r, JSONObject item) throws Exception {
		JSONObject shop = byId(r, "shops", item.optString("shopId"));
		return shop != null && "local".equals(shop.optString("type")) ? "2" : "1";
	}

	static int pages(int count) {
		return (count + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	/** The rows of page (from 1); an empty list past the last page. */
	static <T> List<T> page(List<T> rows, int page) {
		int from = Math.max(0, (page - 1) * PAGE_SIZE);
		return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	static int toInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	static double price(JSONObject item) {
		return Double.parseDouble(item.optString("memberPrice", "0"));
	}

	/** Sorts by orderBy: 1 newest first, 2 cheapest first, 3 dearest first, 4 best sold first. */
	static void sort(List<JSONObject> rows, String orderBy) {
		Comparator<JSONObject> order = null;
		if ("1".equals(orderBy)) {
			order = Comparator.comparing((JSONObject o) -> o.optString("date")).reversed();
		} else if ("2".equals(orderBy)) {
			order = Comparator.comparingDouble(ListsApi::price);
		} else if ("3".equals(orderBy)) {
			order = Comparator.comparingDouble(ListsApi::price).reversed();
		} else if ("4".equals(orderBy)) {
			order = Comparator.comparingInt((JSONObject o) -> toInt(o.optString("sales"), 0)).reversed();
		}
		if (order != null) {
			rows.sort(order);
		}
	}

	/** Whether the item's category is the given one or lies under it. */
	static boolean inCategory(Request r, JSONObject item, String categoryId) throws Exception {
		if (categoryId == null || categoryId.isEmpty() || "0".equals(categoryId)) {
			return true;
		}
		String id = item.optString("categoryId");
		for (JSONObject first : all(r, "categories")) {
			boolean underFirst = first.optString("id").equals(categoryId);
			JSONArray subs = first.optJSONArray("subCategory");
			for (int i = 0; subs != null && i < subs.length(); i++) {
				JSONObject sub = subs.getJSONObject(i);
				boolean under = underFirst || sub.optString("id").equals(categoryId);
				JSONArray thirds = sub.optJSONArray("thirdCategory");
				for (int j = 0; thirds != null && j < thirds.length(); j++) {
					String third = thirds.getJSONObject(j).optString("id");
					if (third.equals(id) && (under || third.equals(categoryId))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** An item in the shape the list screens parse: every field they read, under each name. */
	static JSONObject row(Request r, JSONObject item) throws Exception {
		JSONObject row = new JSONObject();
		String id = item.optString("productId");
		row.put("productId", id).put("activeId", id).put("id", id).put("productid", id);
		row.put("title", item.optString("title")).put("name", item.optString("title"));
		row.put("icon", item.optString("icon"));
		row.put("marketPrice", item.optString("marketPrice")).put("marketprice", item.optString("marketPrice"));
		row.put("memberPrice", item.optString("memberPrice")).put("memberprice", item.optString("memberPrice"));
		row.put("memberPirce", item.optString("memberPrice"));
		row.put("buyEp", item.optString("buyEp")).put("buyep", item.optString("buyEp"));
		row.put("giftEp", item.optString("giftEp")).put("giftep", item.optString("giftEp"));
		row.put("point", item.optString("point", item.optString("buyEp")));
		row.put("sales", item.optString("sales", "0"));
		row.put("free", item.optString("free", "0")).put("percent", item.optString("free", "0"));
		row.put("nowPoint", item.optString("nowPoint", "0")).put("nowprice", item.optString("nowPoint", "0"));
		row.put("initprice", item.optString("point", "0")).put("cost", item.optString("registPoint", "0"));
		row.put("registPoint", item.optString("registPoint", "0"));
		row.put("memberCount", item.optString("memberCount", "0")).put("feedbackrate", "0");
		row.put("endAt", item.optString("endAt", "0")).put("endtime", item.optString("endAt", "0"));
		row.put("begintime", item.optString("date"));
		row.put("isActive", "0");
		row.put("productType", item.optString("kind")).put("shopType", shopType(r, item));
		row.put("shopid", item.optString("shopId"));
		row.put("actid", item.optString("actId", "0"));
		return row;
	}

	static JSONObject pageOf(Request r, List<JSONObject> items, int page, String arrayKey, String countKey)
			throws Exception {
		JSONArray rows = new JSONArray();
		for (JSONObject item : page(items, page)) {
			rows.put(row(r, item));
		}
		return MallServer.ok(new JSONObject().put(arrayKey, rows).put(countKey, String.valueOf(pages(items.size()))));
	}

	/**
	 * The product list of BrandProductList_Actitvty: items of one kind (any list kind for the
	 * general list), of the shop type and category asked, holding the keyword, sorted and paged.
	 */
	static Object productList(Request r, String kind, String arrayKey) throws Exception {
		JSONObject p = r.params();
		String shopType = p.optString("shopType", "1");
		String keyword = p.optString("keyWord");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : all(r, "listItems")) {
			String itemKind = item.optString("kind");
			boolean kindMatches = kind == null ? itemKind.equals("brand") || itemKind.equals("local")
					: itemKind.equals(kind);
			if (kindMatches && shopType.equals(shopType(r, item)) && inCategory(r, item, p.optString("categoryId"))
					&& item.optString("title").toLowerCase().contains(keyword.toLowerCase())) {
				items.add(item);
			}
		}
		sort(items, p.optString("orderBy"));
		return pageOf(r, items, toInt(p.optString("pageIndex"), 1), arrayKey, "pagesCount");
	}

	/** ActiveList/{tabType}_{classId}_{page}: tabType 1 brand shops, 2 local shops. */
	static Object activeList(Request r) throws Exception {
		String[] parts = r.argument.split("_");
		if (parts.length < 3 || !ACTIVE_KINDS.containsKey(parts[1])) {
			return MallServer.reply("0", "没有该活动", "");
		}
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : all(r, "listItems")) {
			if (item.optString("kind").equals(ACTIVE_KINDS.get(parts[1])) && shopType(r, item).equals(parts[0])) {
				items.add(item);
			}
		}
		return pageOf(r, items, toInt(parts[2], 1), "active", "pagescount");
	}

	static Object firstCategories(Request r, String shopType) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : all(r, "categories")) {
			if (c.optString("shopType").equals(shopType)) {
				list.put(new JSONObject().put("id", c.optString("id")).put("title", c.optString("title"))
						.put("icon", r.server.imageUrl(c.optString("icon"))));
			}
		}
		return MallServer.ok(list);
	}

	/** One first category with its second and third levels. */
	static Object category(Request r, String id) throws Exception {
		JSONObject c = byId(r, "categories", id);
		return c == null ? MallServer.reply("0", "目前无分类信息", "") : MallServer.ok(c);
	}

	/** Shops of one industry in a city or county, whose names hold the keyword, paged. */
	static Object shopList(Request r) throws Exception {
		JSONObject p = r.params();
		String county = p.optString("county");
		String keyword = p.optString("keyWord");
		List<JSONObject> shops = new ArrayList<JSONObject>();
		for (JSONObject shop : all(r, "shops")) {
			if ((p.optString("industryId").isEmpty() || shop.optString("industryId").equals(p.optString("industryId")))
					&& (county.isEmpty() || county.equals(shop.optString("city")) || county.equals(shop.optString("county")))
					&& shop.optString("name").contains(keyword)) {
				shops.add(shop);
			}
		}
		JSONArray rows = new JSONArray();
		for (JSONObject shop : page(shops, toInt(p.optString("pageIndex"), 1))) {
			rows.put(new JSONObject().put("shopId", shop.optString("id")).put("shopName", shop.optString("name"))
					.put("shopAddress", shop.optString("address")).put("icon", shop.optString("logo")));
		}
		return MallServer.ok(new JSONObject().put("shopinfo", rows).put("pagescount", String.valueOf(pages(shops.size()))));
	}

	static Object areas(Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject area : all(r, "areas")) {
			if (area.optString("cityId").equals(r.argument)) {
				list.put(area);
			}
		}
		return MallServer.ok(list);
	}

	static boolean isFavourite(Request r, String kind, String id) throws Exception {
		JSONObject member = r.member();
		for (JSONObject f : all(r, "favourites")) {
			if (member != null && f.optString("memberId").equals(member.optString("id"))
					&& f.optString("kind").equals(kind) && f.optString("id").equals(id)) {
				return true;
			}
		}
		return false;
	}

	/** The shop header: its details and how many items it lists of each kind. */
	static Object shop(Request r, String favouriteType) throws Exception {
		JSONObject shop = byId(r, "shops", r.argument);
		if (shop == null) {
			return MallServer.reply("0", "该店铺不存在", "");
		}
		int all = 0, active = 0;
		Map<String, Integer> counts = new java.util.HashMap<String, Integer>();
		for (JSONObject item : all(r, "listItems")) {
			if (item.optString("shopId").equals(shop.optString("id"))) {
				String kind = item.optString("kind");
				counts.merge(kind, 1, Integer::sum);
				all++;
				if (!kind.equals("brand") && !kind.equals("local")) {
					active++;
				}
			}
		}
		JSONObject d = new JSONObject().put("shopId", shop.optString("id")).put("shopName", shop.optString("name"))
				.put("logo", r.server.imageUrl(shop.optString("logo"))).put("shopImage", shop.optString("image"))
				.put("address", shop.optString("address")).put("mobile", shop.optString("mobile"))
				.put("shopDesc", shop.optString("desc"))
				.put("favorite", isFavourite(r, "shop", shop.optString("id")) ? "1" : "0")
				.put("allCount", String.valueOf(all)).put("activeCount", String.valueOf(active))
				.put("newCount", String.valueOf(Math.min(all, PAGE_SIZE)))
				.put("hlCount", String.valueOf(counts.getOrDefault("redemption", 0)))
				.put("mdCount", String.valueOf(counts.getOrDefault("free", 0)))
				.put("dbCount", String.valueOf(counts.getOrDefault("snatch", 0)))
				.put("kjCount", String.valueOf(counts.getOrDefault("bargain", 0)))
				.put("tmCount", String.valueOf(counts.getOrDefault("special", 0)));
		return MallServer.ok(d);
	}

	/** {shopId}/{categoryId}/{page} or {shopId}/{page}: a shop's items of one kind, paged. */
	static Object shopProducts(Request r, String kind) throws Exception {
		String[] parts = r.argument.split("/");
		String categoryId = parts.length > 2 ? parts[1] : "0";
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : all(r, "listItems")) {
			String itemKind = item.optString("kind");
			boolean kindMatches = kind.isEmpty() || kind.equals("new") ? itemKind.equals("brand") || itemKind.equals("local")
					: itemKind.equals(kind);
			if (item.optString("shopId").equals(parts[0]) && kindMatches
					&& ("0".equals(categoryId) || item.optString("shopCategoryId").equals(categoryId))) {
				items.add(item);
			}
		}
		if (kind.equals("new")) {
			sort(items, "1");
		}
		return pageOf(r, items, toInt(parts[parts.length - 1], 1), "product", "pagesCount");
	}

	static Object shopCategories(Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : all(r, "shopCategories")) {
			if (c.optString("shopId").equals(r.argument)) {
				list.put(c);
			}
		}
		return MallServer.ok(list);
	}

	/** ShopProductList/{shopId}_{tabType}_0: one tab of ShopView_Activity. */
	static Object shopGrid(Request r) throws Exception {
		String[] parts = r.argument.split("_");
		String kind = parts.length > 1 ? TAB_KINDS.get(parts[1]) : null;
		JSONArray rows = new JSONArray();
		for (JSONObject item : all(r, "listItems")) {
			if (item.optString("shopId").equals(parts[0]) && (kind == null || kind.equals(item.optString("kind")))) {
				rows.put(row(r, item));
			}
		}
		return MallServer.ok(new JSONObject().put("plist", rows));
	}

}
