/*
 * Handles the OK button of the pay-password dialog. An empty entry shows a toast and sends the
 * hasPayPassUrl check again, with scanHandler taking the reply. Otherwise the orderid and the
 * password, run through PasswordEncoder, are form-encoded and posted to payOrderUrl, with
 * submitHandler taking the reply.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

class PayPasswordDialogListener implements DialogInterface.OnClickListener {
	
	final PayPasswordHandler handler;
	
	private final EditText passwordInput;
	
	PayPasswordDialogListener(PayPasswordHandler h, EditText inputPassword) {
		handler = h;
		passwordInput = inputPassword;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The value is trimmed before the empty check, so a password made only of spaces counts as
		// empty. The value sent is read from the field and trimmed again.
		String _password = passwordInput.getText().toString().trim();
		if (_password.equals("")) {
			Toast.makeText(handler.activity.context, "密码不能为空，请重新输入！", Toast.LENGTH_LONG).show();
			HttpHelper.startRequestWithContext(
					handler.activity.app, 
					ApiUrls.hasPayPassUrl, 
					1, 
					handler.activity.scanHandler, 
					handler.activity.context, 
					new String[] {});
			
		} else {
			Map map = new HashMap();
			map.put("orderid", handler.activity.orderId);
			map.put("password", PasswordEncoder.encode(passwordInput.getText().toString().trim()));
			String params = HttpHelper.encodeParamsWithLog(map);
			HttpHelper.startRequestWithContext(
					handler.activity.app, 
					ApiUrls.payOrderUrl, 
					1, 
					handler.activity.submitHandler, 
					handler.activity.context, 
					new String[] {params});
		}
	}
}
