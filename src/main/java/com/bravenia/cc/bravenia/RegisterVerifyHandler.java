/*
 * Handles the code-check reply on message 3. recode "1" shows a success toast, opens
 * Register_main_Activity with the mobile number as "telnumber", and finishes this screen. Any
 * other recode shows the recode and the URL-decoded remsg joined by a comma, for example
 * "0,message".
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravenia.app.Register_main_Activity;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegisterVerifyHandler extends Handler {
    final Register_tel activity;

    RegisterVerifyHandler(Register_tel register_tel) {
        super();
        activity = register_tel;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 3:
                try {
                    String result = (String) message.obj;
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String recode = person.getString("recode");
                    // remsg is read before the branch, so a reply without it throws and is only
                    // printed, even when recode is "1".
                    String remsg = person.getString("remsg");
                    if(recode.equals("1")) {
                        activity.showToast("验证码验证成功");
                        remsg = URLDecoder.decode(remsg, "utf-8");
                        Intent intent = new Intent(activity.context, Register_main_Activity.class);
                        intent.putExtra("telnumber", activity.mobile);
                        activity.startActivity(intent);
                        // Finishing takes the phone step off the back stack, so going back from
                        // the next screen skips it.
                        activity.finish();
                    }
                    else {
                        remsg = URLDecoder.decode(remsg, "utf-8");
                        activity.showToast(recode+","+remsg);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
