package com.bravenia.app;

import android.os.Bundle;
import android.util.Xml;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.PasswordEncoder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * WeChat pay of an order ("pay" "2") or a recharge ("pay" "1"): asks the pay server for a prepay
 * id for "orderid" and "totalPrice" (PrepayTask), then hands the signed pay request to WeChat,
 * whose answer comes to WXPayEntryActivity.
 */
public class PayAppActivity extends DHActivity {

	/** The pay server's prepay call; a setting, pointed at this machine. */
	public static String prepayUrl = "http://127.0.0.1:8080/pay/unifiedorder";
	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
	static final String API_KEY = "YOUR_WECHAT_API_KEY";

	StringBuilder signLog = new StringBuilder();
	Map prepayResult;
	private IWXAPI api;
	private String orderId;
	private String totalPrice;
	private String pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp(APP_ID);
		pay = getIntent().getStringExtra("pay");
		orderId = getIntent().getStringExtra("orderid");
		totalPrice = getIntent().getStringExtra("totalPrice");
		new PrepayTask(this).execute(new Void[0]);
	}

	/** The unified-order request: the order, its amount in cents and the signature. */
	String genProductArgs() {
		Map<String, String> args = new java.util.TreeMap<String, String>();
		args.put("appid", APP_ID);
		args.put("body", "2".equals(pay) ? "订单支付" : "预付款充值");
		args.put("mch_id", MCH_ID);
		args.put("nonce_str", nonce());
		args.put("notify_url", ApiUrls.baseUrl + "pay/wxnotify");
		args.put("out_trade_no", orderId);
		args.put("spbill_create_ip", "127.0.0.1");
		args.put("total_fee", String.valueOf(Math.round(Double.parseDouble(totalPrice) * 100)));
		args.put("trade_type", "APP");
		args.put("sign", sign(args));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> arg : args.entrySet()) {
			xml.append('<').append(arg.getKey()).append('>').append(arg.getValue())
					.append("</").append(arg.getKey()).append('>');
		}
		xml.append("</xml>");
		signLog.append("prepay request\n").append(xml).append("\n\n");
		return xml.toString();
	}

	/** The elements of the pay server's XML reply by name. */
	Map parseXml(String content) {
		Map<String, String> values = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					values.put(parser.getName(), parser.nextText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return values;
	}

	/** Hands the prepay id, signed for the app, to WeChat. */
	void sendPayReq() {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = (String) prepayResult.get("prepay_id");
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonce();
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, String> args = new java.util.TreeMap<String, String>();
		args.put("appid", req.appId);
		args.put("noncestr", req.nonceStr);
		args.put("package", req.packageValue);
		args.put("partnerid", req.partnerId);
		args.put("prepayid", req.prepayId);
		args.put("timestamp", req.timeStamp);
		req.sign = sign(args);
		signLog.append("sign\n").append(req.sign).append("\n\n");
		api.sendReq(req);
	}

	private static String sign(Map<String, String> sortedArgs) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> arg : sortedArgs.entrySet()) {
			text.append(arg.getKey()).append('=').append(arg.getValue()).append('&');
		}
		text.append("key=").append(API_KEY);
		return PasswordEncoder.encode(text.toString()).toUpperCase();
	}

	private static String nonce() {
		return PasswordEncoder.encode(String.valueOf(new Random().nextInt(10000)));
	}
}
