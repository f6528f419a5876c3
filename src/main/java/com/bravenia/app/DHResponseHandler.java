/*
 * Routes DH activity replies like DHPlainHandler, except that it reads the recode field from the
 * parsed JSON. That recode goes to onResponse together with the object and the arg1 query type. A
 * reply without recode throws inside the try, so onResponse is not called and the error is only
 * printed. What 4 prints obj and shows a network-failure toast.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class DHResponseHandler extends Handler {
    final DHActivity activity;
    DHResponseHandler(DHActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            try {
                String result = (String) msg.obj;
                int qryType = msg.arg1;
                
                Log.d("bravenia.cc","返回报文"+result);
                JSONTokener jsonTokener = new JSONTokener(result);
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                String recode = jsonObject.getString("recode");
               
                activity.onResponse(jsonObject,recode,qryType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 4:
            System.out.println("错误码： "+msg.obj);
            Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_SHORT).show();
            break;
    }
   }
  }
