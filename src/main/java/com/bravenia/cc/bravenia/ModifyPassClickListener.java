/*
 * Validates the password change form and submits it. All three trimmed fields must be non-empty
 * and the two new entries must match; only then does a progress dialog open and the encoded old
 * and new passwords go to editPasswordUrl.
 */
package com.bravenia.cc.bravenia;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;

class ModifyPassClickListener implements View.OnClickListener {
    final ModifyPass_Activity activity;

    ModifyPassClickListener(ModifyPass_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        String oldPassword = this.activity.oldPasswordEdit.getText().toString().trim();
        String newPassword = this.activity.newPasswordEdit.getText().toString().trim();
        String confirmPassword = this.activity.confirmPasswordEdit.getText().toString().trim();
        // The non-short-circuit | evaluates every comparison. An empty field is reported before a
        // mismatch, so old "", new "a" and confirm "b" shows the empty-field toast.
        boolean hasEmpty = (oldPassword.equals("")) | (newPassword.equals("")) | (confirmPassword.equals(""));
        boolean samePassword = newPassword.equals(confirmPassword);
        if (hasEmpty) {
            Toast.makeText(this.activity.context, "各个密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!samePassword) {
            Toast.makeText(this.activity.context, "两个新密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // Stored on the activity so the reply handler can close it; ModifyPassHandler cancels
            // this field after each message.
            this.activity.progressDialog = ProgressDialog.show(this.activity.context, "", "请稍等，正在加载数据...", true, true);
            HashMap params = new HashMap();
            // Only the encoded forms go into the parameters, and the confirmation entry is not
            // sent because it only had to equal the new password.
            params.put("password", PasswordEncoder.encode(oldPassword));
            params.put("newpassword", PasswordEncoder.encode(newPassword));
            String paramString = HttpHelper.encodeParamsWithLog(params);
            // The encoded parameter string is the single extra argument. Replies are posted to
            // activity.handler.
            HttpHelper.startRequestWithContext(this.activity.app, ApiUrls.editPasswordUrl, 2, this.activity.handler, this.activity.context, new String[] { paramString });
        }
    }
}
