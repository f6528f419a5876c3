/*
 * Handles the number-check reply during registration. On message 3 it parses the JSON body. When
 * recode is "1", it starts the countdown thread and requests sendSafeCodeUrl for activity.mobile,
 * routing that reply to verifyHandler. Otherwise it warns that the number is already bound and
 * clears the code field. Message 4 shows a send-failure toast.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegisterSendCodeHandler extends Handler {
    final Register_tel activity;

    RegisterSendCodeHandler(Register_tel register_tel) {
        super();
        activity = register_tel;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                try {
                    String result = (String) message.obj;
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String recode = person.getString("recode");
                    if(recode.equals("1")) {
                        // The countdown runnable reaches Register_tel through this handler's
                        // activity field.
                        Thread t = new Thread(new RegisterCountdownRunnable(this));
                        t.start();
                        HttpHelper.startRequestWithContext(activity.app, ApiUrls.sendSafeCodeUrl, 1, activity.verifyHandler, activity.context, new String[]{activity.mobile});
                    }
                    else {
                        activity.showToast("此号码已被绑定,请重新输入！");
                        activity.checkCodeEdit.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                activity.showToast("验证码发送失败！");
                break;
        }
    }

}
