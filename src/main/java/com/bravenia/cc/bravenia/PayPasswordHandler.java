/*
 * Decides how an order is paid once the pay-password check replies. Recode "1" opens a dialog with
 * a masked text field whose OK button goes to PayPasswordDialogListener. Recode "2" pays at once
 * by posting the orderid with an empty password to payOrderUrl, with submitHandler taking the
 * reply. Any other recode does nothing, and a what-4 message shows a network-failure toast.
 */
package com.bravenia.cc.bravenia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 检查支付密码是否设置好后进行的操作
 */
class PayPasswordHandler extends Handler {
	
	final BarCodePay_Activity activity;
	
	PayPasswordHandler(BarCodePay_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;	
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String recode = obj.getString("recode");
				if (recode.equals("1")) {
					//检测到已设置支付密码
					//弹出对话框输入支付密码	
					EditText inputPassword = new EditText(activity.context);
					//设置输入类型为密码输入，及确定、取消按钮及相应逻辑
					inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// The cancel button has no listener, so dismissing the dialog sends no
					// request.
					new AlertDialog.
							Builder(activity.context)
							.setTitle("请输入支付密码")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setView(inputPassword)
							.setPositiveButton("确定", new PayPasswordDialogListener(PayPasswordHandler.this, inputPassword))
							.setNegativeButton("取消", null)
							.show();
					
				} else if (recode.equals("2")) {
					//尚未设置支付密码，则执行支付调用
					Map map = new HashMap();
					map.put("orderid", activity.orderId);
					// The password key is still sent, as an empty string, so the request has the
					// same keys as the one PayPasswordDialogListener builds.
					map.put("password", "");
					String params = HttpHelper.encodeParamsWithLog(map);
					HttpHelper.startRequestWithContext(
							activity.app, 
							ApiUrls.payOrderUrl, 
							1, 
							activity.submitHandler, 
							activity.context, 
							new String[] {params});
				}

			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
