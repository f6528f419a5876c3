/*
 * Checks the new password and its confirmation, then sends the mobile number and the encoded
 * password to resetPasswordUrl through the activity's request method.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

class PassMobileSubmitListener implements View.OnClickListener{
    final PassMobile_Activity activity;

    PassMobileSubmitListener(PassMobile_Activity passmobile) {
        super();
        activity = passmobile;
    }

    public void onClick(View paramView) {
        // Both fields are trimmed, so an empty or whitespace-only password is rejected, and "abc "
        // counts as the same as " abc".
        if("".equals(activity.passEdit.getText().toString().trim())) {
            Toast.makeText(activity.context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!activity.passEdit.getText().toString().trim().equals(activity.checkPassEdit.getText().toString().trim())) {
            Toast.makeText(activity.context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Map map = new HashMap();
            // activity.mobile is set by the get-code click, so that click must come first for the
            // right number to be sent.
            map.put("mobile", activity.mobile);
            map.put("password", PasswordEncoder.encode(activity.passEdit.getText().toString().trim()));
            String resetPassUrl = ApiUrls.resetPasswordUrl;
            // This body is built with encodeArrayParams from the map of mobile and encoded
            // password.
            activity.request(resetPassUrl, 2, 3,HttpHelper.encodeArrayParams(map));
        }
    }
}
