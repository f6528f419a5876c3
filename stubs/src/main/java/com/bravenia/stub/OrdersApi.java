// Part of the stand-in mall server (see MallServer): the calls of the app's orders screens.
// Store key "orders": [{"id","memberId","status" (1 unpaid, 2 cancelled, 3 paid, 4 shipped,
// 5 received, 6 received and every product commented),"orderSn","orderType","productType"
// (1 goods, 2 tickets),"shopId","shopName","shopType","payType","payName","payAmount",
// "payPoint","getPoint","payTime","consignee","tel","address","message","logisticCode",
// "logisticSn","tracking":[{"time","context","ftime"}],"products":[{"productId","name","icon",
// "price","num","prop","getPoint","payPoint","iscomment","deadAt","usedNum",
// "codes":[{"id","code","status"}]}]}; free-trial orders add "money","needPoints","backstatus",
// "starttime","endtime"; a won snatch's or bargain's order adds "activeId", and movie orders
// (orderType "8") add "movieInfo" (the keys the details read). Fields left out read as "" (or "0"
// for numbers).
package com.bravenia.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class OrdersApi {

	static final int PAGE_SIZE = 10;

	static void register(MallServer server) {
		server.on("Order/list/", OrdersApi::list);
		server.on("Order/cancel/", request -> change(request, "1", "2", "订单已取消"));
		server.on("Order/delete/", OrdersApi::delete);
		server.on("V2/order/setstatus5", request -> change(request, "4", "5", "已确认收货"));
		server.on("ProdRelate/AddComment", OrdersApi::comment);
		server.on("Order/detail/", OrdersApi::detail);
		server.on("V2/order/userorderdetail/", OrdersApi::payDetail);
		server.on("Order/MovieOrder/", OrdersApi::movie);
		server.on("V2/logistics/", OrdersApi::address);
		server.on("V2/orderexpress/", OrdersApi::express);
		server.on("query?type=", OrdersApi::tracking);
		server.on("V2/order/getordercodes/", OrdersApi::codes);
		server.on("V2/order/sendcode/", OrdersApi::sendCode);
		server.on("Pay/PayOrder_Bravenia/", OrdersApi::pay);
		server.on("V2/Active/ActiveBackMoney/", OrdersApi::backMoney);
		server.on("Pay/IfHasPayPass", request -> request.member() == null ? notLoggedIn()
				: request.member().optString("payPassword").isEmpty() ? MallServer.reply("2", "未设置支付密码", "")
						: MallServer.reply("1", "请输入支付密码", ""));
		Map.Entry<String, MallServer.Call> info = server.find("Member/mininfo");
		MallServer.Call memberInfo = info != null && info.getKey().equalsIgnoreCase("Member/mininfo") ? info.getValue() : null;
		server.on("Member/mininfo", request -> counts(request, memberInfo));
	}

	static JSONObject notLoggedIn() throws Exception {
		return MallServer.reply("-2", "请先登录", "");
	}

	static JSONArray orders(Request request) throws Exception {
		JSONArray orders = request.server.store.optJSONArray("orders");
		if (orders == null) {
			orders = new JSONArray();
			request.server.store.put("orders", orders);
		}
		return orders;
	}

	/** The member's order with the id given, or null. */
	static JSONObject order(Request request, String id) throws Exception {
		JSONArray orders = orders(request);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("id").equals(id) && order.optString("memberId").equals(request.member().optString("id"))) {
				return order;
			}
		}
		return null;
	}

	/** A GET's Base64 JSON argument (a '+' arrives as a space), or the POST body, as one object. */
	static JSONObject params(Request request) {
		if (request.body != null) {
			return request.params();
		}
		Object value = Request.decode(request.argument.replace(' ', '+'));
		if (value instanceof JSONArray) {
			value = ((JSONArray) value).optJSONObject(0);
		}
		return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
	}

	static String orderId(JSONObject params) {
		return params.has("orderId") ? params.optString("orderId") : params.optString("orderid");
	}

	static Object list(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		String[] parts = request.argument.split("/");
		String style = parts[0];
		int page = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray orders = orders(request);
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject order = orders.getJSONObject(i);
			String status = order.optString("status");
			if (order.optString("memberId").equals(request.member().optString("id"))
					&& (status.equals(style) || style.equals("5") && status.equals("6"))) {
				found.add(order);
			}
		}
		JSONArray datalist = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			datalist.put(listItem(found.get(i)));
		}
		JSONObject reply = MallServer.reply("1", "成功", datalist);
		reply.put("pagecounts", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		return reply;
	}

	static JSONObject listItem(JSONObject order) throws Exception {
		JSONObject item = new JSONObject();
		item.put("id", order.optString("id"));
		item.put("order_sn", order.optString("orderSn"));
		item.put("order_type", order.optString("orderType", "1"));
		item.put("order_status", order.optString("status"));
		item.put("product_type", order.optString("productType", "1"));
		item.put("pay_ammount", order.optString("payAmount", "0"));
		item.put("pay_point", order.optString("payPoint", "0"));
		item.put("pay_type", order.optString("payType", "1"));
		item.put("pay_name", order.optString("payName"));
		item.put("get_point", order.optString("getPoint", "0"));
		item.put("shopname", order.optString("shopName"));
		item.put("Shop_id", order.optString("shopId"));
		item.put("shopid", order.optString("shopId"));
		item.put("shop_type", order.optString("shopType", "0"));
		JSONArray products = new JSONArray();
		int count = 0;
		JSONArray items = order.optJSONArray("products");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject product = items.getJSONObject(i);
			count += Integer.parseInt(product.optString("num", "1"));
			JSONObject row = new JSONObject();
			row.put("Product_id", product.optString("productId"));
			row.put("Product_icon", product.optString("icon"));
			row.put("Product_name", product.optString("name"));
			row.put("Product_getp", product.optString("getPoint", "0"));
			row.put("Product_payp", product.optString("payPoint", "0"));
			row.put("Product_num", product.optString("num", "1"));
			row.put("Product_price", product.optString("price", "0"));
			row.put("Product_prop", product.optString("prop"));
			row.put("iscomment", product.optString("iscomment", "0"));
			products.put(row);
		}
		item.put("product_num", String.valueOf(count));
		item.put("products", products);
		return item;
	}

	/** Moves the order from one status to the next. */
	static Object change(Request request, String from, String to, String done) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, orderId(params(request)));
		if (order == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		if (!order.optString("status").equals(from)) {
			return MallServer.reply("0", "订单状态不允许此操作", "");
		}
		order.put("status", to);
		return MallServer.reply("1", done, "");
	}

	static Object delete(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, orderId(params(request)));
		if (order == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		if ("134".contains(order.optString("status"))) {
			return MallServer.reply("0", "进行中的订单不能删除", "");
		}
		JSONArray orders = orders(request);
		for (int i = 0; i < orders.length(); i++) {
			if (orders.get(i) == order) {
				orders.remove(i);
				break;
			}
		}
		return MallServer.reply("1", "成功", "");
	}

	static Object comment(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject params = params(request);
		JSONObject order = order(request, orderId(params));
		if (order == null || !order.optString("status").equals("5")) {
			return MallServer.reply("0", "订单未完成，不能评价", "");
		}
		if (params.optString("content").isEmpty()) {
			return MallServer.reply("0", "评价不能为空", "");
		}
		JSONArray products = order.getJSONArray("products");
		boolean all = true;
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			if (product.optString("productId").equals(params.optString("productId"))) {
				product.put("iscomment", "1");
			}
			all &= product.optString("iscomment").equals("1");
		}
		if (all) {
			order.put("status", "6");
		}
		JSONArray comments = request.server.store.optJSONArray("comments");
		if (comments == null) {
			comments = new JSONArray();
			request.server.store.put("comments", comments);
		}
		comments.put(new JSONObject().put("productId", params.optString("productId"))
				.put("memberId", request.member().optString("id")).put("name", request.member().optString("name"))
				.put("content", params.optString("content")).put("star", params.optString("starNumber"))
				.put("time", String.valueOf(System.currentTimeMillis() / 1000)));
		return MallServer.reply("1", "评价成功", "");
	}

	static Object detail(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, request.argument);
		if (order == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		JSONArray products = new JSONArray();
		JSONArray items = order.getJSONArray("products");
		for (int i = 0; i < items.length(); i++) {
			JSONObject product = items.getJSONObject(i);
			products.put(new JSONObject().put("Product_id", product.optString("productId"))
					.put("Product_num", product.optString("num", "1"))
					.put("Product_icon", request.server.url() + product.optString("icon"))
					.put("Product_name", product.optString("name"))
					.put("Product_price", product.optString("price", "0"))
					.put("Dead_at", product.optString("deadAt"))
					.put("Product_prop", product.optString("prop"))
					.put("Detail_Id", String.valueOf(i + 1))
					.put("Used_num", product.optString("usedNum", "0"))
					.put("Product_getp", product.optString("getPoint", "0")));
		}
		return MallServer.reply("1", "成功", new JSONObject().put("id", order.optString("id"))
				.put("order_sn", order.optString("orderSn")).put("pay_time", order.optString("payTime"))
				.put("products", products));
	}

	/** A movie order's "movieInfo", sent as a JSON string, with its picture as a full URL. */
	static Object movie(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, request.argument);
		if (order == null || order.optJSONObject("movieInfo") == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		JSONObject info = new JSONObject(order.getJSONObject("movieInfo").toString());
		info.put("Imgpath", request.server.imageUrl(info.optString("Imgpath")));
		return MallServer.reply("1", "成功", new JSONObject().put("movieInfo", info.toString()));
	}

	static Object payDetail(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, orderId(params(request)));
		if (order == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		return MallServer.reply("1", "成功", new JSONObject().put("orderId", order.optString("id"))
				.put("orderSn", order.optString("orderSn")).put("orderStatus", order.optString("status"))
				.put("payAmmount", order.optString("payAmount", "0")).put("payPoint", order.optString("payPoint", "0"))
				.put("payTime", order.optString("payTime")).put("payTypeId", order.optString("payType", "1"))
				.put("payTypeName", order.optString("payName", "预存款支付")));
	}

	static Object address(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, orderId(params(request)));
		if (order == null) {
			return MallServer.reply("0", "订单不存在", "");
		}
		return MallServer.reply("1", "成功", new JSONObject().put("address", order.optString("address"))
				.put("consignee", order.optString("consignee")).put("message", order.optString("message"))
				.put("tel", order.optString("tel")));
	}

	static Object express(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, request.argument);
		if (order == null || order.optString("logisticSn").isEmpty()) {
			return MallServer.reply("0", "暂无物流信息", "");
		}
		return MallServer.reply("1", "成功", new JSONObject().put("logisticCode", order.optString("logisticCode"))
				.put("logisticSn", order.optString("logisticSn")));
	}

	/** The express tracking service's answer (no recode): the records stored on the order. */
	static Object tracking(Request request) throws Exception {
		String[] parts = request.argument.split("&postid=");
		JSONObject reply = new JSONObject().put("com", parts[0]).put("nu", parts.length > 1 ? parts[1] : "");
		JSONArray data = new JSONArray();
		JSONArray orders = orders(request);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (parts.length > 1 && order.optString("logisticSn").equals(parts[1])
					&& order.optString("logisticCode").equals(parts[0])) {
				data = order.optJSONArray("tracking") == null ? data : order.getJSONArray("tracking");
			}
		}
		return reply.put("data", data);
	}

	static JSONObject product(JSONObject order, String productId) throws Exception {
		JSONArray products = order.optJSONArray("products");
		for (int i = 0; products != null && i < products.length(); i++) {
			if (products.getJSONObject(i).optString("productId").equals(productId)) {
				return products.getJSONObject(i);
			}
		}
		return null;
	}

	static Object codes(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		JSONObject params = params(request);
		JSONObject order = order(request, orderId(params));
		JSONObject product = order == null ? null : product(order, params.optString("productId"));
		if (product == null || product.optJSONArray("codes") == null) {
			return MallServer.reply("0", "没有消费码", "");
		}
		return MallServer.reply("1", "成功", product.getJSONArray("codes"));
	}

	static Object sendCode(Request request) throws Exception {
		if (request.member() == null) {
			return notLoggedIn();
		}
		String codeId = params(request).optString("codeId");
		JSONArray orders = orders(request);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			JSONArray products = order.optJSONArray("products");
			for (int j = 0; order.optString("memberId").equals(request.member().optString("id"))
					&& products != null && j < products.length(); j++) {
				JSONArray codes = products.getJSONObject(j).optJSONArray("codes");
				for (int k = 0; codes != null && k < codes.length(); k++) {
					JSONObject code = codes.getJSONObject(k);
					if (code.optString("id").equals(codeId) && code.optString("status").equals("未消费")) {
						code.put("sent", code.optInt("sent") + 1);
						return MallServer.reply("1", "消费码已发送到" + request.member().optString("mobile"), "");
					}
				}
			}
		}
		return MallServer.reply("0", "消费码不可用", "");
	}

	/** Pays an unpaid order from the member's balance, checked with the pay password. */
	static Object pay(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return notLoggedIn();
		}
		JSONObject params = params(request);
		JSONObject order = order(request, orderId(params));
		if (order == null || !order.optString("status").equals("1")) {
			return MallServer.reply("0", "订单不存在或已支付", "");
		}
		if (!member.optString("payPassword").equals(params.optString("password"))) {
			return MallServer.reply("5", "支付密码错误", "");
		}
		double balance = Double.parseDouble(member.optString("balance", "0"));
		double amount = Double.parseDouble(order.optString("payAmount", "0"));
		if (balance < amount) {
			return MallServer.reply("0", "余额不足", "");
		}
		member.put("balance", String.format("%.2f", balance - amount));
		order.put("status", "3");
		order.put("payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		return MallServer.reply("1", "支付成功", "");
	}

	/** Refunds a free-trial order once the member has the points it needs. */
	static Object backMoney(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return notLoggedIn();
		}
		JSONObject order = order(request, request.argument);
		if (order == null || !order.has("money")) {
			return MallServer.reply("0", "订单不存在", "");
		}
		if (order.optString("backstatus").equals("1")) {
			return MallServer.reply("1", "成功", new JSONObject().put("result", "1").put("backstr", order.optString("money") + "元已返还到您的账户！"));
		}
		if (Integer.parseInt(member.optString("points", "0")) < Integer.parseInt(order.optString("needPoints", "0"))) {
			return MallServer.reply("1", "成功", new JSONObject().put("result", "-1").put("backstr", "您的积分不足，请尽快在活动有效期间积累足够的积分！"));
		}
		member.put("balance", String.format("%.2f", Double.parseDouble(member.optString("balance", "0"))
				+ Double.parseDouble(order.optString("money"))));
		order.put("backstatus", "1");
		return MallServer.reply("1", "成功", new JSONObject().put("result", "1").put("backstr", order.optString("money") + "元已返还到您的账户！"));
	}

	/** The member centre's info, with the member's order counts by status added. */
	static Object counts(Request request, MallServer.Call memberInfo) throws Exception {
		JSONObject member = request.member();
		JSONObject reply = memberInfo != null ? new JSONObject(String.valueOf(memberInfo.answer(request)))
				: member == null ? notLoggedIn() : MallServer.reply("1", "成功", new JSONObject());
		if (member == null || !(reply.opt("datalist") instanceof JSONObject)) {
			return reply;
		}
		int[] counts = new int[7];
		JSONArray orders = orders(request);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("memberId").equals(member.optString("id"))) {
				counts[Integer.parseInt(order.optString("status", "0"))]++;
			}
		}
		reply.getJSONObject("datalist").put("NOT_PAID", String.valueOf(counts[1])).put("PAID", String.valueOf(counts[3]))
				.put("SEND", String.valueOf(counts[4])).put("SUCCESS", String.valueOf(counts[5] + counts[6]))
				.put("DROP", String.valueOf(counts[2]));
		return reply;
	}
}
