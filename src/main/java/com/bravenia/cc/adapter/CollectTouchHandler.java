/*
 * Handles messages posted by a CollectTouchListener and reaches the context through owner.owner,
 * the listener's adapter. For what 3 it parses a JSON reply and toasts its remsg whatever the
 * recode is. For what 4 it shows a short network-failure toast, and it ignores any other code.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class CollectTouchHandler extends Handler {
	final CollectTouchListener owner;
	CollectTouchHandler(CollectTouchListener owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3: {
			try {
				String result = (String) msg.obj;
				JSONTokener jsonParser = new JSONTokener(result);
                // A non-object reply fails this cast, and the catch block below only logs it.
                JSONObject resultData = (JSONObject) jsonParser.nextValue();  
                //若返回信息成功
                if(resultData.getString("recode").equals("1")){
    				Toast.makeText(owner.owner.context, resultData.getString("remsg"), Toast.LENGTH_SHORT).show();
    			} else {//若返回信息不成功
    				Toast.makeText(owner.owner.context, resultData.getString("remsg"), Toast.LENGTH_SHORT).show();
    			}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		break;
		case 4: {
			// 网络访问错误
			Toast.makeText(owner.owner.context, "访问网络失败", Toast.LENGTH_SHORT).show();
		}
		break;
		}
	}
}
