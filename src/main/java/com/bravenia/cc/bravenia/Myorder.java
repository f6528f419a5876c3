/*
 * Shows orders filtered by one of five status tabs and drives paying, cancelling, deleting and
 * commenting on them. Every server call goes through request with a numeric tag, and onResponse
 * dispatches each reply on that tag. Tag 0 replaces the list with page one, tag 1 appends a later
 * page, and the other tags handle payment, cancel or delete, comments and the per-status counts.
 * The shared orders list is rebuilt by those replies and indexed by the positions the list adapter
 * passes back to onRangeChanged and onIndexChanged. The style field holds the selected status and,
 * together with currentPage, forms the list request path.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ChildOrderProduct;
import com.bravenia.cc.entity.Order;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.IndexActionListener;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Acts as its own listener for the list's refresh and load-more gestures, the adapter's row
 * actions and the network replies; onClick, onItemClick and onReady are left empty.
 */
public class Myorder extends DHActivity implements View.OnClickListener ,AdapterView.OnItemClickListener,IndexActionListener,ActivityCallback,RefreshLoadListener {
    TextView titleView, pendingPayTab, shoppingTab, receivingTab, accomplishTab, abolishTab;
    /**
     * Static, so it outlives the activity instance; onDestroy nulls it only when it still belongs
     * to the instance being destroyed.
     */
    public static DhListView_RefreshLoad orderList;
    LinearLayout pendingPayLayout, shoppingLayout, receivingLayout, accomplishLayout, abolishLayout;
    private com.bravenia.cc.adapter.OrderListAdapter adapter;
    private ImageView backButton, closeButton;
    TextView notPaidCountView, paidCountView, sendCountView, successCountView, dropCountView;
    RelativeLayout evaluatePanel;
    private LinearLayout bottomLayout,brandSearchLayout;
    RatingBar ratingBar;
    private Button evaluateButton;
    EditText commentEdit;
    private TextView productNameView;
    /**
     * orders holds Order objects in display order and is created in onCreate before the first
     * request; selectedProducts is set by openCommentPanel.
     */
    private List orders, selectedProducts;

    private DHApplication app;
    private com.bravenia.cc.address.ConfirmDialog confirmDialog;
    /**
     * Total page count, kept as the server's pagecounts string; it stays null until the first tag
     * 0 reply, and onLoadMore checks for that before parsing it.
     */
    private String pageCount;
    /**
     * currentPage is 1-based and reset to 1 before each first-page load; starCount is the star
     * value sent with a comment, 5 until the rating bar reports a change.
     */
    int currentPage = 1, starCount = 5;
    /**
     * True only after a successful counts reply (tag 8); a failed one sets it back to false.
     */
    Boolean countsLoaded=false;
    String commentContent;

    /**
     * Looks up the views and sizes the back button, bottom bar, search bar and evaluate button
     * through DisplayUtil.scaleForWidth. It must run after app is set, since every scale call uses
     * it, and after style is set, since updateTabColors reads it.
     */
    private void initViews(){
        backButton = (ImageView) findViewById(R.id.return_back);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.setMargins(DisplayUtil.scaleForWidth(app, 25), DisplayUtil.scaleForWidth(app, 5),
                DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 5));
        layoutParams.width = DisplayUtil.scaleForWidth(app, 87);
        layoutParams.height = DisplayUtil.scaleForWidth(app, 35);
        bottomLayout = (LinearLayout) findViewById(R.id.linears);
        bottomLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 90);
        titleView = (TextView) findViewById(R.id.pro_content_title);
        pendingPayLayout = (LinearLayout) findViewById(R.id.obligation_layout);
        shoppingLayout = (LinearLayout) findViewById(R.id.shellopping_layout);
        receivingLayout = (LinearLayout) findViewById(R.id.Receiving_layout);
        accomplishLayout = (LinearLayout) findViewById(R.id.accomplish_layout);
        abolishLayout = (LinearLayout) findViewById(R.id.abolish_layout);
        ratingBar=(RatingBar)findViewById(R.id.order_ratingBar);
        evaluateButton = (Button) findViewById(R.id.evaluationBtn);
        commentEdit=(EditText)findViewById(R.id.brand_appraise_edit);
        brandSearchLayout=(LinearLayout)findViewById(R.id.brand_search);
        brandSearchLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 70);
        evaluateButton.getLayoutParams().height =DisplayUtil.scaleForWidth(app, 70);
        productNameView = (TextView) findViewById(R.id.productName);
        closeButton = (ImageView) findViewById(R.id.cloes);
        pendingPayTab = (TextView) findViewById(R.id.obligation);
        shoppingTab = (TextView) findViewById(R.id.shellopping);
        receivingTab = (TextView) findViewById(R.id.Receiving);
        accomplishTab = (TextView) findViewById(R.id.accomplish);
        abolishTab = (TextView) findViewById(R.id.abolish);
        notPaidCountView = (TextView) findViewById(R.id.spot1);
        paidCountView = (TextView) findViewById(R.id.spot2);
        sendCountView = (TextView) findViewById(R.id.spot3);
        successCountView = (TextView) findViewById(R.id.spot4);
        dropCountView = (TextView) findViewById(R.id.spot5);
        evaluatePanel = (RelativeLayout) findViewById(R.id.edpingjia);

        // Colours the tabs for the style passed in the intent, before any tab has been clicked.
        updateTabColors();

        clickListener = new MyorderTabListener(this);
        pendingPayLayout.setOnClickListener(clickListener);
        shoppingLayout.setOnClickListener(clickListener);
        receivingLayout.setOnClickListener(clickListener);
        accomplishLayout.setOnClickListener(clickListener);
        abolishLayout.setOnClickListener(clickListener);
        orderList = (com.bravenia.cc.ui.DhListView_RefreshLoad) findViewById(R.id.order_lists);
        orderList.setOnItemClickListener(this);
        orderList.setListListener_DH(this);
        // Load-more starts enabled; tag 0 and tag 1 replies and onLoadMore turn it off once too
        // few rows or no further pages remain.
        orderList.setPullLoadEnable(true);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the comment panel also puts the rating back to the default five stars.
                evaluatePanel.setVisibility(View.GONE);
                ratingBar.setRating(5);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as onBack: it goes to the tab host with getTab 3 and finishes
                // this screen.
                Intent intent = new Intent(context, TabHost_Activity.class);
                intent.putExtra("getTab",3);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators; it is called after list replies
     * and at the end of each onLoadMore call.
     */
    private void onLoadFinished() {
        orderList.stopRefresh();
        orderList.stopLoadMore();
    }

    /**
     * Removes every entry from the app's shared preferences, and commit writes the change
     * synchronously. It is used when the counts request fails.
     */
    private void clearPreferences(){
        android.content.SharedPreferences.Editor editor = app.getPreferences().edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRangeChanged(int id,int replyId) {
        switch (replyId) {
            // Payment: for an order whose payType is not "1", it fetches the payment form with tag
            // 4; for payType "1" nothing is requested.
            case 1:
                if(!((Order)orders.get(id)).getPayType().equals("1"))
                    request(ApiUrls.alipayFormUrl,1,4,((Order)orders.get(id)).getId());
                break;
            // Asks the server about the pay password; the tag 5 reply then opens the confirmation
            // dialog.
            case 4:
                request(ApiUrls.checkPayPasswordUrl,1,5);
                break;
            // Comment: lists every product of the order with a label chosen from its iscomment
            // flag, where "0" means not yet commented. For example, with two products where only
            // the second has iscomment "1", the second entry is labelled as commented, and picking
            // it only shows a toast in openCommentPanel.
            case 5:
                int productNum=((Order)orders.get(id)).getProducts().size();
                if(productNum>=1){
                    String messages[] = new String[productNum];
                    for(int i = 0; i < productNum; i++){
                        String isCommented;
                        isCommented=((ChildOrderProduct)((Order)orders.get(id)).getProducts().get(i)).getIscomment().equals("0")?"  [未评价]":"  [已评价]";
                        messages[i] = ((ChildOrderProduct)((Order)orders.get(id)).getProducts().get(i)).getProductName() + "\n"+isCommented;
                    }
                    // Hides any open comment panel before the chooser appears, so each pick starts
                    // from a closed panel.
                    evaluatePanel.setVisibility(View.GONE);
                    // The -1 preselects no entry; a pick passes the order position and the product
                    // index to openCommentPanel and then closes the chooser.
                    new AlertDialog.Builder(this).setTitle("选择要评价的商品").setSingleChoiceItems(messages,-1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openCommentPanel(id, which);
                                    dialog.cancel();
                                }
                            }).show();
                }
                else
                    showCenterToast("目前列表无数据！");
                break;
            // Dismisses the comment panel and restores five stars, like the close button.
            case 6:
                evaluatePanel.setVisibility(View.GONE);
                ratingBar.setRating(5);
                break;
        }
    }

    @Override
    public void onResponse(org.json.JSONObject response, String code, int tag) throws JSONException {
        switch (tag){
            case 0:
                // First page: orders is cleared and rebuilt from datalist, so refreshes, tab
                // switches and post-action reloads do not stack duplicate rows.
                if(code.equals("1")){
                    if (!response.getJSONArray("datalist").equals("") && !response.getJSONArray("datalist").equals(null)) {
                        org.json.JSONArray orderArray = response.getJSONArray("datalist");
                        // pagecounts is stored as a string and parsed later, below and in
                        // onLoadMore.
                        pageCount = response.getString("pagecounts");
                        orders.clear();
                        for (int i = 0; i < orderArray.length(); i++) {
                            org.json.JSONObject orderData = orderArray.getJSONObject(i);
                            Order order = new Order();
                            order.setId(orderData.getString("id"));
                            System.out.println(response.getString("pagecounts")+ "i=" +i+"  "+orderData.getString("id"));
                            order.setOrderSn(orderData.getString("order_sn"));
                            order.setOrderType(orderData.getString("order_type"));
                            order.setOrderStatus(orderData.getString("order_status"));
                            order.setProductType(orderData.getString("product_type"));
                            order.setPayAmmount(orderData.getString("pay_ammount"));
                            order.setPayPoint(orderData.getString("pay_point"));
                            order.setPayType(orderData.getString("pay_type"));
                            order.setPayName(orderData.getString("pay_name"));
                            order.setProductNum(orderData.getString("product_num"));
                            order.setGetPoint(orderData.getString("get_point"));
                            order.setShopName(orderData.getString("shopname"));
                            order.setShopId(orderData.getString("Shop_id"));
                            order.setShopType(orderData.getString("shop_type"));
                            // Each order's products array is copied into ChildOrderProduct objects
                            // added through getProducts, which relies on getProducts returning the
                            // order's own list.
                            org.json.JSONArray productArray = orderData.getJSONArray("products");
                            for (int j = 0; j <productArray.length(); j++) {
                                org.json.JSONObject productData = productArray.getJSONObject(j);
                                ChildOrderProduct orderProduct = new ChildOrderProduct();
                                orderProduct.setProductId(productData.getString("Product_id"));
                                orderProduct.setIconPath(productData.getString("Product_icon"));
                                orderProduct.setProductName(productData.getString("Product_name"));
                                orderProduct.setGivePoint(productData.getString("Product_getp"));
                                orderProduct.setConsumePoint(productData.getString("Product_payp"));
                                orderProduct.setBuyNums(productData.getString("Product_num"));
                                orderProduct.setProductPrice(productData.getString("Product_price"));
                                orderProduct.setProductProp(productData.getString("Product_prop"));
                                orderProduct.setIscomment(productData.getString("iscomment"));
                                order.getProducts().add(orderProduct);
                            }
                            orders.add(order);
                        }
                        // A new adapter is created for each first page and handed the current
                        // style; tag 1 replies later reuse it through notifyDataSetChanged.
                        adapter = new com.bravenia.cc.adapter.OrderListAdapter(context, orders,style,this,app);
                        orderList.setAdapter(adapter);
                        // Fewer than four orders on page one turns off load-more; for example, a
                        // reply with three orders leaves no pull-up gesture. A pagecounts below 1
                        // does the same.
                        if(orders.size()<4)
                            orderList.setPullLoadEnable(false);
                        if (Integer.parseInt(pageCount) < 1) {
                            orderList.setPullLoadEnable(false);
                        }
                        onLoadFinished();
                    } else
                        showCenterToast("目前列表无数据！");
                }else
                    showCenterToast(response.getString("remsg"));
                // Runs whether or not the load succeeded, then refreshes the five status counts
                // through tag 8, so the counts follow every first-page load.
                onLoadFinished();
                request(ApiUrls.minInfoUrl,1,8);
                break;
            // Later page: appends to orders without clearing it and refreshes the existing
            // adapter, so a tag 0 reply must already have created that adapter.
            case 1:
                if(code.equals("1")){
                    org.json.JSONArray jsonArray = response.getJSONArray("datalist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        org.json.JSONObject o = jsonArray.getJSONObject(i);
                        Order order = new Order();
                        order.setId(o.getString("id"));
                        order.setOrderSn(o.getString("order_sn"));
                        order.setOrderType(o.getString("order_type"));
                        order.setOrderStatus(o.getString("order_status"));
                        order.setProductType(o.getString("product_type"));
                        order.setPayAmmount(o.getString("pay_ammount"));
                        order.setPayPoint(o.getString("pay_point"));
                        order.setPayType(o.getString("pay_type"));
                        order.setPayName(o.getString("pay_name"));
                        order.setProductNum(o.getString("product_num"));
                        order.setGetPoint(o.getString("get_point"));
                        order.setShopName(o.getString("shopname"));
                        order.setShopId(o.getString("Shop_id"));
                        order.setShopType(o.getString("shop_type"));
                        org.json.JSONArray productArray = o.getJSONArray("products");
                        for (int j = 0; j <productArray.length(); j++) {
                            org.json.JSONObject productData = productArray.getJSONObject(j);
                            ChildOrderProduct orderProduct = new ChildOrderProduct();
                            orderProduct.setProductId(productData.getString("Product_id"));
                            orderProduct.setIconPath(productData.getString("Product_icon"));
                            orderProduct.setProductName(productData.getString("Product_name"));
                            orderProduct.setGivePoint(productData.getString("Product_getp"));
                            orderProduct.setConsumePoint(productData.getString("Product_payp"));
                            orderProduct.setBuyNums(productData.getString("Product_num"));
                            orderProduct.setProductPrice(productData.getString("Product_price"));
                            orderProduct.setProductProp(productData.getString("Product_prop"));
                            orderProduct.setIscomment(productData.getString("iscomment"));
                            order.getProducts().add(orderProduct);
                        }
                        orders.add(order);
                    }
                    adapter.notifyDataSetChanged();
                    // Load-more is switched off here only when pagecounts is below 1; the normal
                    // end of paging is caught in onLoadMore.
                    if (Integer.parseInt(pageCount) < 1) {
                        orderList.setPullLoadEnable(false);
                        showCenterToast("数据已全部加载完毕！");
                    }
                    onLoadFinished();
                }else
                    showCenterToast(response.getString("remsg"));

                // dismissProgress runs for success and failure alike.
                dismissProgress();
                break;
            // Pay-password check: code "1" asks for the password in a dialog, while code "2" pays
            // straight away with an empty password field. Any other code does nothing.
            case 2:
                if(code.equals("1")) {
                    // The EditText is built in code and declared final so the confirm button's
                    // listener can read what was typed.
                    final EditText editText = new EditText(context);
                    new AlertDialog.Builder(context).setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info)
                            .setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // orderid is read from the field when the button is pressed, so it is
                            // the order last set by onIndexChanged or openCommentPanel.
                            Map<String,String> map = new HashMap<String,String>();
                            map.put("orderid", orderId);
                            map.put("password", editText.getText().toString());
                            // Parameters are encoded by HttpHelper.encodeParamsWithLog, and the
                            // pay reply comes back as tag 3.
                            String datalist = HttpHelper.encodeParamsWithLog(map);
                            request(ApiUrls.payOrderUrl, 1, 3, datalist);
                        }
                    }).setNegativeButton("取消", null).show();
                    break;
                }
                if(code.equals("2")) {
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("orderid", orderId);
                    map.put("password", "");
                    String datalist = HttpHelper.encodeParamsWithLog(map);
                    request(ApiUrls.payOrderUrl, 1, 3, datalist);
                }
                break;
            case 3:
                // Shows the pay result text whatever the code is.
                Toast.makeText(context, response.getString("remsg"), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // Hands the payment form HTML from datalist to AliPay_Web_Activity and finishes
                // this screen.
                Intent intentAlipay = new Intent(context, AliPay_Web_Activity.class);
                intentAlipay.putExtra("html", response.getString("datalist"));
                context.startActivity(intentAlipay);
                ((Activity)context).finish();
                break;
            case 5:
                // Shows a confirmation dialog whatever the reply code is.
                confirmDialog=new com.bravenia.cc.address.ConfirmDialog(context,R.style.MyDialogNoDim,R.layout.myupdatedialog, "订单确认", "", true);
                confirmDialog.show();
                break;
            case 6:
                // Result of a cancel or delete from onIndexChanged; only success triggers the
                // reload, and failure just shows remsg.
                if(code.equals("1")){
                    showCenterToast("删除"+response.getString("remsg"));
                    // A successful cancel or delete reloads the first page through tag 0, which
                    // replaces the list.
                    currentPage = 1;
                    request(ApiUrls.orderListUrl, 1, 0, style + "/" + currentPage);
                }else
                    showCenterToast(response.getString("remsg"));
                break;
            // Status counts: fills the five badges from NOT_PAID, PAID, SEND, SUCCESS and DROP and
            // clears the app's needRefresh flag.
            case 8:
                if(code.equals("1")){
                    org.json.JSONObject statuCounts=response.getJSONObject("datalist");
                    notPaidCountView.setText(statuCounts.getString("NOT_PAID"));
                    paidCountView.setText(statuCounts.getString("PAID"));
                    sendCountView.setText(statuCounts.getString("SEND"));
                    successCountView.setText(statuCounts.getString("SUCCESS"));
                    dropCountView.setText(statuCounts.getString("DROP"));
                    if(app.isNeedRefresh())
                        app.setNeedRefresh(false);
                    countsLoaded=true;
                }
                else{
                    // On failure the app preferences are wiped, and each badge shows "..." until a
                    // later counts reply succeeds.
                    clearPreferences();
                    notPaidCountView.setText("...");
                    paidCountView.setText("...");
                    sendCountView.setText("...");
                    successCountView.setText("...");
                    dropCountView.setText("...");
                    countsLoaded=false;
                    showCenterToast(response.getString("remsg"));
                }
                break;
            // Comment result: on success the panel is closed and the rating reset before the
            // reload.
            case 7 :
                if(code.equals("1")){
                    evaluatePanel.setVisibility(View.GONE);
                    ratingBar.setRating(5);
                    showCenterToast(response.getString("remsg"));
                    // Reloading the first page after a comment refreshes the iscomment flags, so
                    // the product shows as commented in the chooser.
                    currentPage = 1;
                    request(ApiUrls.orderListUrl, 1, 0, style + "/" + currentPage);
                }else
                showCenterToast(response.getString("remsg"));
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        request(ApiUrls.orderListUrl,1,0,style+"/"+currentPage);
    }

    // switches the order status tab and reloads the first page
    private View.OnClickListener clickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Each tab sets its style only if that style is not already selected, so tapping the
            // current tab sends no request. The style is updated and the tabs recoloured even
            // without a network; only the request is skipped, with a toast.
            switch (view.getId()){
                case R.id.obligation_layout:
                    if(!style.equals("1")){
                        style = "1";
                        updateTabColors();
                        currentPage = 1;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            request(ApiUrls.orderListUrl,1,0,style+"/"+currentPage);
                        }else
                            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.shellopping_layout:
                    if(!style.equals("2")){
                        style = "2";
                        updateTabColors();
                        currentPage = 1;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            request(ApiUrls.orderListUrl,1,0,style + "/" + currentPage);
                        }else
                            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.abolish_layout:
                    if(!style.equals("5")){
                        style = "5";
                        updateTabColors();
                        currentPage = 1;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            request(ApiUrls.orderListUrl,1,0,style+"/"+currentPage);
                        }else
                            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.accomplish_layout:
                    if(!style.equals("4")){
                        style = "4";
                        updateTabColors();
                        currentPage = 1;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            request(ApiUrls.orderListUrl,1,0,style + "/" + currentPage);
                        }else
                            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.Receiving_layout:
                    if(!style.equals("3")){
                        style = "3";
                        updateTabColors();
                        currentPage = 1;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            request(ApiUrls.orderListUrl,1,0,style + "/" + currentPage);
                        }else
                            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * Prepares the comment panel for one product: orderItem is a position in orders, and
     * orderProduct is an index into that order's products.
     */
    public void openCommentPanel(int orderItem, int orderProduct){
        // Precondition: orderProduct must be a valid index into the order's products. Only a
        // product whose iscomment is "0" opens the panel; any other value shows a toast and returns.
        if(!((ChildOrderProduct)((Order)orders.get(orderItem)).getProducts().get(orderProduct)).getIscomment().equals("0")){
            showCenterToast("商品已经评价嘞！");
            return;
        }
        // These fields are read by buildCommentParams when the evaluate button is pressed, so they
        // are all set before the panel becomes visible.
        orderId = ((Order)orders.get(orderItem)).getId();
        shopId=((Order)orders.get(orderItem)).getShopId();
        shopName=((Order)orders.get(orderItem)).getShopName();
        selectedProducts=((Order)orders.get(orderItem)).getProducts();
        selectedProductId=((ChildOrderProduct) ((Order)orders.get(orderItem)).getProducts().get(orderProduct)).getProductId();
        selectedProductName=((ChildOrderProduct) ((Order)orders.get(orderItem)).getProducts().get(orderProduct)).getProductName();
        selectedProductPrice=((ChildOrderProduct) ((Order)orders.get(orderItem)).getProducts().get(orderProduct)).getProductPrice();
        int firstItem = orderList.getFirstVisiblePosition();
        View orderView=(View)orderList.getChildAt(orderItem-firstItem+1);
        LinearLayout linearLayout=(LinearLayout)orderView;
        productNameView.setText(selectedProductName);
        // The click listener is replaced on each call. The comment text is read when the button is
        // pressed, not when the panel opens, and the reply comes back as tag 7.
        evaluateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Editable contentEdit = commentEdit.getText();
                commentContent = contentEdit .toString();
                request(ApiUrls.addCommentUrl,2,7,buildCommentParams());
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Rounds a fractional rating up; for example, 3.5 stars is sent as 4.
                starCount=(int) Math.ceil(ratingBar.getRating());
            }
        });
        evaluatePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        if(pageCount!=null && currentPage<Integer.parseInt(pageCount)){
            currentPage++;
            System.out.println("style : " + style);
            request(ApiUrls.orderListUrl,1,1,style + "/" + currentPage);
        }
        else if(pageCount!=null && currentPage==Integer.parseInt(pageCount)){
            showCenterToast("数据已全部加载完毕！");
            orderList.setPullLoadEnable(false);
        }
        // Stops the indicators at once; a tag 1 reply calls onLoadFinished again when it arrives.
        onLoadFinished();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * For each style from "1" to "5", marks one tab label and one count badge red, greys the other
     * four of each with rgb(195,195,195) and sets the title text. Any other style value leaves the
     * views unchanged.
     */
    public void updateTabColors(){
        if(style.equals("1")){
            pendingPayTab.setTextColor(Color.RED);
            shoppingTab.setTextColor(Color.rgb(195, 195, 195));
            receivingTab.setTextColor(Color.rgb(195,195,195));
            accomplishTab.setTextColor(Color.rgb(195,195,195));
            abolishTab.setTextColor(Color.rgb(195,195,195));
            notPaidCountView.setTextColor(Color.RED);
            paidCountView.setTextColor(Color.rgb(195, 195, 195));
            sendCountView.setTextColor(Color.rgb(195, 195, 195));
            successCountView.setTextColor(Color.rgb(195,195,195));
            dropCountView.setTextColor(Color.rgb(195,195,195));
            titleView.setText(R.string.obligation);
        }
        else if(style.equals("2")){
            abolishTab.setTextColor(Color.RED);
            shoppingTab.setTextColor(Color.rgb(195, 195, 195));
            receivingTab.setTextColor(Color.rgb(195,195,195));
            accomplishTab.setTextColor(Color.rgb(195,195,195));
            pendingPayTab.setTextColor(Color.rgb(195,195,195));
            notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
            paidCountView.setTextColor(Color.rgb(195, 195, 195));
            sendCountView.setTextColor(Color.rgb(195, 195, 195));
            successCountView.setTextColor(Color.rgb(195,195,195));
            dropCountView.setTextColor(Color.RED);
            titleView.setText(R.string.abolish);
        }
        else if(style.equals("3")){
            pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
            shoppingTab.setTextColor(Color.RED);
            receivingTab.setTextColor(Color.rgb(195,195,195));
            accomplishTab.setTextColor(Color.rgb(195,195,195));
            abolishTab.setTextColor(Color.rgb(195,195,195));
            notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
            paidCountView.setTextColor(Color.RED);
            sendCountView.setTextColor(Color.rgb(195, 195, 195));
            successCountView.setTextColor(Color.rgb(195,195,195));
            dropCountView.setTextColor(Color.rgb(195,195,195));
            titleView.setText(R.string.shellopping);
        }
        else if(style.equals("4")){
            pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
            shoppingTab.setTextColor(Color.rgb(195, 195, 195));
            receivingTab.setTextColor(Color.RED);
            accomplishTab.setTextColor(Color.rgb(195,195,195));
            abolishTab.setTextColor(Color.rgb(195,195,195));
            notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
            paidCountView.setTextColor(Color.rgb(195, 195, 195));
            sendCountView.setTextColor(Color.RED);
            successCountView.setTextColor(Color.rgb(195,195,195));
            dropCountView.setTextColor(Color.rgb(195,195,195));
            titleView.setText(R.string.Receiving);
        }
        else if(style.equals("5")){
            pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
            shoppingTab.setTextColor(Color.rgb(195, 195, 195));
            receivingTab.setTextColor(Color.rgb(195,195,195));
            accomplishTab.setTextColor(Color.RED);
            abolishTab.setTextColor(Color.rgb(195,195,195));
            notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
            paidCountView.setTextColor(Color.rgb(195, 195, 195));
            sendCountView.setTextColor(Color.rgb(195, 195, 195));
            successCountView.setTextColor(Color.RED);
            dropCountView.setTextColor(Color.rgb(195,195,195));
            titleView.setText(R.string.accomplish);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView,View view,int i,long l) {
    }

    @Override
    public void onIndexChanged(int id,int aim){
        orderId = ((Order)orders.get(id)).getId();
        if(aim==1)
            request(ApiUrls.cancelOrderUrl,1,6,buildConfirmParams());
        else
            request(ApiUrls.deleteOrderUrl,1,6,buildConfirmParams());
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onBack(){
        Intent intent = new Intent(context, TabHost_Activity.class);
        intent.putExtra("getTab",3);
        startActivity(intent);
        finish();
    }

    /**
     * Lets the anonymous listeners and dialogs refer to this activity.
     */
    private Context context = this;
    /**
     * Selected status, "1" to "5", taken from the intent's style extra. It is also the first
     * segment of the list request path; for example, style "3" on page 2 gives "3/2".
     */
    String style;
    /**
     * Order targeted by the next pay, cancel, delete or comment request.
     */
    String orderId;

    /**
     * Details of the product chosen in openCommentPanel, sent with the comment request.
     */
    private String selectedProductId,selectedProductName,selectedProductPrice,shopId,shopName;

    /**
     * Builds a JSON object with the order, product, shop, comment text and starCount, with
     * anonymous set to "1" and empty attribute fields, then Base64-encodes its bytes. If JSON
     * building throws, the exception is only printed and the initial empty string is what gets
     * encoded.
     */
    public String buildCommentParams(){
        String sureMsg = "";
        try{
            sureMsg = new JSONStringer().object()
                    .key("orderId").value(orderId)
                    .key("productId").value(selectedProductId)
                    .key("productTitle").value(selectedProductName)
                    .key("productPirce").value(selectedProductPrice)
                    .key("productAttr").value("")
                    .key("productAttrKey").value("")
                    .key("shopId").value(shopId)
                    .key("shopName").value(shopName)
                    .key("content").value(commentContent)
                    .key("starNumber").value(starCount)
                    .key("anonymous").value("1").endObject().toString();
            System.out.println("sureMsg"+sureMsg);
        }catch(JSONException e){
            System.out.println("sureMsg error"+e);
        }
        // getBytes uses the platform default charset, so any non-ASCII comment text is encoded
        // with that charset before Base64.
        byte[] bt = Base64Encoder.encode(sureMsg.getBytes());
        String base64String = new String(bt);
        return base64String;
    }

    /**
     * Wraps a single object holding orderId and reasonCode "0" in a JSON array, then
     * Base64-encodes it the same way as buildCommentParams.
     */
    public String buildConfirmParams(){
        String sureMsg = "";
        try{
            JSONStringer stringer = new JSONStringer().array()
                    .object()
                    .key("orderId").value(orderId)
                    .key("reasonCode").value("0")
                    .endObject();
            stringer.endArray();
            sureMsg = stringer.toString();
            System.out.println("sureMsg"+sureMsg);
        }catch(JSONException e){
            System.out.println("sureMsg error"+e);
        }
        byte[] bt = Base64Encoder.encode(sureMsg.getBytes());
        String base64String = new String(bt);
        return base64String;
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duohuiorder);
        style = getIntent().getStringExtra("style");
        System.out.println(" style :  " + style);
        app =(DHApplication)getApplicationContext();
        orders = new ArrayList();
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The first page is requested before initViews runs; without a network, only a toast
            // is shown and the list stays empty until a later load.
            request(ApiUrls.orderListUrl,1,0,style + "/" + currentPage);
        }else
            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (orderList != null && orderList.getContext() == this)
            orderList = null;
        super.onDestroy();
    }
}
