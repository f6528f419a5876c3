/*
 * Reports the result of a code-send request. On message 3 it reads recode from the JSON body and
 * shows a success toast for "1" or a retry toast for any other value; other message codes are
 * ignored.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegisterSendCodeResultHandler extends Handler {
    final Register_tel activity;

    RegisterSendCodeResultHandler(Register_tel register_tel) {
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
                    if(recode.equals("1"))
                        activity.showToast("验证码发送成功");
                    else
                        activity.showToast("验证码发送失败，重新获取验证码！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
