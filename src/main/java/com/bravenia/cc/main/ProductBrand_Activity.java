/*
 * Shows one product's detail page, fills it through a chain of tagged requests, and hands the
 * selected item either to an order screen or to the cart. onCreate reads the product id and shop
 * type from the launching intent. It then either replays a cached detail JSON through onResponse
 * with tag 7 or requests it with tag 0. Both paths fill the shared product, set up the activity
 * buttons and request prices with tag 1. The price reply runs refreshView and asks for the cart
 * count (tag 3); a successful count asks whether the product is a favorite (tag 5), and that reply
 * refreshes the view again. The callbacks onProductLoaded and onProductUpdated carry back a
 * product with its selected properties and either start an order activity or post the item to the
 * cart with tag 4.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * The third argument of each request call is the tag under which onResponse handles that request's
 * reply, so a new request needs its own tag and a matching case in the switch.
 */
public class ProductBrand_Activity extends DHActivity implements ProductActionListener, ActivityCallback {

	private RelativeLayout changeMessageLayout;
	private RelativeLayout activeLayout;
	private RelativeLayout shopLayout;

	private TextView titleText, shoplistText;
	private CheckBox collectCheck;
	private ImageView returnback;
	private LinearLayout  shopcartLayout;
	private ImageView shoppingcart;
	private BadgeView badge;
	private Button huanhuangbutton, choujiangbutton, duobaobutton, kanjiabutton, temaihuibutton;
	/**
	 * ProperPrice entries for the product's properties. refreshView fills this from props and
	 * prices, the two callbacks replace it, and addToCart reads it to build the prop JSON.
	 */
	public List properPrice;
	/**
	 * Parsed from the dId, hId, kId, mId and tId fields of the detail data; a count above zero
	 * keeps the matching activity button visible and gives it a listener.
	 */
	int didcount, hidcount, kidcount, midcount, tidcount;
	private int activecount;
	private LinearLayout active1, active2;
	private ImageView changemessageimage;//可选信息图标
	private TextView changemessagetext, changemessagetx;//可选信息文字
	String currentTag;
	/**
	 * Set to "1" only in onProductUpdated, which is also the only place that requests tag 4; the
	 * tag 4 reply dismisses cartDialog only when this is "1".
	 */
	private String collect;

	private LinearLayout brandLayout;//第1那个LinearLayout
	private RelativeLayout brand_price;
	private LinearLayout  brand_address_sales;//发货地和销量
	private RelativeLayout youfeilayout;//邮费
	/**
	 * Detail JSON read from CacheManager under productId; when it is present, onCreate replays it
	 * instead of fetching the detail again.
	 */
	private JSONObject cacheBrand;
	private ImageView brand_image;
	DHApplication application;

	/**
	 * Dismissed by addToCart, by the tag 4 reply and by onPurchaseDialogExit.
	 */
	PurchaseDialog cartDialog;
	/**
	 * Never null after a detail load: a missing or null screenshot field gives an empty array.
	 * When there is at least one entry, the first one becomes the product icon.
	 */
	private String[] screenshot;//轮播图数组
	private LinearLayout list_message;
	private LinearLayout brand_makesure;
	private TextView brandhuiyuantext;//会员价
	private TextView brandhuiyuantext_price;//市场价
	private TextView mortgage, brand_gift_price;//保障或赠送
	TextView shopphoneyoufeitext;//邮费
	private TextView suozaiditext, brand_shopaddresstext; //所在地和已卖出
	private Button addcart, sure, nothing, shopbutton;
	TextView youfeiText;


    String productId;

	/**
	 * Static, so it is shared by every instance of this activity; onCreate resets it to "1".
	 */
	public static String flag;
	String pendingKey;
	String shopType;
    List cartItems;

    Product product;
    /**
     * Holds {"0"} when the detail has a null or missing productParam.
     */
    String[] productParams;

    Context activityContext = this;

    /**
     * Result code of the latest cart count reply, or "" until one arrives. Both "" and "-2" make
     * refreshView show 0 on the badge, and "-2" makes onStart ask again.
     */
    String lastResult = "";

	/**
	 * Binds the views and sizes each one with DisplayUtil.scaleForWidth so it follows the screen
	 * width. Only the shop button, the review item and the back icon get listeners here; every
	 * other listener is set once product data has arrived.
	 */
	public void initViews() {
		//Find views from layout
		returnback =(ImageView)findViewById(R.id.return_back);//返回图标
		RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) returnback.getLayoutParams();
		parameters.setMargins(DisplayUtil.scaleForWidth(application, 25), DisplayUtil.scaleForWidth(application, 5), DisplayUtil.scaleForWidth(application, 10), DisplayUtil.scaleForWidth(application, 5));
		parameters.width=DisplayUtil.scaleForWidth(application, 87);
		parameters.height=DisplayUtil.scaleForWidth(application, 35);
		shopcartLayout=(LinearLayout) findViewById(R.id.pro_shopcart);//购物车布局

		shoppingcart=(ImageView)findViewById(R.id.shopping_cart);

		// Badge drawn over the cart icon; refreshView sets its number from the cart count.
		badge = new BadgeView(activityContext,shoppingcart);

		badge.setTextColor(Color.WHITE);
		badge.setTextSize(10);
		badge.setBadgeBackgroundColor(Color.RED);
		badge.setBadgePosition(2);
		badge.setBadgeMargin(20, 5);
		badge.show();

		bannerPager =(Banner_Dh)findViewById(R.id.brandlayout_pager);
		bannerPager.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 640);
		titleCollectLayout=(RelativeLayout) findViewById(R.id.pro_title_collect);//标题和收藏
		titleCollectLayout.getBackground().setAlpha(150);//背景灰色透明 0～255透明度值
		titleText =(TextView)findViewById(R.id.pro_title);//商品名称

		collectCheck=(CheckBox)findViewById(R.id.Check_collect);//收藏

		// Width and height get the same scaled value, so the favorite box stays square.
		collectCheck.getLayoutParams().width=collectCheck.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 52);

		list_message=(LinearLayout)findViewById(R.id.list_message);
		brand_makesure=(LinearLayout) findViewById(R.id.brand_makesure);
		brandhuiyuantext=(TextView)findViewById(R.id.brandhui_yuantext);//填充会员价 货币符号+数值
		brandhuiyuantext_price=(TextView)findViewById(R.id.brandhui_yuantext_price);//填充市场价 货币符号+数值
		brandhuiyuantext_price.getPaint().setFlags(brandhuiyuantext_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
		mortgage=(TextView)findViewById(R.id.mortgage);//保障或赠送
		brand_gift_price=(TextView)findViewById(R.id.brand_gift_price);
		youfeiText =(TextView)findViewById(R.id.brand_youfei);//邮费
		shopphoneyoufeitext=(TextView)findViewById(R.id.shopphone_youfei);//商品详情上的邮费
		suozaiditext=(TextView)findViewById(R.id.suozaidi);//所在地
		brand_shopaddresstext=(TextView)findViewById(R.id.brand_shopaddress);//已卖出

		addcart=(Button)findViewById(R.id.brand_addcart);//提交加入购物车
		sure=(Button)findViewById(R.id.brand_sure);//确定
		nothing=(Button)findViewById(R.id.brand_nothing);
		changeMessageLayout=(RelativeLayout)findViewById(R.id.PSChangemessage);
		paramItem =(Item_Dh)findViewById(R.id.PSparameters);//item_商品参数
		paramItem.setBackC(R.color.white);
		detailsItem =(Item_Dh)findViewById(R.id.PSdetails);//item_图文详情
		detailsItem.setBackC(R.color.white);
		appraiseItem =(Item_Dh)findViewById(R.id.PSBuyApprase);//item_购买评价
		shopbutton=(Button)findViewById(R.id.brand_shopbtn);
		activeLayout=(RelativeLayout)findViewById(R.id.activeBrand);
		shopLayout =(RelativeLayout)findViewById(R.id.brand_shop);//商家布局
		shopLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 110);
		shoplistText=(TextView)findViewById(R.id.brand_shoplist);

		huanhuangbutton = (Button)findViewById(R.id.huanling_button);//换领
		choujiangbutton = (Button)findViewById(R.id.choujiang_button);//抽奖
		duobaobutton = (Button)findViewById(R.id.duobao_button);//夺宝
		kanjiabutton = (Button)findViewById(R.id.kanjia_button);//砍价
		temaihuibutton = (Button)findViewById(R.id.temaihui_button);//特卖会

		active1 = (LinearLayout) findViewById(R.id.active_first);
		active2 = (LinearLayout) findViewById(R.id.active_second);

		changemessageimage =(ImageView) findViewById(R.id.ChangemessageImg);//可选信息图标
		changemessageimage.getLayoutParams().width=DisplayUtil.scaleForWidth(application, 15);
		changemessageimage.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 25);
		changemessagetext=(TextView)findViewById(R.id.ChangemessageText);//可选信息标题
		changemessagetext.getLayoutParams().width=DisplayUtil.scaleForWidth(application, 30);
		changemessagetx=(TextView)findViewById(R.id.ChangemessageTx);//可选信息内容

		brandLayout=(LinearLayout)findViewById(R.id.brand_layout);//第一个线形布局
		brand_price =(RelativeLayout)findViewById(R.id.brand_price);
		LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) brand_price.getLayoutParams();
		layoutParams.height=DisplayUtil.scaleForWidth(application, 90);
		brand_price.setLayoutParams(layoutParams);
		brand_address_sales =(LinearLayout) findViewById(R.id.brand_address_sales);//发货地和销量
		LinearLayout.LayoutParams layoutParams1 =(LinearLayout.LayoutParams) brand_address_sales.getLayoutParams();
		layoutParams1.height=DisplayUtil.scaleForWidth(application, 90);
		brand_address_sales.setLayoutParams(layoutParams1);
		youfeilayout =(RelativeLayout)findViewById(R.id.youfei);//邮费
		LinearLayout.LayoutParams layoutParams2 =(LinearLayout.LayoutParams) youfeilayout.getLayoutParams();
		layoutParams2.height=DisplayUtil.scaleForWidth(application, 90);
		youfeilayout.setLayoutParams(layoutParams2);

		brand_image=(ImageView)findViewById(R.id.brand_image);
		brand_image.getLayoutParams().width=brand_image.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 70);
		//店铺按钮点击监听
        shopbutton.setOnClickListener(new ShopTypeClickListener(ProductBrand_Activity.this));
		//购买评价点击监听
		appraiseItem.setBackC(R.color.white);
		appraiseItem.setOnClickListener(new CommentDetailListener(ProductBrand_Activity.this));
		//		returnback ImageView点击监听
		returnback.setOnClickListener(new ProductBrandFinishListener(ProductBrand_Activity.this));
	}

	/**
	 * Loads the cached detail if there is one; otherwise it fetches the detail from
	 * ApiUrls.mProInfoUrl. Either way the same tag chain follows, ending in refreshView.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// initViews sizes every view through application, so application must be assigned before initViews
		// runs.
		setContentView(R.layout.activity_product_brand);
		this.application = (DHApplication) getApplicationContext();
		//		获取本地屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
        // The static flag is reset on every creation, whatever another instance left in it.
        flag="1";
		initViews();
        //		Obtain productId  shopType from intent
        Intent intent = getIntent();
        productId = intent.getStringExtra("id");
        shopType = intent.getStringExtra("shopType");
        System.out.println("shopType: "+shopType+" id : "+productId);
		// The tag 0 reply stores the detail under this same productId key, so a second visit
		// within the cache lifetime takes the tag 7 path.
		cacheBrand = CacheManager.getInstance(activityContext).getAsJSONObject(productId);
        Log.d("-*-///", "" + cacheBrand);
		//		Cache exists or not
		if (cacheBrand != null) {
			try {
				// Tag 7 parses the cached object the same way tag 0 does, but it wires the
				// Shortcut listener variants and does not write the cache again.
				onResponse(cacheBrand, "1", 7);
			} catch (JSONException e) {
				e.printStackTrace();
				// A cached object that lacks a required field makes getJSONObject or getString
				// throw, and the detail is then fetched from the server as if there were no cache.
				request(ApiUrls.mProInfoUrl, 1, 0, productId);
			}
		} else {
			request(ApiUrls.mProInfoUrl, 1, 0, productId);
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// On the first start lastResult is still "", so nothing is requested. After a "-2" count
		// reply, the count is asked again each time the page comes back to the foreground.
		if (lastResult.equals("-2")) {
			request(ApiUrls.cartCountsUrl, 1,
					3);
		}
		bannerPager.startAutoScroll();
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The banner scrolls on its own only between onStart and onStop.
		bannerPager.stopAutoScroll();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The timer exists only for products whose productType is "1", so it can be null here.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onResponse(JSONObject object, String result, int tag) throws JSONException {
		String remsg;

		JSONObject data;
		// Tags: 0 is the fresh detail, 7 the cached detail, 1 prices and props, 3 the cart count,
		// 5 the favorite check, 6 the favorite toggle and 4 the add-to-cart result.
		switch (tag) {
			case 0:
				/*第一次获取商品详细信息完成*/
				CacheManager.getInstance(activityContext).put(productId, object, 120);
				data = object.getJSONObject("datalist");
				product = new Product();
                // Every product starts with a buy count of "1"; addToCart multiplies the member
                // price by this count.
                product.setBuyNums("1");
				product.setId(productId);
				product.setBuyEp(data.getString("buyEp"));
				product.setArea(data.getString("cityName"));
				product.setContent(data.getString("content"));
				product.setDid(data.getString("dId"));
				product.setHid(data.getString("hId"));
				product.setKid(data.getString("kId"));
				product.setMid(data.getString("mId"));
				product.setTid(data.getString("tId"));
				product.setExpiry(data.getString("expiry"));
				product.setModuleId(data.getString("faremoduleid"));
				product.setFareType(data.getString("faretype"));
				product.setGiftEp(data.getString("giftEp"));
				product.setMarketPrice(data.getString("marketPrice"));
				product.setMemberPrice(data.getString("memberPrice"));
                // isNull is true both for a missing key and for a JSON null, so either one gives
                // the placeholder {"0"}.
                if(data.isNull("productParam")){
                    productParams = new String[]{"0"};
                }else {
                    JSONArray productParamsJson = data.getJSONArray("productParam");
                    productParams = new String[productParamsJson.length()];
                    for(int i=0;i<productParamsJson.length();i++){
                        productParams[i] = productParamsJson.getString(i);
                    }
                }
				product.setCommentType(data.getString("productType"));
				product.setSales(data.getString("sales"));
				product.setShopId(data.getString("shopId"));
				product.setShopname(data.getString("shopName"));
				product.setShopType(data.getString("shopType"));
				product.setShopLogo(data.getString("shoplogo"));
				product.setPopularity(data.getString("showcount"));
				product.setName(data.getString("title"));
				if(!data.isNull("screenshot")){
					JSONArray screenshotJson = data.getJSONArray("screenshot");
					screenshot = new String[screenshotJson.length()];
					for (int i = 0; i < screenshotJson.length(); i++) {
						screenshot[i] = screenshotJson.getString(i);
					}
					if (screenshot.length > 0) {
						product.setIcon(screenshot[0]);
					}
				}else {
					screenshot = new String[0];
				}
				// Each id field must hold an integer. For example, dId "2" with the other four "0"
				// gives activecount 2 and both sums 0. Both rows are hidden while the activity
				// layout stays visible, and only the snatch button keeps a listener.
				didcount = Integer.parseInt(product.getDid());
				hidcount = Integer.parseInt(product.getHid());
				kidcount = Integer.parseInt(product.getKid());
				midcount = Integer.parseInt(product.getMid());
				tidcount = Integer.parseInt(product.getTid());
				activecount = didcount + hidcount + kidcount
						+ midcount + tidcount;
				// The first row is hidden when the hId and kId counts are both zero, and the
				// second row when the mId and tId counts are both zero.
				int activecount1 = hidcount + kidcount;
				int activecount2 = midcount + tidcount;
				if (activecount2 == 0) {
					active2.setVisibility(View.GONE);
				}
				if (activecount1 == 0) {
					active1.setVisibility(View.GONE);
				}
				if (activecount == 0) {
					activeLayout.setVisibility(View.GONE);
				} else {
					activeLayout.setVisibility(View.VISIBLE);
					// A button whose count is zero is hidden rather than left without a listener.
					if (didcount > 0) {
						duobaobutton
								.setOnClickListener(new ProductSnatchListener(
										ProductBrand_Activity.this));
					} else {
						duobaobutton.setVisibility(View.GONE);
					}
					if (hidcount > 0) {
						huanhuangbutton
								.setOnClickListener(new ProductRedemptionListener(
										ProductBrand_Activity.this));
					} else {
						huanhuangbutton.setVisibility(View.GONE);
					}
					if (kidcount > 0) {
						kanjiabutton
								.setOnClickListener(new ProductBargainListener(
										ProductBrand_Activity.this));
					} else {
						kanjiabutton.setVisibility(View.GONE);
					}
					if (midcount > 0) {
						choujiangbutton
								.setOnClickListener(new ProductFreeListener(
										ProductBrand_Activity.this));
					} else {
						choujiangbutton.setVisibility(View.GONE);
					}
					if (tidcount > 0) {
						temaihuibutton
								.setOnClickListener(new ProductSpecialListener(
										ProductBrand_Activity.this));
					} else {
						temaihuibutton.setVisibility(View.GONE);
					}
				}
				// The price request comes only after product exists, because its reply writes
				// props and prices into product.
				request(ApiUrls.proPriceUrl, 1, 1, productId);
				break;
			case 7:
				/* 从缓存读取的商品详细信息*/
                JSONObject completedata = object.getJSONObject("datalist");
                product = new Product();
                product.setBuyNums("1");
                product.setId(productId);
                product.setBuyEp(completedata.getString("buyEp"));
                product.setArea(completedata.getString("cityName"));
                product.setContent(completedata.getString("content"));
                product.setDid(completedata.getString("dId"));
                product.setHid(completedata.getString("hId"));
                product.setKid(completedata.getString("kId"));
                product.setMid(completedata.getString("mId"));
                product.setTid(completedata.getString("tId"));
                product.setExpiry(completedata.getString("expiry"));
                product.setModuleId(completedata.getString("faremoduleid"));
                product.setFareType(completedata.getString("faretype"));
                product.setGiftEp(completedata.getString("giftEp"));
                product.setMarketPrice(completedata.getString("marketPrice"));
                product.setMemberPrice(completedata.getString("memberPrice"));
                if(completedata.isNull("productParam")){
                    productParams = new String[]{"0"};
                }else{
                    JSONArray productParamsJson = completedata.getJSONArray("productParam");
                    productParams = new String[productParamsJson.length()];
                    for(int i=0;i<productParamsJson.length();i++){
                        productParams[i] = productParamsJson.getString(i);
                    }
                }
                product.setCommentType(completedata.getString("productType"));
                product.setSales(completedata.getString("sales"));
                product.setShopId(completedata.getString("shopId"));
                product.setShopname(completedata.getString("shopName"));
                product.setShopType(completedata.getString("shopType"));
                product.setShopLogo(completedata.getString("shoplogo"));
                product.setPopularity(completedata.getString("showcount"));
                product.setName(completedata.getString("title"));
				if(!completedata.isNull("screenshot")){
				JSONArray screenshotJson = completedata.getJSONArray("screenshot");
                screenshot = new String[screenshotJson.length()];
                for (int i = 0; i < screenshotJson.length(); i++) {
                    screenshot[i] = screenshotJson.getString(i);
                }
				}else {
					screenshot = new String[0];
				}
				System.out.println("product name :  "+completedata.getString("title"));
                if (screenshot.length > 0) {
                    product.setIcon(screenshot[0]);
                }
                didcount = Integer.parseInt(product.getDid());
                hidcount = Integer.parseInt(product.getHid());
                kidcount = Integer.parseInt(product.getKid());
                midcount = Integer.parseInt(product.getMid());
                tidcount = Integer.parseInt(product.getTid());
                activecount = didcount + hidcount + kidcount
                        + midcount + tidcount;
                int activecount3 = hidcount + kidcount;
                int activecount4 = midcount + tidcount;
                if (activecount4 == 0) {
                    active2.setVisibility(View.GONE);
                }
                if (activecount3 == 0) {
                    active1.setVisibility(View.GONE);
                }
                if (activecount == 0) {
                    activeLayout.setVisibility(View.GONE);
                } else {
                    activeLayout.setVisibility(View.VISIBLE);
                    if (didcount > 0) {
                        // The cached path attaches the Shortcut variants of the five activity
                        // listeners.
                        duobaobutton
                                .setOnClickListener(new ProductSnatchShortcutListener(
                                        ProductBrand_Activity.this));
                    } else {
                        duobaobutton.setVisibility(View.GONE);
                    }
                    if (hidcount > 0) {
                        huanhuangbutton
                                .setOnClickListener(new ProductRedemptionShortcutListener(
                                        ProductBrand_Activity.this));
                    } else {
                        huanhuangbutton.setVisibility(View.GONE);
                    }
                    if (kidcount > 0) {
                        kanjiabutton
                                .setOnClickListener(new ProductBargainShortcutListener(
                                        ProductBrand_Activity.this));
                    } else {
                        kanjiabutton.setVisibility(View.GONE);
                    }
                    if (midcount > 0) {
                        choujiangbutton
                                .setOnClickListener(new ProductFreeShortcutListener(
                                        ProductBrand_Activity.this));
                    } else {
                        choujiangbutton.setVisibility(View.GONE);
                    }
                    if (tidcount > 0) {
                        temaihuibutton
                                .setOnClickListener(new ProductSpecialShortcutListener(
                                        ProductBrand_Activity.this));
                    } else {
                        temaihuibutton.setVisibility(View.GONE);
                    }
                }
                System.out.println("abc........");
                request(ApiUrls.proPriceUrl, 1, 1, productId);
				break;
			case 1:
				//	价格及属性详情完成
				if(result.equals("1")){
					JSONObject dataprice = object.getJSONObject("datalist");
					String prices=dataprice.getString("prices");
					System.out.println(" string : "+prices);
					// Every backslash is removed so refreshView can parse prices as JSON; for
					// example {\"0_0\":{...}} becomes {"0_0":{...}}.
					String endString = prices.replace("\\","");
					String props = dataprice.getString("props");
					product.setProps(props);
					product.setPrices(endString);
					System.out.println("endString : "+endString);
				}

				//再执行获取购物车商品数量
				refreshView();//刷新当前商品详细界面
				// Asking for the cart count here starts the rest of the chain: count, then
				// favorite check, then a second refreshView.
				request(ApiUrls.cartCountsUrl, 1,
						3);
				break;
			case 6:
				//收藏结果
				if(result.equals("1")){
					collectCheck.setBackgroundResource(R.drawable.collect);//已收藏
					showToast(object.getString("remsg"));
				}else {
					collectCheck.setBackgroundResource(R.drawable.uncollect);
					showToast(object.getString("remsg"));
				}
				break;
			case 5:
				//存在
				if(result.equals("1")){
					String recode = object.getString("recode");
					System.out.println("recode: "+recode);
					collectCheck.setBackgroundResource(R.drawable.collect);//已收藏
				}else {
					System.out.println("未收藏");
					collectCheck.setBackgroundResource(R.drawable.uncollect);
				}
				refreshView();//刷新当前商品详细界面
				break;
			case 3:
				//	获取购物车商品数量完成
				lastResult = result;
				if(result.equals("1")){
                    cartCount=object.getString("datalist");
					System.out.println("num : "+cartCount);
					// The favorite check is requested only after a successful count, with "1/"
					// followed by the product id as its parameter.
					request(ApiUrls.favoriteIsExistUrl, 1, 5, "1" + "/" + productId);
				}else if(result.equals("-2")){
					cartCount="0";
				}else {
					showShortToast(object.getString("remsg"));
				}
				break;
			case 4:
				//选择属性提交加入购物车完成
				if (result.equals("1")) {
					remsg = object.getString("remsg");
					Toast.makeText(activityContext,remsg, Toast.LENGTH_SHORT).show();
					request(ApiUrls.cartCountsUrl, 1, 3);
				} else {
					remsg = object.getString("remsg");
					Toast.makeText(activityContext,remsg, Toast.LENGTH_SHORT).show();
				}
				if(collect.equals("1")){
					cartDialog.dismiss();
				}
				break;
			default:
				break;
		}

	}

    int screenWidth;
    private Banner_Dh bannerPager;
    private Item_Dh paramItem;
    private Item_Dh detailsItem;
    private Item_Dh appraiseItem;
    private RelativeLayout titleCollectLayout;
    /**
     * Text of the badge; it stays "0" until a count reply with result "1" arrives.
     */
    private String cartCount="0";

	/**
	 * Runs after the price reply and again after the favorite check, so it must give the same
	 * result when repeated. It sets texts and listeners again, recreates cartItems and replaces
	 * any running countdown.
	 */
	public void refreshView() {
		// The logo URL is the application's image base URL followed by the shop logo path from the
		// detail.
		ImageLoader.getInstance().displayImage(new StringBuilder().append(application.getImageBaseUrl()).append(product.getShopLogo()).toString(), brand_image);//商家logo
		// shopType comes from the launching intent. "1" shows the buyEp amount as deductible; any
		// other value shows giftEp as a gift.
		if (shopType.equals("1")) {
			mortgage.setText("可抵");
			brand_gift_price.setText(product.getBuyEp());
		} else {
			mortgage.setText("赠送");
			brand_gift_price.setText(product.getGiftEp());
		}
		// The badge shows 0 until a count reply with result "1" has filled cartCount.
		if (lastResult.equals("") || lastResult.equals("-2")) {
			badge.setText("0");
		} else {
			badge.setText(cartCount);//标记购物车商品数量
		}

		shopcartLayout.setOnClickListener(new ProductBrandBuyListener(ProductBrand_Activity.this));
		//设置收藏按钮点击事件
		collectCheck.setOnClickListener(new ProductBrandFavoriteListener(ProductBrand_Activity.this));
		// An empty product name falls back to a generic title.
		if (product.getName().equals(null) || product.getName().equals("")) {
			titleText.setText("商品详情");
		}else  //商品名称赋值
		{titleText.setText(product.getName());
		}


		paramItem.setView(R.string.product_param);// 商品参数
		detailsItem.setView(R.string.product_detail);//图文详情
		appraiseItem.setView(R.string.product_buyersevaluation);//购买评价


        // cartItems is recreated on every refresh. addToCart replaces its content and passes it to the
        // order activity as a Parcelable list, so it must stay an ArrayList.
        cartItems = new ArrayList <>();

		// 640 is passed as a size argument together with the screen width converted from pixels to
		// dp.
		bannerPager.setImages(screenshot, 640, DisplayUtil.pxToDp(activityContext, screenWidth));

		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) brand_makesure.getLayoutParams();
		layoutParams3.height = DisplayUtil.scaleForWidth(application, 100);
		brand_makesure.setPadding(DisplayUtil.scaleForWidth(application, 40), DisplayUtil.scaleForWidth(application, 10),
				DisplayUtil.scaleForWidth(application, 40), DisplayUtil.scaleForWidth(application, 10));
		brand_makesure.setLayoutParams(layoutParams3);
		shoplistText.setText(product.getShopname());//店铺名称

		// When productType is "1", a countdown runs instead of the shipping text. Expiry is
		// multiplied by 1000, so 90 becomes 90000, with 1000 as the second argument. Any earlier
		// timer is cancelled first, because this method runs twice per load.
		if (product.getCommentType().equals("1")) {//倒计时
			long timeStemp = Long.parseLong(product.getExpiry());
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new ProductBrandCountDownTimer(ProductBrand_Activity.this, timeStemp*1000, 1000);
			countDownTimer.start();
		} else if (product.getFareType().equals("1")) {
			shopphoneyoufeitext.setText("卖家承担");
		} else {
			shopphoneyoufeitext.setText("买家承担");
		}
		String marketPrice = product.getMarketPrice();//市场价
		String memberPrice = product.getMemberPrice();//会员价
		// The member price gets a currency sign and the market price does not; the market price is
		// struck through by initViews.
		brandhuiyuantext.setText("￥" + memberPrice + "元");
		brandhuiyuantext_price.setText(marketPrice + "元");
		brand_shopaddresstext.setText("已卖出：" + product.getSales());
		suozaiditext.setText("所在地：" + product.getArea());

		String props=product.getProps();
		String prices=product.getPrices();
		try {
			// A props value of "[]" means the product has no options. Its single price entry is
			// then read under the key "0_0", and attr and attrKey are left empty.
			if (!"[]".equals(props)) {
				properPrice = PropertyUtils.parsePrices(props, prices);
				String[] attr = new String[properPrice.size()];
				String[] attrKey = new String[properPrice.size()];
				for (int i = 0; i < properPrice.size(); i++) {
					// Each entry is wrapped in a backslash and a quote. For one property named
					// Color with value Red and id 12, attr becomes [\"Color:Red\"] and attrKey
					// becomes [\"12\"].
					attr[i] = "\\\"" + ((ProperPrice) properPrice.get(i)).getPropName() + ":" + ((ProperPrice) properPrice.get(i)).getValueName() + "\\\"";
					attrKey[i] = "\\\"" + ((ProperPrice) properPrice.get(i)).getValueId() + "\\\"";
				}
				Log.e("ATTR String:",Arrays.toString(attr) + "\n"+Arrays.toString(attrKey));
				product.setAttr(Arrays.toString(attr));
				product.setAttrKey(Arrays.toString(attrKey));
				// Looks up the price entry for the current property combination, whose key
				// PropertyUtils.buildPropertyString builds from properPrice.
				priceJson = new JSONObject(prices).getJSONObject(PropertyUtils.buildPropertyString(properPrice, true, false));
			} else {
				priceJson = new JSONObject(prices).getJSONObject("0_0");
				product.setAttr("");
				product.setAttrKey("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		changemessagetx.setText("选择：颜色、尺码、分类...");

		// These listeners are set only here, so they work once product data has been shown.
		paramItem.setOnClickListener(new ProductParamsListener(ProductBrand_Activity.this));
		detailsItem.setOnClickListener(new ProductBrandDetailListener(ProductBrand_Activity.this));//图文详情跳转

		addcart.setOnClickListener(new ProductBuyDialogListener(this));
		sure.setOnClickListener(new ProductPriceDialogListener(this));
		changeMessageLayout.setOnClickListener(new ProductCartDialogListener(ProductBrand_Activity.this));
	}

	/**
	 * Price entry for the current property combination, or null until refreshView finds one; the
	 * callbacks receive a priceJson argument but do not store it.
	 */
	JSONObject priceJson = null;

	ProductBrandCountDownTimer countDownTimer;

	/**
	 * Nothing needs doing when this callback fires.
	 */
	@Override
	public void onReady() {
	}

	/**
	 * Takes the product and properties passed back, updates the price, gift and option texts, and
	 * then goes straight to the order screen through addToCart.
	 */
	@Override
	public void onProductLoaded(Product product, List properPrice, JSONObject priceJson) {
		this.product = product;
		this.properPrice = properPrice;
		String memberPrice = product.getMemberPrice();//会员价
		String marketPrice = product.getMarketPrice();//市场价
		brandhuiyuantext.setText(memberPrice + "元");
		brandhuiyuantext_price.setText("市场价：" + marketPrice + "元");
		// Unlike refreshView, this always shows buyEp followed by "EP", whatever the shop type.
		brand_gift_price.setText(product.getBuyEp() + "EP");
		if(product.getAttr().equals("")){
			changemessagetx.setText("没有可选属性信息");
		}else {
			System.out.println("product.getAttr() :"+product.getAttr());
			// Removes brackets, quotes and backslashes from the stored attr, so [\"Color:Red\"] is
			// shown as Color:Red.
			String attr = product.getAttr().replace("[","").replace("]","").replace("\"","").replace("\\","");
			changemessagetx.setText("选择："+attr);
		}

		addToCart();

		// The shipping text is cleared once an order is being made.
		shopphoneyoufeitext.setText("");//运费
	}

    /**
     * Builds a one-product CartItem, packs the totals, the order list and the selected properties
     * into a Bundle, starts the order activity and dismisses the dialog.
     */
    private void addToCart() {
        product.setId(productId);
        product.setBuyNums(product.getBuyNums());
        List products = new ArrayList();
        products.add(product);
        CartItem cartItem = new CartItem();
        cartItem.setShopId(product.getShopId());
        cartItem.setShopName(product.getShopname());
        cartItem.setProducts(products);
        // cartItems is cleared before each use, so the order list always holds exactly this one
        // CartItem.
        cartItems.clear();
        cartItems.add(cartItem);
        Intent intent;
        Bundle bundle = new Bundle();
        // getString returns a JSON null as the text "null", so that case and an empty value are
        // both sent as "0".
        if (!product.getGiftEp().equals("null") && !product.getGiftEp().equals("")) {
            bundle.putString("tgiftep", product.getGiftEp());
        } else {
            bundle.putString("tgiftep", "0");
        }
        if (!product.getBuyEp().equals("null") && !product.getBuyEp().equals("")) {
            bundle.putString("tbuyep", product.getBuyEp());
        } else {
            bundle.putString("tbuyep", "0");
        }
        // Member price times buy count, e.g. "12.5" and "3" give 37.5, which is sent as "37.5"; a
        // non-numeric value in either field throws.
        double unitPrice = Double.valueOf(product.getMemberPrice()) * Integer.parseInt(product.getBuyNums());
        bundle.putString("tprice", unitPrice + "");
        // productType "0" goes to the entity order screen with activceType 0; every other type
        // goes to the invented order screen.
        if (product.getCommentType().equals("0")) {
            intent = new Intent(activityContext, EntityCartMakeOrder_Activity.class);
            bundle.putInt("activceType", 0);
        } else {
            intent = new Intent(activityContext, InventedCartMakeOrder_Activity.class);
        }
        bundle.putString("from", "product");
        // refreshView creates cartItems as an ArrayList, which is why this cast holds.
        bundle.putParcelableArrayList("orderList", (ArrayList <? extends Parcelable>) cartItems);
        JSONArray jsonArray = new JSONArray();
        String prop = "";

        try {
            // One JSON object with the k_id, k_title, v_id and v_title fields is built per
            // property. For a product without options, prop stays "".
            if (!("[]".equals(product.getProps()))) {
                for (int i = 0; i < properPrice.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("k_id", ((ProperPrice) properPrice.get(i)).getPropId());
                    jsonObject.put("k_title", ((ProperPrice) properPrice.get(i)).getPropName());
                    jsonObject.put("v_id", ((ProperPrice) properPrice.get(i)).getValueId());
                    jsonObject.put("v_title", ((ProperPrice) properPrice.get(i)).getValueName());
                    System.out.println(((ProperPrice) properPrice.get(i)).getPropId());
                    jsonArray.put(i, jsonObject);
                }
                // The JSONStringer wraps jsonArray in an outer array, so prop looks like
                // [[{"k_id":...,"v_id":...}]].
                prop = new JSONStringer().array().value(jsonArray).endArray().toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("prop", prop);
        intent.putExtras(bundle);
        startActivity(intent);
        // The order screen is started before the dialog is dismissed.
        cartDialog.dismiss();
    }

    /**
     * Stores the product and properties passed back and posts them to the cart; the tag 4 reply
     * then updates the badge and closes the dialog.
     */
    @Override
	public void onProductUpdated(Product product, List properPrice, JSONObject priceJson) {
		this.product = product;
		this.properPrice = properPrice;
		/*提交加入购物车*/
        request(ApiUrls.addToCartUrl, 2, 4, PropertyUtils.encodePurchase(this.product, properPrice, 0));
		// Marks that a cart submission is pending, which lets the tag 4 reply dismiss cartDialog.
		collect="1";
	}

	/**
	 * Closes the page when this callback fires.
	 */
	@Override
	public void onBack(){
		finish();
	}

	/**
	 * Closes the purchase dialog without doing anything else.
	 */
	@Override
	public void onPurchaseDialogExit(){
        cartDialog.dismiss();
	}

}
