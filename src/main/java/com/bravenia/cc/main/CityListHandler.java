/*
 * Turns the city-list reply into Product entries in activity.popupList, then shows the city popup
 * under the anchor view it was built with.
 */
package com.bravenia.cc.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.entity.Product;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class CityListHandler extends Handler{
	final ShopList_Activity activity;
	private final View anchor;

	CityListHandler(ShopList_Activity activity,View anchor){
		this.activity = activity;
		this.anchor = anchor;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0x3:
			try {
				String result = (String) msg.obj;
				Log.d("shopapp.example","返回报文"+result);
				JSONTokener jsonTok = new JSONTokener(result);
				JSONObject object = (JSONObject) jsonTok.nextValue();
				String code = object.getString("recode");
				// Cleared before recode is checked, so an error reply or a parse failure leaves
				// the popup with no cities.
				activity.popupList.clear();
				if(code.equals("1")){															
					JSONArray jsonArray = object.getJSONArray("datalist");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject ob = jsonArray.getJSONObject(i);

						// Each datalist entry becomes a Product that holds areaTitle as the city
						// name and id as the area.
						Product city = new Product();
						city.setCityArea_name(ob.getString("areaTitle"));
						city.setArea(ob.getString("id"));

						activity.popupList.add(city);
					}
					System.out.println("city.size:  "+activity.popupList.size());
				} else {
					activity.showShortToast(object.getString("remsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs after the try block, so the popup is built and shown and the loading dialog is
			// closed even when parsing threw.
			activity.initPopupWindow();
			activity.popupWindow.showAsDropDown(anchor,0,0);		
			activity.cityLayout.setFocusable(true);
			activity.loadingDialog.cancel();
			break;
		case 0x4:
			Toast toast=Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_LONG);
		    toast.show();
			activity.loadingDialog.cancel();
			break;
		}
	}
	
}
