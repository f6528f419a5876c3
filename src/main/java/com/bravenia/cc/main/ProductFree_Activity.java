/*
 * Shows a product detail page and sends the shopper on to an order screen. onCreate either replays
 * a cached detail reply through onResponse flag 6 or requests it with flag 0. From there each
 * onResponse case issues the next request, so replies arrive in order: 1 for prices, 2 for the
 * cart count, 3 for the login check and 4 for the favorite state. Only case 4 calls bindData,
 * which fills the views and attaches the click listeners. onProductLoaded receives the chosen
 * product and attributes and calls placeOrder, and onStart re-enters the chain at flag 2 once it
 * has reached flag 3.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Implements ProductActionListener so the product-choice callbacks (onProductLoaded,
 * onProductUpdated, onPurchaseDialogExit) arrive here; every listener set in bindData is built
 * with this activity.
 */
public class ProductFree_Activity extends DHActivity implements ProductActionListener {

    private ImageView backButton;
    DHApplication app;
    private TextView titleView, memberPriceView, marketPriceView, winningView,
            cityView, salesView, postageView, shopTitleView, shopButton;

    /**
     * Holds at most one CartItem at a time: placeOrder clears it and then adds the single item it
     * is about to send as "orderList".
     */
    List cartItems;
    Context context = this;

    private BadgeView cartBadge;
    private ImageView cartIcon;
    private int screenWidth;

    private ProgressDialog loadingDialog;
    private Button touchNowButton;
    private CheckBox collectCheckBox;
    private RelativeLayout titleCollectLayout, layoutOne, layoutThree;
    private LinearLayout shopCartLayout, sureLayout, layoutTwo, messageLayout;
    private ImageView shopImage;
    private Banner_Dh banner;
    private Item_Dh selectItem, paramsItem, detailsItem, appraiseItem;
    String productId;
    PurchaseDialog dialog;
    private RelativeLayout shopMessLayout;

    /**
     * Stays false until the flag 3 reply has been handled, so the first onStart does not request
     * the cart count a second time.
     */
    private boolean needReload;
    /**
     * Image paths from the reply's "screenshot" array; bindData hands them to the banner and the
     * first one becomes the product icon.
     */
    private String[] screenshots;

    /**
     * Keeps the login-check result code from the flag 3 reply.
     */
    String resultCode;


    /**
     * 存放--所有的规格及价格
     */
    public static List propPrices;

    /**
     * Filled from "productParam"; when that key is JSON null it becomes the one-element array
     * {"0"} rather than an empty array.
     */
    String[] productParams;
    private Button actionButton;
    /**
     * The detail reply cached under productId + "b"; flag 0 writes the same key.
     */
    private JSONObject cachedJson;
    /**
     * Price entry for the current property combination, or for key "0_0" when the product has no
     * properties; set in bindData.
     */
    JSONObject priceJson = null;
    /**
     * Static, so the parsed product is shared by every instance of this activity; flags 0 and 6
     * replace it and onProductLoaded overwrites it.
     */
    static Product product;

    /**
     * Starts as "0", so the badge shows 0 when the cart-count reply does not carry code "1".
     */
    private String cartCount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_free);
        app = (DHApplication) getApplicationContext();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels; bindData converts it to dp for the banner.
        screenWidth = dm.widthPixels;
        productId = getIntent().getStringExtra("id");
        Log.d("*9-*9-9*-9*9-", productId + "62+++");

        // show() makes the dialog cancelable, and the next two lines turn that off, so the spinner
        // cannot be dismissed by the user and stays until flag 0/6 or flag 3 cancels it.
        loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
                true);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // A cache hit skips the network call for the details; if the cached JSON lacks a field,
        // the JSONException falls back to a fresh flag 0 request.
        cachedJson = CacheManager.getInstance(context).getAsJSONObject(productId+"b");

        if (cachedJson != null) {
            try {
				onResponse(cachedJson, "1",6);
			} catch (JSONException e) {
				e.printStackTrace();
				request(ApiUrls.mMianDanInfoUrl, 1, 0, productId);
			}
        } else {
            request(ApiUrls.mMianDanInfoUrl, 1, 0, productId);
        }
        // Runs after the cache replay, which works because flags 0 and 6 touch no views; every
        // view reference is in place before case 4 reaches bindData.
        initViews();
    }



    /**
     * Looks up the views and sizes them with DisplayUtil.scaleForWidth; it attaches no listeners,
     * which is left to bindData once the data is loaded.
     */
    public void initViews() {
        cartItems = new ArrayList();
        backButton = (ImageView) findViewById(R.id.return_back);

        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // Margins, width and height are passed as design values through scaleForWidth, in the same
        // way as every size below.
        params0.setMargins(DisplayUtil.scaleForWidth(app, 25), DisplayUtil.scaleForWidth(app, 5), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 5));
        params0.width = DisplayUtil.scaleForWidth(app, 87);
        params0.height = DisplayUtil.scaleForWidth(app, 35);



        shopCartLayout = (LinearLayout) findViewById(R.id.pro_shopcart);

        cartIcon = (ImageView) findViewById(R.id.shopping_cart);

        // The badge is attached to the cart icon and shown straight away; its text stays unset
        // until bindData writes cartCount.
        cartBadge = new BadgeView(context, cartIcon);
        cartBadge.setTextColor(Color.WHITE);
        cartBadge.setTextSize(10f);
        cartBadge.setBadgePosition(2);
        cartBadge.setBadgeBackgroundColor(Color.RED);
        cartBadge.setBadgeMargin(20, 5);
        cartBadge.show();

        messageLayout = (LinearLayout) findViewById(R.id.warlist_messagesaxa);
        // 轮播图
        banner = (Banner_Dh) findViewById(R.id.snglelayout_pager);
        LayoutParams params1 = banner.getLayoutParams();
        // Banner height uses the same 640 design value that bindData passes to banner.setImages.
        params1.height = DisplayUtil.scaleForWidth(app, 640);

        titleCollectLayout = (RelativeLayout) findViewById(R.id.pro_title_collect);
        // Drawable alpha runs from 0 to 255, so 120 leaves the title strip behind the banner a
        // little under half opaque.
        titleCollectLayout.getBackground().setAlpha(120);
        LayoutParams paramsT = (RelativeLayout.LayoutParams) titleCollectLayout
                .getLayoutParams();
        paramsT.height = DisplayUtil.scaleForWidth(app, 70);
        titleCollectLayout.setLayoutParams(paramsT);

        titleView = (TextView) findViewById(R.id.pro_title);


        layoutOne = (RelativeLayout) findViewById(R.id.miandan_one);
        LayoutParams params11 = layoutOne.getLayoutParams();
        params11.height = DisplayUtil.scaleForWidth(app, 90);
        layoutTwo = (LinearLayout) findViewById(R.id.miandan_two);
        LayoutParams params2 = layoutTwo.getLayoutParams();
        params2.height = DisplayUtil.scaleForWidth(app, 90);
        layoutThree = (RelativeLayout) findViewById(R.id.miandan_three);
        LayoutParams params3 = layoutThree.getLayoutParams();
        params3.height = DisplayUtil.scaleForWidth(app, 90);
        shopMessLayout = (RelativeLayout) findViewById(R.id.miandan_shop_mess);
        LayoutParams params5 = shopMessLayout.getLayoutParams();
        params5.height = DisplayUtil.scaleForWidth(app, 110);
        collectCheckBox = (CheckBox) findViewById(R.id.Check_collect);
        memberPriceView = (TextView) findViewById(R.id.single_memberprice);
        marketPriceView = (TextView) findViewById(R.id.single_marketprice);
        winningView = (TextView) findViewById(R.id.single_the_winning);
        cityView = (TextView) findViewById(R.id.free_suozaidi);
        salesView = (TextView) findViewById(R.id.free_pro_sales);
        postageView = (TextView) findViewById(R.id.free_postage);
        shopImage = (ImageView) findViewById(R.id.free_shopimg);
        LayoutParams params35 = shopImage.getLayoutParams();
        params35.width = params35.height = DisplayUtil.scaleForWidth(app, 70);
        shopTitleView = (TextView) findViewById(R.id.free_shoptitle);
        shopButton = (TextView) findViewById(R.id.free_shopbtn);
        selectItem = (Item_Dh) findViewById(R.id.free_select);
        selectItem.setView(R.string.product_information);
        paramsItem = (Item_Dh) findViewById(R.id.free_pro_params);
        paramsItem.setView(R.string.product_param);
        detailsItem = (Item_Dh) findViewById(R.id.free_pro_details);
        detailsItem.setView(R.string.product_detail);
        appraiseItem = (Item_Dh) findViewById(R.id.free_buy_apprase);
        appraiseItem.setView(R.string.product_buyersevaluation);


        sureLayout = (LinearLayout) findViewById(R.id.makesure);

        touchNowButton = (Button) findViewById(R.id.free_touch_now_sure);

        actionButton = (Button) findViewById(R.id.action_sure);

    }

    /**
     * Dispatches each reply by the flag it was requested with. Cases 0, 1, 2 and 3 each end by
     * requesting the next step, case 4 ends the chain by binding data, and cases 5 and 6 stand
     * alone: 5 updates the favorite icon and 6 replays a cached detail reply.
     */
    @Override
    public void onResponse(JSONObject data, String code, int flag)
            throws JSONException {
        switch (flag) {
            case 0:
                // Only the network path caches the reply, with lifetime argument 120; case 6 reads
                // from that cache and does not write it back.
                CacheManager.getInstance(context).put(productId+"b", data, 120);
                JSONObject mobj = data.getJSONObject("datalist");
                System.out.println(" obj : " + mobj);
                JSONArray jsonArray = null;
                // A new Product is built each time, dropping any props, prices or attributes kept
                // from an earlier load.
                product = new Product();
                product.setShopId(mobj.getString("shopId")); //商店ID
                product.setShopname(mobj.getString("shopName")); //店铺名称
                product.setShopType(mobj.getString("shopType")); //商店类型
                product.setShopLogo(mobj.getString("shoplogo"));//商店ＬＯＧＯ
                product.setActName(mobj.getString("title"));//商品名称
                product.setName(mobj.getString("title"));//商品名称
                product.setBuyEp(mobj.getString("buyEp"));
                product.setCityArea(mobj.getString("cityName")); //所在地址
                product.setContent(mobj.getString("content"));
                product.setEndtime(mobj.getString("endAt")); //免单结束时间
                product.setExpiry(mobj.getString("expiry")); //免单有效期限
                product.setModuleId(mobj.getString("faremoduleid")); //运费模版ID
                product.setFareType(mobj.getString("faretype"));
                product.setPercent(mobj.getString("freeEp"));

                product.setMarketPrice(mobj.getString("marketPrice")); //市场价
                product.setMemberPrice(mobj.getString("memberPrice"));//会员价
                // getJSONArray would throw on a JSON null value, so the null case is caught first.
                if (mobj.isNull("productParam")) {
                    productParams = new String[]{"0"};
                } else {
                    jsonArray = mobj.getJSONArray("productParam");
                    productParams = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        productParams[i] = jsonArray.getString(i);
                    }
                }

                product.setCommentType(mobj.getString("productType"));
                product.setSales(mobj.getString("sales"));
                // Buy count starts at "1"; placeOrder multiplies the member price by it.
                product.setBuyNums("1");

                jsonArray = mobj.getJSONArray("screenshot");
                screenshots = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    screenshots[i] = jsonArray.getString(i);
                }
                // The first screenshot becomes the icon; with no screenshots the icon stays unset.
                if (screenshots.length > 0) {
                    product.setIcon(screenshots[0]);
                }
                // Chains to the price request. The dialog is cancelled here, and again in case 3.
                request(ApiUrls.miandanPriceUrl2, 1, 1, productId);
                loadingDialog.cancel();
                break;

            case 1:
                // Only a code "1" reply sets props and prices; any other code leaves them as they
                // were and still goes on to the cart-count request.
                if (code.equals("1")) {
                    JSONObject dObject = data.getJSONObject("datalist");
                    // A null or empty "props" stores "[]" for both props and prices; bindData
                    // checks for exactly "[]" and then uses an empty price entry.
                    if (dObject.isNull("props") || "".equals(dObject.getString("props"))) {
                        product.setProps("[]");
                        product.setPrices("[]");


                    } else {
                        String prices = dObject.getString("prices");
                        // Strips every backslash so the escaped price text can be parsed by new
                        // JSONObject(prices) in bindData.
                        prices = prices.replace("\\", "");
                        product.setProps(dObject.getString("props"));
                        product.setPrices(prices);
                    }

                }

                // Requested without a product id; the reply is handled by case 2.
                request(ApiUrls.cartCountsUrl, 1, 2);
                break;
            case 2:
                // Code "-2" is passed over without a message, any code other than "1" and "-2"
                // shows the server's "remsg" as a toast, and every path continues to the login
                // check.
                if (code.equals("1")) {
                    cartCount = data.getString("datalist");
                    System.out.println("num : " + cartCount);

                } else if (code.equals("-2")) {

                } else {
                    showShortToast(data.getString("remsg"));

                }
                request(ApiUrls.checkLoginUrl, 1, 3);

                break;
            case 3:
                // From here on, each onStart requests the cart count again, which replays cases 2,
                // 3 and 4 and runs bindData again.
                needReload = true;

                resultCode = code;

                // The favorite lookup key is "7/" followed by the product id; its reply is handled
                // by case 4.
                request(ApiUrls.favoriteIsExistUrl, 1, 4, "7/" + productId);

                loadingDialog.cancel();
                break;
            case 4:


                // Code "1" means the product is already a favorite and gets the filled icon; any
                // other code gets the empty one.
                if (code.equals("1")) {
                    collectCheckBox
                            .setBackgroundResource(R.drawable.collect);
                } else {
                    collectCheckBox
                            .setBackgroundResource(R.drawable.uncollect);
                }

                // Last step of the load chain; by now product, props, prices, cartCount and the
                // favorite icon are all set.
                bindData();

                break;
            // Handles the favorite toggle reply: the icon follows the code and the server message
            // is shown in either case.
            case 5:
                if (code.equals("1")) {
                    collectCheckBox
                            .setBackgroundResource(R.drawable.collect);
                    showToast(data.getString("remsg"));

                } else {
                    collectCheckBox
                            .setBackgroundResource(R.drawable.uncollect);
                    showToast(data.getString("remsg"));

                }

                break;
            // Same parsing as case 0, used for the cached reply from onCreate; it makes no cache
            // write.
            case 6:
                JSONObject mobj1 = data.getJSONObject("datalist");
                System.out.println(" obj : " + mobj1);
                JSONArray jsonArray1 = null;
                product = new Product();
                product.setShopId(mobj1.getString("shopId")); //商店ID
                product.setShopname(mobj1.getString("shopName")); //店铺名称
                product.setShopType(mobj1.getString("shopType")); //商店类型
                product.setShopLogo(mobj1.getString("shoplogo"));//商店ＬＯＧＯ
                product.setActName(mobj1.getString("title"));//商品名称
                product.setName(mobj1.getString("title"));//商品名称
                product.setBuyEp(mobj1.getString("buyEp"));
                product.setCityArea(mobj1.getString("cityName")); //所在地址
                product.setContent(mobj1.getString("content"));
                product.setEndtime(mobj1.getString("endAt")); //免单结束时间
                product.setExpiry(mobj1.getString("expiry")); //免单有效期限
                product.setModuleId(mobj1.getString("faremoduleid")); //运费模版ID
                product.setFareType(mobj1.getString("faretype"));
                product.setPercent(mobj1.getString("freeEp"));

                product.setMarketPrice(mobj1.getString("marketPrice")); //市场价
                product.setMemberPrice(mobj1.getString("memberPrice"));//会员价
                if (mobj1.isNull("productParam")) {
                    productParams = new String[]{"0"};
                } else {
                    jsonArray1 = mobj1.getJSONArray("productParam");
                    productParams = new String[jsonArray1.length()];
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        productParams[i] = jsonArray1.getString(i);
                    }
                }

                product.setCommentType(mobj1.getString("productType"));
                product.setSales(mobj1.getString("sales"));
                product.setBuyNums("1");

                jsonArray1 = mobj1.getJSONArray("screenshot");
                screenshots = new String[jsonArray1.length()];
                for (int i = 0; i < jsonArray1.length(); i++) {
                    screenshots[i] = jsonArray1.getString(i);
                }
                if (screenshots.length > 0) {
                    product.setIcon(screenshots[0]);
                }
                // Like flag 0, the cached path asks miandanPriceUrl2 for prices; both replies
                // arrive as flag 1.
                request(ApiUrls.miandanPriceUrl2, 1, 1, productId);
                loadingDialog.cancel();
                break;
        }

    }

    /**
     * Fills the views from the static product and then attaches the click listeners. It may run
     * more than once, because every onStart after the first load repeats the chain up to case 4.
     */
    public void bindData() {

        backButton.setOnClickListener(new ProductFreeCloseListener(this));
        // cartCount holds the value from the latest case 2 reply, or "0".
        cartBadge.setText(cartCount);
        collectCheckBox.setOnClickListener(new ProductFreeFavoriteListener(this));

        // 640 is the design height of the images and the second value is the screen width in dp.
        banner.setImages(screenshots, 640, DisplayUtil.pxToDp(context, screenWidth));

        if (!product.getActName().equals(null) && !product.getActName().equals("")) {
            titleView.setText(product.getActName());
        } else {
            titleView.setText("商品详情");
        }


        memberPriceView.setText("￥" + product.getMemberPrice());
        marketPriceView.setText(product.getMarketPrice() + "元");
        // ORs in the strike-through flag so the existing paint flags, such as antialiasing, are
        // kept.
        marketPriceView.getPaint()
                .setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // getString returns the text "null" for a JSON null value, which is why these checks
        // compare with the string "null".
        if (product.getPercent().equals("null")) {
            winningView.setText("0%");
        } else {
            winningView.setText(product.getPercent() + "%");
        }
        // 所在地址
        if (product.getCityArea().equals("null")) {
            cityView.setText("所在地： ");
        } else {
            cityView.setText("所在地：" + product.getCityArea());
        }

        if (product.getSales().equals("null")) {
            salesView.setText("已卖出： 0");
        } else {
            salesView.setText("已卖出：" + product.getSales());
        }
        // Fare type "1" shows that the seller pays postage; any other value shows that the buyer
        // pays.
        if (product.getFareType().equals("1")) {
            postageView.setText("卖家承担");
        } else {
            postageView.setText("买家承担");
        }

        // 店铺
        if (product.getShopname().equals("null")) {
            shopTitleView.setText("");
        } else {
            shopTitleView.setText(product.getShopname());
        }
        // 店铺图片
        ImageLoader.getInstance().displayImage(app.getImageBaseUrl() + product.getShopLogo(), shopImage);
        String props = product.getProps();
        String prices = product.getPrices();
        try {
            // Props equal to "[]" come from case 1 when the product has no properties; otherwise
            // parsePrices pairs each property with its price entry.
            if (!"[]".equals(props)) {
                propPrices = PropertyUtils.parsePrices(props, prices);

                String[] mattrK = new String[propPrices.size()];
                String[] mattrK_Id = new String[propPrices.size()];

                for (int i = 0; i < propPrices.size(); i++) {
                    // Each entry is wrapped in backslash-quote pairs, so Arrays.toString gives
                    // text such as [\"Color:Red\", \"Size:L\"] for attr and [\"12\", \"34\"] for
                    // attrKey.
                    mattrK[i] = "\\\"" + ((ProperPrice) propPrices.get(i)).getPropName() + ":" + ((ProperPrice) propPrices.get(i)).getValueName() + "\\\"";
                    mattrK_Id[i] = "\\\"" + ((ProperPrice) propPrices.get(i)).getValueId() + "\\\"";
                }
                Log.e("ATTR String:", Arrays.toString(mattrK) + "\n" + Arrays.toString(mattrK_Id));
                product.setAttr(Arrays.toString(mattrK));
                product.setAttrKey(Arrays.toString(mattrK_Id));

                // Looks up the price entry whose key is the property string built from propPrices;
                // a missing key throws JSONException, which is printed and leaves priceJson as it
                // was.
                priceJson = new JSONObject(prices)
                        .getJSONObject(PropertyUtils.buildPropertyString(
                                propPrices, true, false));
            } else {
                // With no properties the price entry sits under key "0_0", and an empty price list
                // gives an empty JSONObject; attr and attrKey become empty strings.
                priceJson = "[]".equals(prices) ? new JSONObject() : new JSONObject(prices).getJSONObject("0_0");
                product.setAttr("");
                product.setAttrKey("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        shopCartLayout
                .setOnClickListener(new ProductFreeTabListener(this));
        selectItem
                .setOnClickListener(new ProductFreeSpecDialogListener(this));
        paramsItem.setOnClickListener(new ProductFreeParamsListener(this));

        detailsItem.setOnClickListener(new ProductFreeDetailsListener(this));

        shopButton.setOnClickListener(new ProductFreeShopListener(this));

        appraiseItem.setOnClickListener(new ProductFreeCommentsListener(this));



        touchNowButton
                .setOnClickListener(new ProductFreeSpecDialogLogListener(
                        this));


    }

    /**
     * Dismisses the purchase dialog held in dialog.
     */
    @Override
    public void onPurchaseDialogExit() {
        dialog.dismiss();
    }

    /**
     * 购买
     */
    private void placeOrder() {


        // Wraps the single product in a one-item CartItem for its shop, which is the structure the
        // order screens read from "orderList".
        List list = new ArrayList();
        product.setId(productId);
        product.setBuyNums(product.getBuyNums());
        list.add(product);
        CartItem item = new CartItem();

        item.setShopId(product.getShopId());
        item.setShopName(product.getShopname());
        item.setProducts(list);
        // cartItems is created once in initViews and cleared here before each order, so orderList
        // holds only the item from this placeOrder call.
        cartItems.clear();
        cartItems.add(item);
        Bundle bundle = new Bundle();
        Intent i;

        // Product type "0" goes to EntityCartMakeOrder_Activity and any other type goes to
        // InventedCartMakeOrder_Activity; both get the same bundle.
        if (product.getCommentType().equals("0")) {
            i = new Intent(ProductFree_Activity.this, EntityCartMakeOrder_Activity.class);
        } else {
            i = new Intent(context, InventedCartMakeOrder_Activity.class);
        }
        bundle.putInt("activceType", 4);
        bundle.putString("tgiftep", "0");
        bundle.putString("tbuyep", "0");
        bundle.putString("from", "product");

        // Total price is member price times buy count as a float, so "19.9" and "2" give "39.8"; a
        // member price that is not a number throws NumberFormatException.
        String ss = Float.toString(Float.valueOf(product.getMemberPrice()) * Integer.parseInt(product.getBuyNums()));
        System.out.println(" Float.toString((totalPrice * nums)) : " + ss);

        bundle.putString("tprice", ss);

        bundle.putParcelableArrayList("orderList", (ArrayList) cartItems);


        JSONArray jsonArray = new JSONArray();
        String str = "";
        try {
            System.out.println(" propPrices.size : " + propPrices.size());
            // Copies only k_id, k_title, v_id and v_title from each entry of attrJson's "attr"
            // array. JSONStringer then wraps the copy in one more array, giving text like
            // [[{"k_id":…}]].
            if (propPrices.size() != 0) {
                JSONArray attrArray = attrJson.getJSONArray("attr");
                for (int y = 0; y < attrArray.length(); y++) {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject ms = (JSONObject) attrArray.get(y);

                    System.out.println("k_id_freeclass :" + ms.get("k_id") + "  k_title :" + ms.get("k_title") + " v_id" + ms.get("v_id") + "v_title :" + ms.get("v_title"));
                    jsonObject.put("k_id", ms.get("k_id"));
                    jsonObject.put("k_title", ms.get("k_title"));
                    jsonObject.put("v_id", ms.get("v_id"));
                    jsonObject.put("v_title", ms.get("v_title"));
                    jsonArray.put(y, jsonObject);
                }
                str = new JSONStringer().array().value(jsonArray).endArray().toString();
            } else {
                // Without properties the "prop" extra is the text "[]".
                str = jsonArray.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("string : " + str);
        bundle.putString("prop", str);
        bundle.putInt("activceType", 4);
        i.putExtras(bundle);
        startActivity(i);
        // The dialog is dismissed only after the order activity has been started.
        dialog.dismiss();
    }


    /**
     * Attribute selection passed in by onProductLoaded; placeOrder reads its "attr" array when
     * propPrices is not empty.
     */
    private JSONObject attrJson;

    /**
     * Takes the chosen product, price list and attributes, refreshes the two price labels in a
     * different format from bindData, and places the order at once.
     */
    @Override
    public void onProductLoaded(Product product, List properPrices,
                                JSONObject attr) {
        this.product = product;
        String marketPriceStr, memberPriceStr;
        memberPriceStr = this.product.getMemberPrice();
        marketPriceStr = this.product.getMarketPrice();
        // Both fields must be set before placeOrder, which reads propPrices.size() and attrJson
        // straight away.
        propPrices = properPrices;
        attrJson = attr;


        memberPriceView.setText(memberPriceStr + "元");
        marketPriceView.setText("市场价：" + marketPriceStr + "元");


        placeOrder();
    }


    @Override
    public void onProductUpdated(Product product, List properPrices,
                                 JSONObject attr) {


    }

    @Override
    protected void onStop() {

        // The banner scrolls only while the activity is visible; onStart restarts it.
        banner.stopAutoScroll();
        super.onStop();
    }

    @Override
    protected void onStart() {
        // True only after a full load has passed case 3, so returning to the page refreshes the
        // cart badge through the chain ending in bindData.
        if (needReload) {
            request(ApiUrls.cartCountsUrl, 1, 2);

        }
        banner.startAutoScroll();
        super.onStart();
    }

}
