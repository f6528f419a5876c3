/*
 * Order confirmation screen that shows the items passed in from the cart or a product page, loads
 * pay methods and the bound mobile, then creates and pays an order. Server replies come back
 * through onResponse, keyed by the id given to request, and each step requests the next: id 0
 * loads pay methods, id 1 loads the mobile and builds all views, and id 6 loads the deposit.
 * Creating the order (id 2) then branches on payId to a password payment (id 5), an Alipay form
 * (id 4) or PayAppActivity. The pay-password check (id 3), which a failed password payment
 * re-runs, either opens a password dialog or submits the order without one.
 */
package com.bravenia.cc.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.cc.bravenia.AliPay_Web_Activity;
import com.bravenia.cc.bravenia.Myorder;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.PayItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class InventedCartMakeOrder_Activity extends DHActivity implements ActivityCallback {
    private Title_Dh titleBar;
    Context activityContext = this;
    private DHApplication dhApp;
    /**
     * Each ItemHolder field is overwritten for every inflated row, so after a refresh it holds
     * only the last row's views; the rows themselves stay in the layouts and lists.
     */
    private ItemHolder shopHolder;
    private ItemHolder productHolder;
    private ItemHolder payHolder;

    /**
     * payItems and payItemViews are parallel: the view at index i shows the PayItem at index i,
     * and selectPayItem reads both lists by the same index.
     */
    private List payItems;
    private List payItemViews;
    /**
     * Every product row built by refreshShopList, across all shops, in display order.
     */
    private List productViews;
    private List cartItems;
    private ImageFetcher imageLoader;
    private Product currentProduct;

    private RelativeLayout bindMobileLayout;
    private LinearLayout shopContainer;
    private LinearLayout payContainer;
    private TextView mobileText;
    private TextView bindMobileText;
    private ImageView arrowImage;
    private TextView pointsText;
    private TextView payText;
    private TextView priceText;
    private Button sureButton;

    /**
     * Starts empty, so refreshMobile shows the bind prompt if the mobile request fails; it is sent
     * unchanged in both order bodies.
     */
    String mobile = "";
    /**
     * The "from" extra: "product" makes the no-password path submit a single-product order, and
     * any other value submits a cart order.
     */
    String source;
    /**
     * Id of the checked pay item. refreshPayTypes sets it to the first item's id, selectPayItem
     * and selectDefaultPay change it, and case 2 branches on "1", "11" and "30".
     */
    String payId;
    /**
     * Set by case 2 from the created order, then sent with the password payment or as the Alipay
     * form request body.
     */
    String orderId = "";
    float totalPrice;
    String deposit;
    private String buyPoints;
    private String giftPoints;
    /**
     * From the "activceType" extra. Modes 1 and 2 show totals as points, order by activity id and
     * offer a single pay item; mode 3 leaves product names blank.
     */
    private int activityType = 0;

    /**
     * Sent with a "1" payment only when passwordEntered is true. passwordEntered turns true when
     * the password check answers "1" and false when it answers "2"; while it is false, an empty
     * password is sent.
     */
    String payPassword;
    private boolean passwordEntered;
    private Intent intent;
    private AlertDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 请求无标题栏
        setContentView(R.layout.activity_inventedcartmakeorder);
        dhApp = (DHApplication) this.getApplicationContext();
        intent=getIntent();
        // Each CartItem carries a shop and its Product list; the product flow reads only the first
        // product of the first entry.
        cartItems = intent.getParcelableArrayListExtra("orderList");
        source=intent.getExtras().getString("from");
        // getInt returns 0 when the extra is missing, which selects the ordinary display and the
        // full pay-type list.
        activityType=intent.getExtras().getInt("activceType");
        showProgress("请稍等，正在加载数据...");
        // Starts the load chain. Handling its reply needs payItems and the views created in
        // initViews, which is called right after.
        request(ApiUrls.payTypeListUrl,1,0);
        initViews();
    }

    private void initViews() {
        payItems = new ArrayList();
        payItemViews = new ArrayList();
        productViews = new ArrayList();
        imageLoader = new ImageFetcher(activityContext);
        titleBar = (Title_Dh) findViewById(R.id.title_dh_invented_order);
        titleBar.configureWithTitle(this, 0, "确认订单");

        bindMobileLayout= (RelativeLayout) this.findViewById(R.id.bind_mobile_rl);

        shopContainer = (LinearLayout) findViewById(R.id.invented_shoplinear);
        pointsText= (TextView) this.findViewById(R.id.total_points);
        pointsText.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 80);
        pointsText.setPadding(DisplayUtil.scaleForWidth(dhApp, 35), DisplayUtil.scaleForWidth(dhApp, 10), 0,  DisplayUtil.scaleForWidth(dhApp, 10));

        payContainer = (LinearLayout) findViewById(R.id.invented_paylinear);
        mobileText = (TextView) findViewById(R.id.mobile_tv);
        mobileText.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 80);
        mobileText.setPadding(DisplayUtil.scaleForWidth(dhApp, 35), DisplayUtil.scaleForWidth(dhApp, 10), 0,  DisplayUtil.scaleForWidth(dhApp, 10));
        bindMobileText = (TextView) findViewById(R.id.bind_mobile_tv);
        bindMobileText.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 80);
        bindMobileText.setPadding(DisplayUtil.scaleForWidth(dhApp, 35), DisplayUtil.scaleForWidth(dhApp, 10), 0,  DisplayUtil.scaleForWidth(dhApp, 10));
        arrowImage = (ImageView) this.findViewById(R.id.goto_img);

        payText = (TextView) this.findViewById(R.id.pay_tv);
        payText.setPadding(DisplayUtil.scaleForWidth(dhApp, 30), DisplayUtil.scaleForWidth(dhApp, 10), 0,  DisplayUtil.scaleForWidth(dhApp, 10));
        payText.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 80);
        priceText= (TextView) this.findViewById(R.id.icmo_price);
        sureButton = (Button) this.findViewById(R.id.icmo_sure);
        sureButton.getLayoutParams().width=DisplayUtil.scaleForWidth(dhApp, 200);
        sureButton.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 60);
        sureButton.setOnClickListener(new PayClickListener(this));

        // tprice must be a numeric string; a missing value or text such as "abc" makes parseFloat
        // throw and onCreate fail.
        totalPrice = Float.parseFloat(intent.getExtras().getString("tprice"));
        giftPoints = intent.getExtras().getString("tgiftep");
        buyPoints = intent.getExtras().getString("tbuyep");
        // Prints exactly two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.5
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        pointsText.setText("金额:"+df.format(totalPrice)+"/赠送"+giftPoints+"积分");
        priceText.setText("金额:"+df.format(totalPrice)+"  赠送积分："+giftPoints);
        // Modes 1 and 2 overwrite both labels with the total as points to pay and drop the gift
        // points.
        if(activityType == 1){
            pointsText.setText("应付积分："+df.format(totalPrice));
            priceText.setText("应付积分:"+df.format(totalPrice));
        }
        else if (activityType == 2){
            pointsText.setText("应付积分："+df.format(totalPrice));
            priceText.setText("应付积分:"+df.format(totalPrice));
        }
    }

    @Override
    public void onReady() {

    }
    /**
     * Checks only the box at index, unchecks the rest and copies that PayItem's id into payId. An
     * index outside the range unchecks every box and leaves payId as it was. A view must exist in
     * payItemViews for each entry of payItems.
     */
    public void selectPayItem(int index) {
        for (int i = 0; i < payItems.size(); i++) {
            CheckBox checkBox= (CheckBox) ((LinearLayout) payItemViews.get(i)).findViewById(R.id.mo_checkbox);
            if (index ==i) {
                checkBox.setChecked(true);
                payId = ((PayItem) payItems.get(i)).getId();
            } else {
                checkBox.setChecked(false);
            }
        }
    }
    @Override
    public void onResponse(JSONObject jsonBody, String url, int requestId) throws JSONException {
        switch (requestId) {
            case 0:
                if (url.equals("1")) {
                    // Cleared first so that a repeated reply replaces the list instead of
                    // appending to it.
                    payItems.clear();
                    JSONArray jsonArray = jsonBody.getJSONArray("datalist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PayItem payItem = new PayItem();
                        payItem.setIcon(jsonObject.getString("imgPath"));
                        payItem.setId(jsonObject.getString("id"));
                        payItem.setPayName(jsonObject.getString("payName"));
                        payItems.add(payItem);
                    }
                } else {
                    showCenterToast(jsonBody.getString("remsg"));
                }
                // Progress is dismissed and the mobile request sent whatever the result, so a
                // failed pay-type load continues with payItems unchanged.
                dismissProgress();
                request(ApiUrls.getMobileUrl,1,1,"");
                break;
            case 1:
                if (url.equals("1")) {
                    mobile=jsonBody.getString("datalist");
                } else {
                    showCenterToast(jsonBody.getString("remsg") + "手机号");
                }

                // Views are built only here, once pay types and mobile are known. On failure
                // mobile keeps its previous value, "" at first, so the bind prompt appears.
                refreshShopList();
                refreshPayTypes();
                refreshMobile();
                // Its reply comes back as id 6 and only fills deposit.
                request(ApiUrls.moneyPointUrl,1,6);
                break;
            case 2:
                if (url.equals("1")) {
                    JSONObject datalist = jsonBody.getJSONObject("datalist");
                    orderId = datalist.getString("orderID");
                    // payammount is used only by the "30" branch, which passes it to
                    // PayAppActivity as totalPrice.
                    String amount=datalist.getString("payammount");

                    // Pay ids other than "1", "11" and "30" create the order and trigger nothing
                    // further.
                    if (payId.equals("1")) {
                        // Without an earlier "1" from the password check, the payment goes out
                        // with an empty password; if it fails, case 5 runs that check.
                        if(!passwordEntered){
                            payPassword="";
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("orderid", orderId);
                        params.put("password", payPassword);
                        String postBody = HttpHelper.encodeParamsWithLog(params);
                        request(ApiUrls.payOrderUrl, 1, 5, postBody);
                    } else if (payId.equals("11")) {
                        // Sends the bare order id as the body; the reply, an HTML form, is handled
                        // in case 4.
                        request(ApiUrls.alipayFormUrl, 1, 4, orderId);
                    } else if (payId.equals("30")) {
                        // This local intent shadows the field holding the launch intent, which
                        // submitProductOrder still reads for extras. Unlike the Alipay and success
                        // paths, this screen stays open.
                        Intent intent = new Intent(activityContext, PayAppActivity.class);
                        intent.putExtra("pay", "2");
                        intent.putExtra("totalPrice", amount);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                    }
                } else {
                    // A failed order creation only shows the message; no payment is attempted.
                    showCenterToast(jsonBody.getString("remsg"));
                }
                break;
            case 3:
                if(url.equals("1")){
                    // "1" means a pay password exists, so it is asked for in a masked field.
                    // Touching outside does not close the dialog; its buttons are handled by
                    // PasswordDialogListener and OrderReturnListener.
                    passwordEntered=true;
                    final EditText textView=new EditText(activityContext);
                    textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordDialog =new AlertDialog.Builder(activityContext)
                            .setTitle("请输入支付密码")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(textView)
                            .setPositiveButton("确定",
                                    new PasswordDialogListener(this,textView))
                            .setNegativeButton("取消", new OrderReturnListener(this))
                            .show();
                    passwordDialog.setCanceledOnTouchOutside(false);
                }
                else if(url.equals("2")){//未设置支付密码
                    // The order goes out again through the product or cart path, chosen by source,
                    // and the later "1" payment sends an empty password. Result codes other than
                    // "1" and "2" do nothing.
                    passwordEntered=false;
                    if(source.equals("product")){
                        submitProductOrder();
                    }
                    else{
                        submitCartOrder();
                    }
                }

                break;
            case 4: {
                Intent intent = new Intent(activityContext, AliPay_Web_Activity.class);
                // datalist holds the HTML form for AliPay_Web_Activity, and finish removes this
                // screen from the back stack.
                intent.putExtra("html", jsonBody.getString("datalist"));
                activityContext.startActivity(intent);
                finish();
                break;
            }
            case 5:
                if(url.equals("1")){
                    // A successful payment opens Myorder with style "4" and closes this screen.
                    showCenterToast(jsonBody.getString("remsg"));
                    Intent intent=new Intent(activityContext, Myorder.class);
                    intent.putExtra("style","4");
                    startActivity(intent);
                    finish();
                }
                else{
                    // A failed payment re-runs the pay-password check (id 3), which either prompts
                    // for the password or submits the order without one.
                    showCenterToast(jsonBody.getString("remsg"));
                    request(ApiUrls.hasPayPassUrl,1,3);
                }
                break;
            case 6:
                // Read without checking the result code; a reply with no datalist object throws.
                JSONObject jsonObject=jsonBody.getJSONObject("datalist");
                deposit=jsonObject.getString("deposit");
                break;


        }

    }

    /**
     * Builds a one-item order from the first product of the first cart item, with buyNums fixed at
     * "1" and addressId, modudelid and paypoint fixed at "0". The JSON is Base64 encoded and sent
     * as the body of request id 2. If building the JSON fails, sureMsg stays empty and an encoded
     * empty string is still sent.
     */
    public void submitProductOrder() {
        String sureMsg = "";
        try {
            JSONObject jsonObject=new JSONObject();
            Product product = (Product) ((CartItem) cartItems.get(0)).getProducts().get(0);
            // The snatch (1) and bargain (2) flows order the activity by its id.
            jsonObject.put("productId", activityType == 1 || activityType == 2 ? product.getActId() : product.getId());
            jsonObject.put("buyNums","1");
            jsonObject.put("payId", payId);
            jsonObject.put("mobile", mobile);
            jsonObject.put("addressId", "0");
            jsonObject.put("modudelid","0");
            jsonObject.put("paypoint", "0");
            jsonObject.put("buyFeedback", "");
            // prop comes from the launch intent's extras, not from the product; buildAttributes
            // turns it into the attr array.
            String prop = intent.getExtras().getString("prop");
            System.out.println("props : " + intent.getExtras().getString("prop"));
            jsonObject.put("attr",buildAttributes(prop));
            sureMsg=jsonObject.toString();
            System.out.println("sureMsg : " + sureMsg);
        } catch (JSONException e) {
            System.out.println("sureMsg error" + e);
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII text
        // is encoded as UTF-8 before Base64.
        byte[] bytes = Base64Encoder.encode(sureMsg.getBytes());
        String postBody=new String(bytes);

        showProgress("请稍等，正在加载数据...");
        request(ApiUrls.orderAddFromProductUrl, 2,2, postBody);
    }
    /**
     * The loop only visits index 0. Index 0 checks the first box and sets payId from the first
     * PayItem; any other index unchecks it and leaves payId. At least one pay item view must
     * exist.
     */
    public void selectDefaultPay(int index) {
        for (int i = 0; i <1; i++) {
            CheckBox checkBox= (CheckBox) ((LinearLayout) payItemViews.get(i)).findViewById(R.id.mo_checkbox);
            if (index ==i) {
                checkBox.setChecked(true);
                payId = ((PayItem) payItems.get(i)).getId();
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * 后退按钮，关闭当前Activity
     * @param view 返回按钮
     */
    public void back(View view) {
        finish();
    }

    /**
     * Sends every shop in cartItems, with the cart id of each of its products. For two shops
     * holding 2 and 1 products, cartListData has two entries whose product arrays hold 2 and 1
     * items. On a JSONException the encoded empty string is still sent.
     */
    public void submitCartOrder() {
        String sureMsg = "";
        try {
            JSONArray jsonArray1=new JSONArray();
            for(int i=0;i<cartItems.size();i++){
                JSONObject shopJson=new JSONObject();
                shopJson.put("shop_id",((CartItem)cartItems.get(i)).getShopId());
                shopJson.put("buyFeedback","");
                shopJson.put("modudelid","0");
                shopJson.put("express_type", "0");
                JSONArray jsonArray = new JSONArray();
                for(int k = 0; k < ((CartItem)cartItems.get(i)).getProducts().size(); k++) {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("cart_id", ((Product)((CartItem)cartItems.get(i)).getProducts().get(k)).getCartId());
                    jsonObject.put("paypoint", "0");
                    jsonArray.put(k,jsonObject);
                }
                shopJson.put("product",jsonArray);
                jsonArray1.put(i,shopJson);
            }
            sureMsg = new JSONStringer().object().key("payId")
                    .value(payId).key("mobile").value(mobile).key("addressId")
                    .value("0").key("cartListData").value(jsonArray1)
                    .endObject().toString();
            System.out.println("sureMsg" + sureMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("sureMsg error" + e);
        }
        byte[] bytes = Base64Encoder.encode(sureMsg.getBytes());
        String postBody=new String(bytes);

        // Handled by case 2 like the product path, but no progress message is shown here.
        request(ApiUrls.addOrderFromCartUrl, 2,2, postBody);
    }

    @Override
    public void onBack() {
        finish();
    }
    /**
     * prop must be a JSON array whose first element is the array of attribute objects, as in
     * [[{...},{...}]]. Only k_id, k_title, v_id and v_title of each are copied, as strings. A
     * JSONException is printed, and the entries copied before it are returned, so bad input yields
     * an empty or partial array.
     */
    public JSONArray buildAttributes(String prop) {
        JSONArray data=new JSONArray();
        try {
            JSONArray jsonArray=new JSONArray(prop);
            JSONArray jsonArray2=jsonArray.getJSONArray(0);
            System.out.println("array2: "+jsonArray2);
            for(int i=0;i<jsonArray2.length();i++){
                JSONObject jsonObject2=(JSONObject)jsonArray2.get(i);
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("k_id",jsonObject2.getString("k_id"));
                jsonObject.put("k_title",jsonObject2.getString("k_title"));
                jsonObject.put("v_id",jsonObject2.getString("v_id"));
                jsonObject.put("v_title",jsonObject2.getString("v_title"));
                data.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("data : " +data);
        return data;
    }


    /**
     * Appends one inflated section per cart item to shopContainer, each holding one row per
     * product. The container is never cleared, so a second call adds a second copy of every row.
     */
    public void refreshShopList() {
        System.out.println("orderlist size : " + cartItems.size());
        for (int i = 0; i < cartItems.size(); i++) {
            CartItem cartItem = (CartItem) cartItems.get(i);
            shopHolder = new ItemHolder(this);
            View shopView = View.inflate(activityContext, R.layout.item_icartmakeorderlist, null);
            shopHolder.listLayout = (LinearLayout) shopView
                    .findViewById(R.id.linearlayout_list);
            shopHolder.shopNameText = (TextView) shopView
                    .findViewById(R.id.shop_name);
            shopHolder.productLayout = (LinearLayout) shopView
                    .findViewById(R.id.product_linear);
            shopHolder.shopNameText.getLayoutParams().height=DisplayUtil.scaleForWidth(dhApp, 80);
            shopHolder.shopNameText.setPadding(DisplayUtil.scaleForWidth(dhApp, 35), DisplayUtil.scaleForWidth(dhApp, 20), 0,  DisplayUtil.scaleForWidth(dhApp, 10));
            shopHolder.shopNameText.setText(cartItem.getShopName());
            List products = cartItem.getProducts();
            for (int j = 0; j < products.size(); j++) {
                // currentProduct is a field reused for each row; after the loops it holds the last
                // product shown.
                currentProduct = (Product) products.get(j);
                productHolder = new ItemHolder(this);
                View productView = View.inflate(activityContext, R.layout.item_imakeorder, null);
                productHolder.productIcon = (ImageView) productView
                        .findViewById(R.id.mo_product_icon);
                productHolder.productTextLayout = (LinearLayout) productView
                        .findViewById(R.id.mo_product_text_linear);
                productHolder.productNameText = (TextView) productView
                        .findViewById(R.id.mo_product_name);
                productHolder.memberPriceText = (TextView) productView
                        .findViewById(R.id.mo_product_memprice);
                productHolder.buyNumText = (TextView) productView
                        .findViewById(R.id.mo_product_num);
                productHolder.giftEpText = (TextView) productView
                        .findViewById(R.id.mo_product_ep);
                productHolder.propsText = (TextView) productView
                        .findViewById(R.id.mo_product_props);
                productHolder.dividerView = productView.findViewById(R.id.view1);
                productHolder.payEpEdit = (EditText) productView
                        .findViewById(R.id.mo_product_pay_ep);
                productHolder.payEpEdit.getLayoutParams().width=DisplayUtil.scaleForWidth(dhApp,50);
                productHolder.aboutEpText = (TextView) productView
                        .findViewById(R.id.mo_product_about_ep);
                LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)productHolder.productIcon.getLayoutParams();
                layoutParams1.width=DisplayUtil.scaleForWidth(dhApp,135);
                layoutParams1.height=DisplayUtil.scaleForWidth(dhApp,135);
                LinearLayout.LayoutParams layoutParams2=(LinearLayout.LayoutParams)productHolder.productTextLayout.getLayoutParams();
                layoutParams2.leftMargin = DisplayUtil.scaleForWidth(dhApp,20);
                imageLoader.displayImage(currentProduct.getIcon(),
                        activityContext, productHolder.productIcon);
                DecimalFormat df = new DecimalFormat("##0.00");
                // Modes 1 and 2 show the activity name, mode 3 sets neither name nor gift text,
                // and any other value shows the product name and gift EP. The member price and
                // quantity are shown in every mode.
                if(activityType == 1){
                    productHolder.productNameText.setText(currentProduct.getActName());
                }
                else if(activityType == 2){
                    productHolder.productNameText.setText(currentProduct.getActName());
                }
                else if(activityType == 3){

                }
                else{
                    productHolder.productNameText.setText(currentProduct.getName());
                    productHolder.giftEpText
                            .setText("  赠送积分:" + currentProduct.getGiftEp() + "EP");
                }
                productHolder.memberPriceText.setText("会员价:￥ " + df.format(
                        Double.valueOf(currentProduct.getMemberPrice())));
                productHolder.buyNumText.setText("数量:" + currentProduct.getBuyNums());
                // Attributes are shown only when the string is non-null, non-empty and not the
                // empty JSON array "[]". Null is checked first, so equals is never called on it.
                if (currentProduct.getAttr() != null && !currentProduct.getAttr().equals("")
                        && !currentProduct.getAttr().equals("[]")) {
                    productHolder.propsText.setText("属性:"
                            + currentProduct.getAttr());
                } else {
                    productHolder.propsText.setText("");
                }
                productView.setPadding(DisplayUtil.scaleForWidth(dhApp,35), DisplayUtil.scaleForWidth(dhApp,20), DisplayUtil.scaleForWidth(dhApp,10), DisplayUtil.scaleForWidth(dhApp,20));
                // The last product of each shop hides its divider: with 3 products, rows 0 and 1
                // keep theirs and row 2 does not.
                if(j==products.size()-1 ){
                    productHolder.dividerView.setVisibility(View.GONE);
                }
                productViews.add(productView);

                shopHolder.productLayout.addView(productView);
            }
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) shopHolder.listLayout.getLayoutParams();
            // This top margin is 20 raw pixels, not scaled like the other sizes.
            params.setMargins(0,20,0,0);
            shopContainer.addView(shopView);
        }

    }

    /**
     * Rebuilds the pay list from payItems, removing old views first so it can run more than once.
     * Whenever a first item exists, payId is reset to that item's id.
     */
    public void refreshPayTypes() {
        payItemViews.clear();
        payContainer.removeAllViews();
        // Modes 1 and 2 offer only the first pay item, pre-checked, and show none when there is no
        // pay item. They use RemoveItemListener, not PayTypeClickListener.
        if(activityType == 1 || activityType == 2) {
            for (int i = 0; i < 1 && i < payItems.size(); i++) {
                payHolder = new ItemHolder(this);
                View paytype_view = View.inflate(activityContext, R.layout.item_paytype, null);

                payHolder.checkLayout = (LinearLayout) paytype_view.findViewById(R.id.mo_check_ll);
                payHolder.checkRelative = (RelativeLayout) paytype_view.findViewById(R.id.mo_check_relative);
                payHolder.checkNameText = (TextView) paytype_view.findViewById(R.id.mo_check_name);
                payHolder.checkBox = (CheckBox) paytype_view.findViewById(R.id.mo_checkbox);
                payHolder.checkLayout.setPadding(DisplayUtil.scaleForWidth(dhApp, 35), 0, 0, 0);
                payHolder.checkRelative.setPadding(0, DisplayUtil.scaleForWidth(dhApp, 10), DisplayUtil.scaleForWidth(dhApp, 35), DisplayUtil.scaleForWidth(dhApp, 10));
                payHolder.checkNameText.setPadding(0, DisplayUtil.scaleForWidth(dhApp, 25), 0, DisplayUtil.scaleForWidth(dhApp, 25));

                if (i == 0) {
                    payHolder.checkBox.setChecked(true);
                    payId = ((PayItem) payItems.get(i)).getId();
                }
                // The index given to the listener is the row's position in both payItems and
                // payItemViews.
                payHolder.checkRelative.setOnClickListener(new RemoveItemListener(this, i));
                payHolder.checkNameText.setText(((PayItem) payItems.get(i)).getPayName());
                payItemViews.add(paytype_view);
                payContainer.addView(paytype_view);
            }
        }
        else {
            // Every other mode lists all pay items with the first pre-checked.
            for (int i = 0; i < payItems.size(); i++) {
                payHolder = new ItemHolder(this);
                View paytype_view = View.inflate(activityContext, R.layout.item_paytype, null);

                payHolder.checkLayout = (LinearLayout) paytype_view.findViewById(R.id.mo_check_ll);
                payHolder.checkRelative = (RelativeLayout) paytype_view.findViewById(R.id.mo_check_relative);
                payHolder.checkNameText = (TextView) paytype_view.findViewById(R.id.mo_check_name);
                payHolder.checkBox = (CheckBox) paytype_view.findViewById(R.id.mo_checkbox);
                payHolder.checkLayout.setPadding(DisplayUtil.scaleForWidth(dhApp,35),0,0,0);
                payHolder.checkRelative.setPadding(0, DisplayUtil.scaleForWidth(dhApp,10),  DisplayUtil.scaleForWidth(dhApp,35), DisplayUtil.scaleForWidth(dhApp,10));
                payHolder.checkNameText.setPadding(0,DisplayUtil.scaleForWidth(dhApp,25),0,DisplayUtil.scaleForWidth(dhApp,25));

                if(i == 0){
                    payHolder.checkBox.setChecked(true);
                    payId=(((PayItem) payItems.get(i)).getId());
                }
                payHolder.checkRelative.setOnClickListener(new EditItemClickListener(this, i));
                payHolder.checkNameText.setText(((PayItem) payItems.get(i)).getPayName());
                payItemViews.add(paytype_view);
                payContainer.addView(paytype_view);
            }
        }
    }

    /**
     * With no mobile, the row shows the bind prompt, the arrow and a click handler. A bound mobile
     * is shown masked, with the arrow hidden.
     */
    public void refreshMobile() {
        //电话号码的显示模式
        if(mobile.equals("") || mobile.equals(null)){
            bindMobileText.setText("绑定手机号");
            arrowImage.setVisibility(View.VISIBLE);
            bindMobileLayout.setOnClickListener(new BindMobileClickListener(this));
        }else{
            // For 11 characters the index is 5 and characters 3 to 6 become "****", which keeps 3
            // in front and 4 behind. Numbers shorter than 4 characters make substring throw.
            // Only those four positions are masked.
            int index=mobile.length()/2;
            String tempStr=mobile.substring(index-2,index+2);
            String newMobile=mobile.substring(0,index-2)+"****"+mobile.substring(index+2);
            bindMobileText.setText(newMobile);
            arrowImage.setVisibility(View.GONE);
        }

    }

}
