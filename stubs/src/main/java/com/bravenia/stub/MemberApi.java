// Part of the stand-in mall server (see MallServer): the calls of the app's member screens, over
// the store's "members" (passwords as the app's MD5 hex), the codes sent to mobiles ("codes",
// printed to the log as SMS would carry them) and the update info ("update").
package com.bravenia.stub;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

class MemberApi {

	static final int PAGE_SIZE = 10;

	static void register(MallServer server) {
		server.on("Member/appLogin", MemberApi::login);
		server.on("member/regist", MemberApi::regist);
		server.on("Member/mininfo", request -> withMember(request, m -> MallServer.reply("1", "",
				new JSONObject().put("avatar", avatar(request, m))
						.put("name", m.optString("nickname").isEmpty() ? m.optString("name") : m.optString("nickname"))
						.put("deposit", m.optString("balance", "0")).put("point", m.optString("points", "0")))));
		server.on("Member/Memberinfo", request -> withMember(request, m -> MallServer.reply("1", "",
				new JSONObject().put("avatar", avatar(request, m)).put("name", m.optString("name"))
						.put("nickname", m.optString("nickname")).put("mobile", m.optString("mobile"))
						.put("email", m.optString("email")))));
		server.on("Member/editinfo", request -> withMember(request, m -> {
			JSONObject params = request.params();
			for (String key : new String[] { "nickname", "email" }) {
				if (params.has(key)) {
					m.put(key, params.getString(key));
				}
			}
			return MallServer.reply("1", "保存成功", "");
		}));
		server.on("Member/upImage", request -> withMember(request, m -> {
			if (request.rawBody.length == 0) {
				return MallServer.reply("0", "图片为空", "");
			}
			m.put("avatar", "images/avatar-" + m.getString("id") + "-" + request.rawBody.length + ".png");
			return MallServer.reply("1", "上传成功", avatar(request, m));
		}));
		server.on("Member/Getmobile", request -> withMember(request, m -> m.optString("mobile").isEmpty()
				? MallServer.reply("0", "", "未绑定手机") : MallServer.reply("1", "", m.getString("mobile"))));
		server.on("Member/Getcard", request -> withMember(request, m -> m.optString("card").isEmpty()
				? MallServer.reply("0", "", "未绑定会员卡") : MallServer.reply("1", "", m.getString("card"))));
		server.on("Member/bindmobile/", request -> withMember(request, m -> {
			String mobile = argumentParams(request).optString("mobile");
			JSONObject owner = find(request.server, "mobile", mobile);
			if (mobile.isEmpty() || owner != null && owner != m) {
				return MallServer.reply("0", "此号码已被绑定", "");
			}
			m.put("mobile", mobile);
			return MallServer.reply("1", "绑定成功", "");
		}));
		server.on("Member/bindcard/", request -> withMember(request, m -> {
			JSONObject card = argumentParams(request);
			if (card.optString("card").isEmpty() || card.optString("cardCvv").isEmpty()) {
				return MallServer.reply("0", "卡号或CVV2有误", "");
			}
			m.put("card", card.getString("card"));
			return MallServer.reply("1", "成功", "");
		}));
		server.on("safe/checkMobile/", request -> find(request.server, "mobile", request.argument) == null
				? MallServer.reply("1", "号码未绑定", "") : MallServer.reply("0", "号码已绑定", ""));
		server.on("Safe/SendCode/", MemberApi::sendCode);
		server.on("Safe/authCode/", request -> {
			String[] parts = request.argument.split("/");
			JSONObject codes = request.server.store.optJSONObject("codes");
			boolean right = parts.length == 2 && codes != null && parts[1].equals(codes.optString(parts[0]));
			return right ? MallServer.reply("1", "验证成功", "") : MallServer.reply("0", "验证码错误", "");
		});
		server.on("Member/PassWord/Reset", request -> {
			JSONObject params = request.params();
			JSONObject m = find(request.server, "mobile", params.optString("mobile"));
			if (m == null) {
				return MallServer.reply("0", "此号码未绑定", "");
			}
			m.put("password", params.getString("password"));
			return MallServer.reply("1", "密码已重置", "");
		});
		server.on("Member/PassWord/Edit", request -> withMember(request, m -> {
			JSONObject params = request.params();
			if (!m.optString("password").equals(params.optString("password"))) {
				return MallServer.reply("0", "原密码错误", "");
			}
			m.put("password", params.getString("newpassword"));
			return MallServer.reply("1", "修改成功", "");
		}));
		server.on("Account/", MemberApi::account);
		server.on("update.xml", request -> {
			JSONObject update = request.server.store.getJSONObject("update");
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?><info><version>" + update.getString("version")
					+ "</version><url>" + request.server.url() + "bravenia.apk</url><description>"
					+ update.getString("description") + "</description></info>";
		});
		server.on("bravenia.apk", request -> request.server.store.getJSONObject("update").getString("package"));
	}

	interface MemberCall {
		Object answer(JSONObject member) throws Exception;
	}

	/** Answers -2 when the access token names no member. */
	static Object withMember(Request request, MemberCall call) throws Exception {
		JSONObject member = request.member();
		return member == null ? MallServer.reply("-2", "请先登录", "") : call.answer(member);
	}

	static JSONObject find(MallServer server, String field, String value) throws Exception {
		JSONArray members = server.store.getJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			if (!value.isEmpty() && value.equals(members.getJSONObject(i).optString(field))) {
				return members.getJSONObject(i);
			}
		}
		return null;
	}

	static String avatar(Request request, JSONObject member) throws Exception {
		String avatar = member.optString("avatar");
		return request.server.url() + (avatar.isEmpty() ? "images/avatar.png" : avatar);
	}

	/** A GET's Base64 JSON argument; the URL decoding has turned its '+' into spaces. */
	static JSONObject argumentParams(Request request) throws Exception {
		Object value = Request.decode(request.argument.replace(' ', '+'));
		if (value instanceof JSONArray) {
			value = ((JSONArray) value).optJSONObject(0);
		}
		return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
	}

	static Object login(Request request) throws Exception {
		JSONObject params = request.params();
		String name = params.optString("name");
		JSONObject member = find(request.server, "name", name);
		if (member == null) {
			member = find(request.server, "mobile", name);
		}
		if (member == null) {
			return MallServer.reply("-2", "用户未注册", "");
		}
		if (!member.optString("password").equals(params.optString("password"))) {
			return MallServer.reply("0", "用户名或密码错误", "");
		}
		if (member.optString("accessToken").isEmpty()) {
			member.put("accessToken", "token-" + member.getString("id") + "-" + UUID.randomUUID());
		}
		return MallServer.reply("1", "登录成功", member.getString("accessToken"));
	}

	static Object regist(Request request) throws Exception {
		JSONObject params = request.params();
		String mobile = params.optString("mobile");
		if (mobile.isEmpty() || params.optString("password").isEmpty()) {
			return MallServer.reply("0", "手机号和密码不能为空", "");
		}
		if (find(request.server, "mobile", mobile) != null || find(request.server, "name", mobile) != null) {
			return MallServer.reply("0", "该手机号已注册", "");
		}
		JSONArray members = request.server.store.getJSONArray("members");
		int id = 0;
		for (int i = 0; i < members.length(); i++) {
			id = Math.max(id, members.getJSONObject(i).optInt("id"));
		}
		members.put(new JSONObject().put("id", String.valueOf(id + 1)).put("name", mobile)
				.put("password", params.getString("password")).put("accessToken", "").put("mobile", mobile)
				.put("balance", "0.00").put("points", "0").put("payPassword", "").put("account", new JSONArray()));
		return MallServer.reply("1", "注册成功", "");
	}

	static Object sendCode(Request request) throws Exception {
		String mobile = request.argument;
		if (mobile.isEmpty()) {
			return MallServer.reply("0", "请输入手机号", "");
		}
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		JSONObject codes = request.server.store.optJSONObject("codes");
		if (codes == null) {
			codes = new JSONObject();
			request.server.store.put("codes", codes);
		}
		codes.put(mobile, code);
		System.out.println("code for " + mobile + ": " + code);
		return MallServer.reply("1", "发送成功", "");
	}

	/** Account/{style}/{page}: style 1 lists balance changes, 2 points changes. */
	static Object account(Request request) throws Exception {
		return withMember(request, m -> {
			String[] parts = request.argument.split("/");
			String field = "1".equals(parts[0]) ? "moneychange" : "pointchange";
			int page = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
			JSONArray all = m.optJSONArray("account");
			JSONArray matching = new JSONArray();
			for (int i = 0; all != null && i < all.length(); i++) {
				String change = all.getJSONObject(i).optString(field, "0");
				if (!change.isEmpty() && Double.parseDouble(change) != 0) {
					matching.put(all.getJSONObject(i));
				}
			}
			JSONArray pageItems = new JSONArray();
			for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(matching.length(), page * PAGE_SIZE); i++) {
				pageItems.put(matching.get(i));
			}
			int pages = (matching.length() + PAGE_SIZE - 1) / PAGE_SIZE;
			return MallServer.reply("1", "", new JSONObject().put("account", pageItems)
					.put("pagescount", String.valueOf(pages)));
		});
	}
}
