// Part of the stand-in mall server (see MallServer): the calls of the app's address screens.
// Each member's receiving addresses are kept in "addresses"; exactly one of them is the default.
package com.bravenia.stub;

import org.json.JSONArray;
import org.json.JSONObject;

class AddressApi {

	static final String[] FIELDS = { "consignee", "mobile", "tel", "email", "province", "city", "county", "zipcode" };

	static void register(MallServer server) {
		server.on("Member/address/list/", request -> {
			JSONObject member = request.member();
			if (member == null) {
				return MallServer.reply("-2", "请先登录", "");
			}
			JSONArray list = new JSONArray();
			for (JSONObject a : mine(request.server, member)) {
				JSONObject item = new JSONObject().put("id", a.getString("id")).put("isdefault", a.getString("isDefault"))
						.put("address", a.getString("address"));
				for (String field : FIELDS) {
					item.put(field, a.optString(field));
				}
				list.put(item);
			}
			return MallServer.reply("1", "成功", list);
		});
		server.on("Member/address/add", request -> save(request, false));
		server.on("Member/address/addbackid", request -> save(request, true));
		server.on("Member/address/edit", request -> save(request, false));
		server.on("Member/address/default/", request -> {
			JSONObject member = request.member();
			JSONObject address = member == null ? null : find(request.server, member, request.argument);
			if (address == null) {
				return MallServer.reply("0", "地址不存在", "");
			}
			makeDefault(request.server, member, address);
			return MallServer.reply("1", "设置成功", "");
		});
		server.on("Member/address/delete/", request -> {
			JSONObject member = request.member();
			JSONObject address = member == null ? null : find(request.server, member, request.argument);
			if (address == null || "1".equals(address.getString("isDefault"))) {
				return MallServer.reply("0", "当前默认收货地址不能删除", "");
			}
			JSONArray all = request.server.store.getJSONArray("addresses");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i) == address) {
					all.remove(i);
					break;
				}
			}
			return MallServer.reply("1", "删除成功", "");
		});
	}

	/** Adds (no id) or changes (id) an address; a blank name or a malformed mobile is refused. */
	static Object save(Request request, boolean backId) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return MallServer.reply("-2", "请先登录", "");
		}
		JSONObject params = request.params();
		if (params.optString("consignee").trim().isEmpty() || !params.optString("mobile").matches("1\\d{10}")
				|| params.optString("addres").trim().isEmpty()) {
			return MallServer.reply("0", "收货信息不正确", "");
		}
		JSONObject address;
		if (params.has("id")) {
			address = find(request.server, member, params.getString("id"));
			if (address == null) {
				return MallServer.reply("0", "地址不存在", "");
			}
		} else {
			JSONArray all = request.server.store.optJSONArray("addresses");
			if (all == null) {
				all = new JSONArray();
				request.server.store.put("addresses", all);
			}
			int next = 1;
			for (int i = 0; i < all.length(); i++) {
				next = Math.max(next, Integer.parseInt(all.getJSONObject(i).getString("id")) + 1);
			}
			address = new JSONObject().put("id", String.valueOf(next)).put("memberId", member.getString("id")).put("isDefault", "0");
			all.put(address);
		}
		for (String field : FIELDS) {
			address.put(field, params.optString(field));
		}
		address.put("address", params.optString("addres"));
		if ("1".equals(params.optString("isDefault")) || mine(request.server, member).size() == 1) {
			makeDefault(request.server, member, address);
		}
		return MallServer.reply("1", "保存成功", backId ? address.getString("id") : "");
	}

	static java.util.List<JSONObject> mine(MallServer server, JSONObject member) throws Exception {
		java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
		JSONArray all = server.store.optJSONArray("addresses");
		for (int i = 0; all != null && i < all.length(); i++) {
			if (member.getString("id").equals(all.getJSONObject(i).getString("memberId"))) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	static JSONObject find(MallServer server, JSONObject member, String id) throws Exception {
		for (JSONObject a : mine(server, member)) {
			if (a.getString("id").equals(id)) {
				return a;
			}
		}
		return null;
	}

	static void makeDefault(MallServer server, JSONObject member, JSONObject address) throws Exception {
		for (JSONObject a : mine(server, member)) {
			a.put("isDefault", a == address ? "1" : "0");
		}
	}
}
