/*
 * Reacts to the add-to-favourites reply: message code 0x3 carries the JSON reply, and 0x4 shows a
 * network-failure toast.
 */
package com.bravenia.cc.main;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class FavoriteHandler extends Handler{
	final ShopView_Activity activity;

	FavoriteHandler(ShopView_Activity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	 switch (msg.what) 
		{
			case 0x3:
					try {
						String result = (String) msg.obj;		
						JSONTokener jsonTok = new JSONTokener(result);
						JSONObject object = (JSONObject) jsonTok
								.nextValue();
						String code = object.getString("recode");
						
						
						// Only recode "1" gives feedback. Any other recode, or a reply that fails
						// to parse, changes nothing on screen. favoriteFlag is set to the string
						// "true", not a boolean.
						if (code.equals("1")) {
							
							Toast toast=Toast.makeText(activity.context, "商品收藏成功，您可以到我的收藏查看!", Toast.LENGTH_SHORT);  
					        toast.setGravity(Gravity.CENTER, toast.getXOffset(), toast.getYOffset());  
					        toast.show();
							activity.favoriteFlag="true";
						} 
					} catch (Exception e) {
						e.printStackTrace();
						
						
					}
				
				break;
		  case 0x4:
			  Toast.makeText(activity.context, "访问网络失败",
						Toast.LENGTH_SHORT).show();
			  break;
		}
	}

}
