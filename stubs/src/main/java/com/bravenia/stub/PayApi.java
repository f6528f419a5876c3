// Part of the stand-in mall server (see MallServer): the calls of the app's pay screens. Pay
// types come from seed/pay.json (a balance payment is OrdersApi's). The outside pay services (Alipay's page, WeChat's prepay) are
// not rebuilt: their stand-ins only record the request and answer unpaid, and only a test's own
// call to paid() marks a trade paid.
package com.bravenia.stub;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayApi {

	static void register(MallServer server) {
		server.on("pay/typeList", request -> MallServer.reply("1", "成功",
				request.server.store.optJSONArray("payTypes")));
		server.on("Member/moneypoint", request -> request.member() == null ? CartApi.notLoggedIn()
				: MallServer.reply("1", "成功", new JSONObject()
						.put("point", request.member().optString("points", "0"))
						.put("deposit", request.member().optString("balance", "0"))));
		server.on("Pay/apppayinfo/", PayApi::payInfo);
		server.on("Pay/Alipayform/", request -> MallServer.reply("1", "成功",
				alipayForm(request.server, request.argument)));
		server.on("Pay/recharge", PayApi::recharge);
		server.on("pay/alipay/page", request -> "<html><body>trade_status=" + state(request.server,
				request.argument.replaceAll(".*out_trade_no=", "")) + "</body></html>");
		server.on("pay/unifiedorder", PayApi::prepay);
	}

	static Object payInfo(Request request) throws Exception {
		if (request.member() == null) {
			return CartApi.notLoggedIn();
		}
		JSONObject order = CartApi.find(request.server, "orders", request.argument);
		if (order == null || !order.optString("memberId").equals(request.member().optString("id"))) {
			return MallServer.reply("0", "订单不存在", "");
		}
		return MallServer.reply("1", "成功", new JSONObject()
				.put("paymoney", order.optString("payAmount"))
				.put("giftpoint", order.optString("getPoint"))
				.put("paytype", request.server.store.optJSONArray("payTypes")));
	}

	/** A recharge waits, unpaid, for the pay service that the chosen pay type names. */
	static Object recharge(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return CartApi.notLoggedIn();
		}
		JSONObject params = request.params();
		JSONArray recharges = request.server.store.optJSONArray("recharges");
		if (recharges == null) {
			recharges = new JSONArray();
			request.server.store.put("recharges", recharges);
		}
		String id = "R" + (recharges.length() + 1);
		recharges.put(new JSONObject().put("id", id).put("memberId", member.optString("id"))
				.put("amount", params.optString("rechargeChange"))
				.put("payType", params.optString("payType")).put("status", "unpaid"));
		return MallServer.reply("1", "成功", new JSONObject().put("orderid", id).put("result", "0")
				.put("backstr", alipayForm(request.server, id)));
	}

	/** Alipay's form, pointed at the stand-in pay page on this machine. */
	static String alipayForm(MallServer server, String tradeNo) {
		return "<form id=\"alipaysubmit\" action=\"" + server.url() + "pay/alipay/page\" method=\"get\">"
				+ "<input type=\"hidden\" name=\"out_trade_no\" value=\"" + tradeNo + "\"/></form>"
				+ "<script>document.forms['alipaysubmit'].submit();</script>";
	}

	/** WeChat's unified order: records the trade as not paid and answers its prepay id. */
	static Object prepay(Request request) throws Exception {
		String xml = new String(request.rawBody, StandardCharsets.UTF_8);
		JSONArray prepays = request.server.store.optJSONArray("prepays");
		if (prepays == null) {
			prepays = new JSONArray();
			request.server.store.put("prepays", prepays);
		}
		String tradeNo = element(xml, "out_trade_no");
		String prepayId = "wx" + (prepays.length() + 1);
		prepays.put(new JSONObject().put("id", tradeNo).put("prepay_id", prepayId)
				.put("total_fee", element(xml, "total_fee")).put("request", xml)
				.put("trade_state", "NOTPAY"));
		return "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>"
				+ prepayId + "</prepay_id><trade_state>NOTPAY</trade_state></xml>";
	}

	static String element(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	static String state(MallServer server, String tradeNo) {
		JSONObject paid = CartApi.find(server, "paidTrades", tradeNo);
		return paid == null ? "WAIT_BUYER_PAY" : "TRADE_SUCCESS";
	}

	/** A test's own call: the outside pay service reports the trade paid. */
	public static void paid(MallServer server, String tradeNo) throws Exception {
		JSONArray paid = server.store.optJSONArray("paidTrades");
		if (paid == null) {
			paid = new JSONArray();
			server.store.put("paidTrades", paid);
		}
		paid.put(new JSONObject().put("id", tradeNo));
	}
}
