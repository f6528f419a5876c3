/*
 * Handles the reply to the password change request. Message 3 carries a JSON response string and
 * message 4 reports a network failure; the activity's progress dialog is cancelled after every
 * message, whatever its code.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class ModifyPassHandler extends Handler {
    final ModifyPass_Activity activity;

    ModifyPassHandler(ModifyPass_Activity activity){
        super();
        this.activity = activity;
    }

    
    public void handleMessage(Message message){
        SharedPreferences.Editor editor;
        switch (message.what) {
            case 3:
            {
                try {
                    String response = ((String) message.obj);
                    Log.d("shop.example", "返回报文" + response);
                    // A "recode" of "1" means success; any other value shows the server's "remsg"
                    // text. A missing key or a reply that is not a JSON object throws, and the
                    // exception is only printed.
                    JSONObject result = ((JSONObject) new JSONTokener(response).nextValue());
                    if (result.getString("recode").equals("1")) {
                        this.activity.finish();
                        Toast.makeText(this.activity.context, "密码修改成功", Toast.LENGTH_SHORT).show();
                        // Blanking "userpass" in the "save_user" preferences removes the
                        // remembered old password after a successful change.
                        editor = this.activity.getSharedPreferences("save_user", Activity.MODE_PRIVATE).edit();
                        editor.putString("userpass", "");
                        editor.commit();
                    } else {
                        Toast.makeText(this.activity.context, result.getString("remsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
            {
                Toast.makeText(this.activity.context, "访问网络失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // Runs after every message code, including replies whose parsing failed above, so the
        // dialog opened by ModifyPassClickListener is closed in those cases too.
        this.activity.progressDialog.cancel();
    }
}
