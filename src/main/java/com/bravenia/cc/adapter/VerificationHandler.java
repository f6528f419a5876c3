/*
 * Turns send-code results into toasts on the adapter's context. When what is 4, it shows a
 * network-failure message. When what is 3, it parses msg.obj as a JSON object and shows its remsg
 * field near the center. Other codes are ignored.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class VerificationHandler extends Handler {
	
	final VerificationAdapter adapter;
	
	VerificationHandler(VerificationAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 4: // 网络访问失败
				Toast.makeText(this.adapter.context, "访问网络失败", Toast.LENGTH_SHORT).show();
				break;
	
			case 3: // 显示服务器返回的信息
				try {
					// Any failure in this block, such as a non-string obj, JSON that is not an
					// object, or a missing remsg key, is caught and only printed, so no toast
					// appears.
					String response = (String) msg.obj;
					JSONTokener json = new JSONTokener(response);
					// 实例化出JSONObject对象（解析出JSON字符串根节点）
					JSONObject Object = (JSONObject) json.nextValue();

					Toast toast = Toast.makeText(this.adapter.context,
							Object.getString("remsg"), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 100);
					toast.show();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
	}

}
