/*
 * Forwards DH activity replies without reading a status code. For what 3, it logs the body, parses
 * it as a JSON object and passes it to onResponse with an empty recode and the query type from
 * arg1. For what 4, it prints the error held in obj and shows a network-failure toast.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class DHPlainHandler extends Handler {
    final DHActivity activity;
    DHPlainHandler(DHActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            try {
                String result = (String) msg.obj;
                // arg1 lets one handler serve several query types; it is passed through unchanged.
                int qryType = msg.arg1;
                
                Log.d("bravenia.cc","返回报文"+result);
                JSONTokener jsonTokener = new JSONTokener(result);
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
               
                activity.onResponse(jsonObject,"",qryType);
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
