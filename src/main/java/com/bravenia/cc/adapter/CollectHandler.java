/*
 * Handles messages for the favourites adapter. A message with what 3 carries a JSON string whose
 * recode "1" refreshes the list; either way its remsg is toasted. A message with what 4 shows a
 * long network-failure toast.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class CollectHandler extends Handler {
	final ProductCollectAdapter owner;
	
	CollectHandler(ProductCollectAdapter owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3: {
			try {
				String result = (String) msg.obj;
				Log.d("bravenia.cc","返回报文" + result);
				JSONTokener jsonParser = new JSONTokener(result);
                // A reply that is not a JSON object fails this cast, and the catch block handles
                // it.
                JSONObject resultData = (JSONObject) jsonParser.nextValue();  
                //若返回信息成功
                if(resultData.getString("recode").equals("1")){
                	//刷新列表
                	owner.notifyDataSetChanged();
    				Toast.makeText(owner.context, resultData.getString("remsg"), Toast.LENGTH_SHORT).show();
    			} else {//若返回信息不成功
    				Toast.makeText(owner.context, resultData.getString("remsg"), Toast.LENGTH_SHORT).show();
    			}
			} catch (Exception e) {
				// Parse failures and missing keys are only logged, and the user sees no toast.
				e.printStackTrace();
				break;
			}
		}
		break;
		case 4: {
			
			// 网络访问错误
			Toast.makeText(owner.context, "访问网络失败", Toast.LENGTH_LONG).show();
		}
		break;
		}
	}
}
