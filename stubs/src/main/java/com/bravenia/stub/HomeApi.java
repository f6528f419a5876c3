// Part of the stand-in mall server (see MallServer): the calls of the app's home screens.
// The home page and the cities come from seed/home.json, the categories from the lists area's
// "categories"; search and filter read the stored "products".
package com.bravenia.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeApi {

	static final int SEARCH_PAGE = 5;

	static void register(MallServer server) {
		server.on("V2/Index", HomeApi::index);
		server.on("v2/BrandCategory/", HomeApi::brandCategory);
		server.on("index/chooseCity", request -> MallServer.ok(request.server.store.getJSONArray("provinces")));
		server.on("v2/HotCity", request -> {
			JSONArray hot = new JSONArray();
			for (JSONObject city : cities(request.server)) {
				if (city.optBoolean("hot")) {
					hot.put(city);
				}
			}
			return MallServer.ok(hot);
		});
		server.on("Search/List/", HomeApi::search);
		server.on("SearchOrderBrand/", HomeApi::filter);
	}

	/**
	 * Banners, activities and local categories of the request's city, and the home brands; a city
	 * that the store doesn't hold is refused.
	 */
	static Object index(Request request) throws Exception {
		JSONObject store = request.server.store;
		String cityId = request.cityId();
		JSONArray banners = new JSONArray();
		for (JSONObject banner : list(store, "banners")) {
			if (cityId.equals(banner.optString("cityId"))) {
				banners.put(new JSONObject().put("src", banner.getString("src")).put("url", banner.getString("url")));
			}
		}
		String cityName = "";
		for (JSONObject city : cities(request.server)) {
			if (cityId.equals(city.optString("cityId"))) {
				cityName = city.getString("subName");
			}
		}
		if (cityName.isEmpty()) {
			return MallServer.reply("0", "暂未开通该城市", "");
		}
		JSONArray locals = new JSONArray();
		for (JSONObject local : list(store, "locals")) {
			if (!cityId.equals(local.optString("cityId"))) {
				continue;
			}
			int shops = 0;
			for (JSONObject shop : list(store, "shops")) {
				if ("local".equals(shop.optString("type")) && cityName.equals(shop.optString("city"))
						&& local.getString("id").equals(shop.optString("industryId"))) {
					shops++;
				}
			}
			locals.put(new JSONObject().put("id", local.getString("id")).put("name", local.getString("name"))
					.put("src", request.server.imageUrl(local.getString("src"))).put("number", shops + "家"));
		}
		JSONArray brands = new JSONArray();
		for (JSONObject entry : list(store, "homeBrands")) {
			JSONObject category = category(request.server, entry.getString("categoryid"));
			if (category != null) {
				brands.put(new JSONObject().put("categoryid", entry.getString("categoryid"))
						.put("icon", request.server.imageUrl(category.optString("icon")))
						.put("level", entry.getString("level"))
						.put("title", category.getString("title")).put("url", entry.optString("url")));
			}
		}
		return MallServer.ok(new JSONObject().put("active", store.optJSONArray("actives")).put("banner", banners)
				.put("local", locals).put("brand", brands));
	}

	/**
	 * level/id: a first-level category, or the first-level one that holds a second-level id, with
	 * its second- and third-level categories.
	 */
	static Object brandCategory(Request request) throws Exception {
		String[] parts = request.argument.split("/");
		String id = parts.length > 1 ? parts[1] : "";
		for (JSONObject first : list(request.server.store, "categories")) {
			if (id.equals(first.optString("id"))
					|| "2".equals(parts[0]) && child(first.optJSONArray("subCategory"), id) != null) {
				return MallServer.ok(new JSONObject(first.toString()).put("icon",
						request.server.imageUrl(first.optString("icon"))));
			}
		}
		return MallServer.reply("0", "目前无分类信息", "");
	}

	/** keyword/page/sort: the stored products whose names hold the keyword, a page at a time. */
	static Object search(Request request) throws Exception {
		// An empty keyword leaves "/page/sort", whose doubled slash the client's URL folds away.
		String[] parts = request.argument.split("/", -1);
		String keyword = parts[0].trim();
		if (parts.length < 3 || keyword.isEmpty()) {
			return MallServer.reply("0", "请输入搜索关键字", "");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject product : list(request.server.store, "products")) {
			if (product.optString("name").contains(keyword)) {
				found.add(product);
			}
		}
		sort(found, parts[2]);
		return page(found, parts[1]);
	}

	/** {"tyid","page","minprice","maxprice","data":[channel ids]} as Base64 JSON after the path. */
	static Object filter(Request request) throws Exception {
		Object decoded = Request.decode(request.argument.replace(' ', '+'));
		JSONObject params = decoded instanceof JSONObject ? (JSONObject) decoded : new JSONObject();
		JSONArray channels = params.optJSONArray("data");
		if (channels == null || channels.length() == 0) {
			return MallServer.reply("0", "请选择筛选条件", "");
		}
		double min = params.optDouble("minprice", 0), max = params.optDouble("maxprice", Double.MAX_VALUE);
		String categoryId = params.optString("tyid");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject product : list(request.server.store, "products")) {
			double price = product.optDouble("price", 0);
			boolean inChannel = false;
			for (int i = 0; i < channels.length(); i++) {
				inChannel |= channels.optString(i).equals(channel(product)[0]);
			}
			if (inChannel && price >= min && price <= max
					&& (categoryId.isEmpty() || categoryId.equals(product.optString("categoryId")))) {
				found.add(product);
			}
		}
		return page(found, params.optString("page", "1"));
	}

	/** Sort 2 is by sales, 3 by price down, 4 by price up, 5 by points; anything else by id. */
	static void sort(List<JSONObject> products, String sort) {
		Comparator<JSONObject> order;
		switch (sort) {
		case "2":
			order = Comparator.comparingDouble((JSONObject p) -> p.optDouble("sales", 0)).reversed();
			break;
		case "3":
			order = Comparator.comparingDouble((JSONObject p) -> p.optDouble("price", 0)).reversed();
			break;
		case "4":
			order = Comparator.comparingDouble((JSONObject p) -> p.optDouble("price", 0));
			break;
		case "5":
			order = Comparator.comparingDouble((JSONObject p) -> p.optDouble("buyEp", 0)).reversed();
			break;
		default:
			order = Comparator.comparingInt((JSONObject p) -> p.optInt("id"));
		}
		products.sort(order);
	}

	static JSONObject page(List<JSONObject> products, String page) throws Exception {
		int number = Math.max(1, Integer.parseInt(page));
		JSONArray items = new JSONArray();
		for (int i = (number - 1) * SEARCH_PAGE; i < Math.min(products.size(), number * SEARCH_PAGE); i++) {
			items.put(item(products.get(i)));
		}
		JSONObject reply = MallServer.ok(items);
		reply.put("pagecounts", String.valueOf((products.size() + SEARCH_PAGE - 1) / SEARCH_PAGE));
		return reply;
	}

	/** A product as the search list reads it. */
	static JSONObject item(JSONObject product) throws Exception {
		String[] channel = channel(product);
		return new JSONObject().put("productid", product.getString("id")).put("title", product.optString("name"))
				.put("icon", product.optString("icon")).put("channelid", channel[0]).put("typeid", channel[1])
				.put("buyep", product.optString("buyEp", "0")).put("giftep", product.optString("giftEp", "0"))
				.put("endtime", product.optString("endtime", "0"))
				.put("marketprice", product.optString("marketPrice", "0"))
				.put("memberprice", product.optString("price", "0")).put("nowprice", product.optString("price", "0"))
				.put("sales", product.optString("sales", "0")).put("percent", "0").put("person", "0")
				.put("registep", product.optString("buyEp", "0"));
	}

	/** The channel id and type id under which the app opens a product of this kind. */
	static String[] channel(JSONObject product) {
		switch (product.optString("kind")) {
		case "brand":
			return new String[] { "0", "1" };
		case "local":
			return new String[] { "0", "2" };
		case "special":
			return new String[] { "1", "1" };
		case "redemption":
			return new String[] { "19", "19" };
		case "convert":
			return new String[] { "22", "22" };
		case "snatch":
			return new String[] { "7", "7" };
		case "bargain":
			return new String[] { "18", "18" };
		default:
			return new String[] { "2", "2" };
		}
	}

	/** The category of this id at any level of the stored tree, or null. */
	static JSONObject category(MallServer server, String id) {
		for (JSONObject first : list(server.store, "categories")) {
			if (id.equals(first.optString("id"))) {
				return first;
			}
			JSONArray subs = first.optJSONArray("subCategory");
			JSONObject found = child(subs, id);
			for (int i = 0; found == null && subs != null && i < subs.length(); i++) {
				found = child(subs.optJSONObject(i).optJSONArray("thirdCategory"), id);
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static JSONObject child(JSONArray categories, String id) {
		for (int i = 0; categories != null && i < categories.length(); i++) {
			if (id.equals(categories.optJSONObject(i).optString("id"))) {
				return categories.optJSONObject(i);
			}
		}
		return null;
	}

	static List<JSONObject> cities(MallServer server) {
		List<JSONObject> cities = new ArrayList<JSONObject>();
		for (JSONObject province : list(server.store, "provinces")) {
			JSONArray subcity = province.optJSONArray("subcity");
			for (int i = 0; subcity != null && i < subcity.length(); i++) {
				cities.add(subcity.optJSONObject(i));
			}
		}
		return cities;
	}

	static List<JSONObject> list(JSONObject store, String key) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONArray array = store.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(array.optJSONObject(i));
		}
		return items;
	}
}
