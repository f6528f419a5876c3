/*
 * Handles the get-code button on PassMobile_Activity. It hides the keyboard and checks the mobile
 * number, then requests checkMobileUrl and starts the countdown thread at once. The number stays
 * in activity.mobile, which the submit listener sends later.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.bravenia.cc.common.ApiUrls;

import java.util.regex.Pattern;

class PassMobileSendCodeListener implements View.OnClickListener{
    final PassMobile_Activity activity;
    InputMethodManager inputMethodManager;

    PassMobileSendCodeListener(PassMobile_Activity passmobile) {
        super();
        activity = passmobile;
        // The input method service is looked up once, at construction, and reused on every click.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void onClick(View paramView) {
        inputMethodManager.hideSoftInputFromWindow(activity.mobileEdit.getWindowToken(), 0);
        // Requires 11 digits that begin with 13, 14, 15, 17 or 18; 13912345678 passes and
        // 16912345678 fails.
        Pattern p1 = Pattern.compile("(^1([34578])\\d{9}$)");
        activity.mobile = activity.mobileEdit.getText().toString().trim();
        if(activity.mobile.equals(""))
            activity.showCenterToast("请输入手机号！");
        else if(!p1.matcher(activity.mobile).matches())
            activity.showCenterToast("手机格式不正确！");
        else {
            activity.request(ApiUrls.checkMobileUrl, 1, 0, activity.mobile);
            Thread t = new Thread(new PassMobileCountdownRunnable(this));
            t.start();
        }
    }
}
