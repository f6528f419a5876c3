/*
 * Runs the first step of registration by phone. The code button checks the number's format and
 * asks the server about it, and the commit button sends the number with the entered code for
 * verification. Both requests go through HttpHelper.startRequestWithContext, and their replies
 * arrive on Handler objects that initHandlers creates from this activity, so those handlers must
 * exist before any click is processed.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.regex.Pattern;

public class Register_tel extends Activity implements View.OnClickListener,ActivityCallback{

    DHApplication app;

    Button codeButton;
    private Button commitButton;
    String mobile;
    EditText mobileEdit;
    EditText checkCodeEdit;
    private Handler sendCodeHandler;
    Handler verifyHandler;
    private Handler commitHandler;
    private Title_Dh titleBar;

    /**
     * Countdown start value; like codeButton and mobile, it is package-private so classes in this
     * package can reach it.
     */
    int countdown = 60;
    Context context = this;
    Handler handler = new RegisterCountdownHandler(this);

    private void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_dhs);
        titleBar.configure(this,0,R.string.login_register);

        app = (DHApplication)getApplicationContext();

        codeButton = (Button)findViewById(R.id.getcheckcodes);
        commitButton = (Button)findViewById(R.id.commit);
        mobileEdit = (EditText)findViewById(R.id.telnumberedit);
        checkCodeEdit = (EditText)findViewById(R.id.checkcodeedit);

        codeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Listeners are attached before the handlers exist. This works because click events are
        // delivered only after onCreate returns.
        initHandlers();
    }

    private void initHandlers() {
        sendCodeHandler = new RegisterSendCodeHandler(this);
        verifyHandler = new RegisterSendCodeResultHandler(this);
        commitHandler = new RegisterVerifyHandler(this);
    }

    @Override
    public void onReady() {

    }

    public void showToast(String content){
        Toast toast = Toast.makeText(context,content, Toast.LENGTH_LONG);
        // The toast is centered and shifted 150 pixels down.
        toast.setGravity(Gravity.CENTER, 0, 150);
        toast.show();
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Accepts exactly 11 digits that start with 13 and any digit, 15 and any digit but 4, or
        // 18 and one of 0, 3, 5 to 9. For example, 13812345678 matches, while 15412345678 and
        // 18112345678 are rejected.
        Pattern pattern = Pattern.compile("(^((13[0-9])|(15[^4,\\D])|(18[035-9]))\\d{8}$)");
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()){
            case R.id.getcheckcodes:
                mobile = mobileEdit.getText().toString();
                imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
                if (mobile.equals("")) {
                    showToast("请输入手机号");
                }else if (!pattern.matcher(mobile).matches()) {
                    showToast("手机格式不正确！");
                    mobileEdit.setText("");
                }else {
                    HttpHelper.startRequestWithContext(app, ApiUrls.checkMobileUrl,1,sendCodeHandler,context,new String[]{mobile});
                }
                break;
            case R.id.commit:
                mobile = mobileEdit.getText().toString();
                String checkCode = checkCodeEdit.getText().toString();
                imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
                // Commit checks only that both fields are non-empty; it applies neither the format
                // pattern nor trimming, and it sends the two values joined as "mobile/code".
                if (mobile.equals("")) {
                    showToast("请输入手机号!");
                }else if (checkCode.equals("")) {
                    showToast("请输入验证码!");
                }else {
                    HttpHelper.startRequestWithContext(app, ApiUrls.authCodeUrl, 1, commitHandler, context,
                            new String[]{mobile + "/" + checkCode});
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_tel);

        initViews();
    }
}
