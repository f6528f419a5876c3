/*
 * Lets the user enter a recharge amount and pick one of three payment methods, then handles the
 * server's order reply by opening the matching payment screen. initViews sizes each block through
 * DisplayUtil.scaleForWidth and wires the three check boxes to onCheckedChanged, which keeps
 * payType in step with the chosen method. The recharge button is handled by
 * PayRechargeClickListener, built from this activity, and the package-private fields rechargeEdit,
 * totalPrice and payType are reachable from it. buildSureMessage packs an amount and a payment
 * type into Base64-encoded JSON. onResponse turns the datalist reply into a PayRecharge record and
 * an Intent.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.PayRecharge;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PayRechargeActivity extends DHActivity implements CompoundButton.OnCheckedChangeListener, ActivityCallback {
    private Title_Dh titleBar;
    private RelativeLayout rechargeLayout,paymentLayout,paymentBtnLayout,moneyLayout,yishengkaLayout,zhifubaoLayout,
            weixinLayout;
    private DHApplication app;
    private View divider1,divider2,divider3;

    private CheckBox yishengkaCheck,zhifubaoCheck,weixinCheck;
    private ImageView weixinImage;
    EditText rechargeEdit;
    private Button rechargeButton;
    String totalPrice;
    private PayRecharge payRecharge;
    private Context context = this;
    /**
     * Stays 2 until a check box is ticked. onCheckedChanged sets it to 1, 2 or 3 and never resets
     * it when a box is unticked.
     */
    int payType = 2; //1:易生卡  2:支付宝   3:微信
    String payMessage = "";

    private void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configure(this, 0, R.string.bravenia_advancepoint_pay);

        divider1 = findViewById(R.id.viewRecharge1);
        // Each size is a design value passed through DisplayUtil.scaleForWidth. The dividers and
        // outer layouts use 640 as width, and the inner rows and the button use 560.
        divider1.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 640);
        divider1.getLayoutParams().height = DisplayUtil.scaleForWidth(app,23);
        rechargeLayout = (RelativeLayout) findViewById(R.id.relativeRecharge);
        rechargeLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 170);
        rechargeLayout.setPadding(DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 20),DisplayUtil.scaleForWidth(app, 40)
                ,DisplayUtil.scaleForWidth(app, 20));

        moneyLayout = (RelativeLayout) findViewById(R.id.Rl_money);
        moneyLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 560);
        moneyLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 72);

        rechargeEdit = (EditText) findViewById(R.id.Payrecharge);
        rechargeEdit.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 560);
        rechargeEdit.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 70);

        divider2 = findViewById(R.id.viewRecharge2);
        divider2.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 640);
        divider2.getLayoutParams().height = DisplayUtil.scaleForWidth(app,23);
        paymentLayout = (RelativeLayout) findViewById(R.id.payment);
        paymentLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 640);
        paymentLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 360);
        paymentLayout.setPadding(DisplayUtil.scaleForWidth(app, 35),DisplayUtil.scaleForWidth(app,25),DisplayUtil.scaleForWidth(app,40),
                DisplayUtil.scaleForWidth(app, 35));

        yishengkaLayout = (RelativeLayout) findViewById(R.id.YiShengKa_payment);
        zhifubaoLayout = (RelativeLayout) findViewById(R.id.ZhiFuBao_payment);
        weixinLayout = (RelativeLayout)findViewById(R.id.weixin_payment);
        yishengkaLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 560);
        yishengkaLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 70);
        zhifubaoLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 560);
        zhifubaoLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 70);
        weixinLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 560);
        weixinLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 70);
        yishengkaCheck = (CheckBox) findViewById(R.id.check_YiShengKa);
        zhifubaoCheck = (CheckBox) findViewById(R.id.check_ZhiFuBao);
        weixinCheck = (CheckBox)findViewById(R.id.check_weixin);
        weixinImage = (ImageView)findViewById(R.id.image_weixin);
        weixinImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 45);
        weixinImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 45);
        // All three boxes share one listener, which is what makes them behave as a single choice.
        yishengkaCheck.setOnCheckedChangeListener(this);
        zhifubaoCheck.setOnCheckedChangeListener(this);
        weixinCheck.setOnCheckedChangeListener(this);

        divider3 = findViewById(R.id.viewRecharge3);
        divider3.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 640);
        divider3.getLayoutParams().height = DisplayUtil.scaleForWidth(app,23);
        paymentBtnLayout = (RelativeLayout) findViewById(R.id.payment_btn_Rl);
        paymentBtnLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 640);
        paymentBtnLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 487);

        rechargeButton = (Button) findViewById(R.id.PayrechargeBtn);
        rechargeButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 560);
        rechargeButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 100);
        rechargeButton.setOnClickListener(new PayRechargeClickListener(this));
    }


//构造编码后的信息
    public String buildSureMessage(String datas, String userId) {
        String useStr = "";
        try {
            JSONStringer json = new JSONStringer()
                    .array()
                    .object()
                    .key("rechargeChange").value(datas)
                    .key("payType").value(userId).endObject().endArray();

            useStr = json.toString();
            System.out.println("sureMsg" + useStr);

        } catch (JSONException e) {
            System.out.println("sureMsg error" + e);
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so any
        // non-ASCII text in the JSON is turned into UTF-8 bytes before Base64.
        byte[] encode = Base64Encoder.encode(useStr.getBytes());
        useStr = new String(encode);
        return useStr;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResponse(JSONObject response, String status, int action) throws JSONException {
        switch (action) {
            case 0:   //支付宝充值方式
                if (status.equals("1")) {
                    // A successful reply carries a datalist object. getJSONObject and getString
                    // throw JSONException if datalist, orderid, result or backstr is absent, and
                    // the method then leaves before dismissProgress runs.
                    JSONObject obj = response.getJSONObject("datalist");
                    payRecharge = new PayRecharge();
                    payRecharge.setOrderid(obj.getString("orderid"));
                    payRecharge.setResult(obj.getString("result"));
                    Intent intent = new Intent(context, AliPay_Web_Activity.class);
                    // backstr is passed on unchanged as the "html" extra.
                    intent.putExtra("html", obj.getString("backstr"));
                    startActivity(intent);
                } else {
                    showCenterToast("加载失败！");
                }
                // The progress indicator is dismissed after both success and failure. Action
                // values other than 0 and 1 match no case and leave it as it is.
                dismissProgress();
                break;
            case 1:
                if (status.equals("1")) {
                    JSONObject obj = response.getJSONObject("datalist");
                    payRecharge = new PayRecharge();
                    payRecharge.setOrderid(obj.getString("orderid"));
                    payRecharge.setResult(obj.getString("result"));
                    Intent intent = new Intent(context, PayAppActivity.class);
                    // PayAppActivity receives the fixed pay flag "1", the totalPrice field and the
                    // order id. totalPrice is not assigned in this class, so it holds whatever
                    // another class in the package has set, or null.
                    intent.putExtra("pay","1");
                    intent.putExtra("totalPrice",totalPrice);
                    intent.putExtra("orderid",obj.getString("orderid"));
                    System.out.println("pay: 1");
                    startActivity(intent);
                } else {
                    showCenterToast("加载失败！");
                }
                dismissProgress();
                break;
        }
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking a box sets payType and unticks the other two. Those setChecked(false) calls
        // re-enter this method with isChecked false, which each branch ignores, so the calls do
        // not loop. Unticking the current box leaves payType at its last value.
        switch (buttonView.getId()){
            case R.id.check_YiShengKa:
                if (isChecked){
                    payType = 1;
                    zhifubaoCheck.setChecked(false);
                    weixinCheck.setChecked(false);
                }
                break;
            case R.id.check_ZhiFuBao:
                if (isChecked){
                    payType = 2;
                    yishengkaCheck.setChecked(false);
                    weixinCheck.setChecked(false);
                }
                break;
            case R.id.check_weixin:
                System.out.println("weixin... "+isChecked);
                if(isChecked) {
                    payType = 3;
                    yishengkaCheck.setChecked(false);
                    zhifubaoCheck.setChecked(false);
                }
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payrecharge_activity);
        app = (DHApplication)getApplicationContext();
        initViews();
        // The screen is still built when no network is found; the toast is only a warning.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showCenterToast("当前没有可用网络！");
        }
    }
}
