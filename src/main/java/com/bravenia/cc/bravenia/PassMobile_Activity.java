/*
 * Drives password recovery by phone in two stages: the first layout collects the mobile number and
 * a verification code, and the second collects the new password. Every server reply comes back
 * through onResponse, which switches on the action number given to request. Action 0 checks the
 * number and then asks for a code, 1 reports the send, 2 checks the code and swaps layouts, and 3
 * reports the password change and opens the login screen. The mobile field, several edit texts and
 * codeButton are package-private, so classes in this package, such as the listeners and handler
 * built from this activity, can reach them.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机找回密码
 *
 */
public class PassMobile_Activity extends DHActivity implements ActivityCallback {
    private Title_Dh titleBar;
    private DHApplication app;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    private EditText codeEdit;
    EditText mobileEdit,passEdit,checkPassEdit;
    private Button modifyButton;
    Button codeButton;
    String mobile;
    Context context = this;

    /**
     * Starting value for the countdown; it is package-private so other classes in this package can
     * read and change it.
     */
    int countdown = 60;
    Handler handler = new PassMobileCountdownHandler(this);

    private void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_password);
        titleBar.configure(this, 0, R.string.findpassword);

        layoutOne = (LinearLayout) findViewById(R.id.mp_ll_one);
        layoutTwo = (LinearLayout) findViewById(R.id.mp_ll_two);

        mobileEdit = (EditText) findViewById(R.id.mp_et_mobile);
        codeEdit = (EditText) findViewById(R.id.mp_et_code);
        passEdit = (EditText) findViewById(R.id.mp_et_pass);
        checkPassEdit = (EditText) findViewById(R.id.mp_et_checkpass);

        codeButton = (Button) findViewById(R.id.mp_btn_code);
        modifyButton = (Button) findViewById(R.id.btn_modify);

        codeButton.setOnClickListener(new PassMobileSendCodeListener(this));
        modifyButton.setOnClickListener(new PassMobileSubmitListener(this));
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResponse(JSONObject response, String status, int action) throws JSONException {
        switch (action){
            case 0:
                // Unlike the other cases, success here is status "0". The code request reuses the
                // mobile field, so that field must already hold the number when this reply
                // arrives.
                if(status.equals("0")){
                    request(ApiUrls.sendSafeCodeUrl,1,1,mobile);
                }else {
                    showCenterToast("此号码未绑定");
                }
                break;
            case 1:
                if(status.equals("1")){
                    showCenterToast("发送成功！");
                }else {
                    showCenterToast(response.getString("remsg"));
                }
                break;
            case 2:
                if(status.equals("1")){
                    showCenterToast("请修改新密码！");
                    // Hiding the first layout and showing the second is the step that moves the
                    // user on to entering a new password.
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);
                }else {
                    showCenterToast(response.getString("remsg"));
                }
                break;
            case 3:
                if(status.equals("1")){
                    showCenterToast("密码修改成功，请牢记新密码");
                    Intent intent1 = new Intent(context,Login_Activity.class);
                    startActivity(intent1);
                    finish();
                }else {
                    showCenterToast(response.getString("remsg"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCenterToast(String content) {
        // Gravity.CENTER with a y offset of 100 pixels puts the toast slightly below the middle of
        // the screen.
        Toast toast = Toast.makeText(context,content,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,100);
        toast.show();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mobilegetpass);
        app = (DHApplication)getApplicationContext();
        initViews();
    }

    public void sure(View v){
        // Hides the soft keyboard, then checks the trimmed number and the trimmed code in that
        // order. Only when both are non-empty does it send them as "mobile/code" with action 2,
        // and case 2 of onResponse handles that reply.
        InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(),0);
        imm.hideSoftInputFromWindow(codeEdit.getWindowToken(),0);
        if(mobileEdit.getText().toString().trim().equals("")){
            showCenterToast("请输入手机号");
        }else {
            if(codeEdit.getText().toString().trim().equals("")){
                showCenterToast("请输入验证码");
            }else {
                request(ApiUrls.authCodeUrl,1,2,mobileEdit.getText().toString().trim() + "/" + codeEdit.getText().toString().trim());
                
            }
        }
    }
}
