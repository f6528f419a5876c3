/*
 * Fills the barcode-pay screen from the pay-info reply. On recode "1" it rebuilds payItems from
 * datalist.paytype and stores paymoney in shopId and giftpoint in resultUri. It then shows both as
 * the amount and points text. A what-4 message shows a network-failure toast. Whatever the
 * outcome, the list is re-rendered and the progress dialog closed.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.entity.PayItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取支付信息接口发起请求后执行
 */
class PayInfoHandler extends Handler {
	
	final BarCodePay_Activity activity;
	
	PayInfoHandler(BarCodePay_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;				
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				if (obj.getString("recode").equals("1")) {
					// payItems is cleared only once recode is "1", so a failed reply leaves the
					// previous items in place for the re-render.
					activity.payItems.clear();
					JSONObject objData = obj.getJSONObject("datalist");
					activity.shopId = objData.getString("paymoney");
					activity.resultUri = objData.getString("giftpoint");
					JSONArray jarray = objData.getJSONArray("paytype");
					for(int i = 0; i < jarray.length(); i++){
						JSONObject paylayOut = jarray.getJSONObject(i);
						PayItem payItem = new PayItem();
						payItem.setIcon(paylayOut.getString("imgPath"));
						payItem.setId(paylayOut.getString("id"));
						payItem.setPayName(paylayOut.getString("payName"));
						activity.payItems.add(payItem);		
					}
					activity.moneyText.setText("支付金额：￥" + activity.shopId);
					activity.pointText.setText("赠送积分：" + activity.resultUri + "EP");
				}
			} catch(Exception e) {
        e.printStackTrace();
			}
			break;
		case 4:
			Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_LONG).show();
			break;
		}
		// Runs after the switch for every message, including parse failures and unknown what
		// values, so the dialog is closed even when nothing was loaded.
		activity.renderPayItems();
		activity.progressDialog.cancel();
	}
}
