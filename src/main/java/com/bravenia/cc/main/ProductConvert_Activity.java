/*
 * Shows one product's purchase page: prices, free-order odds or point discount, shipping text,
 * banner images and a countdown, with actions to favorite it, open its parameters or comments, and
 * open a purchase dialog. Loading runs as a chain of requests through onResponse: product info
 * (code 0, or cached data replayed as code 6), then prices (1), screenshots (2), login status (3)
 * and favorite status (5). Only code 5 fills the views, through bindProductInfo, and closes the
 * loading dialog. initViews must run before this chain, because the handlers write to the views it
 * finds. The login status, favorite state, product and chosen price row are fields that the click
 * listeners read later.
 */
package com.bravenia.cc.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.Comment_Detail_Activity;
import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品免单领取
 */
public class ProductConvert_Activity extends DHActivity implements ProductActionListener,ActivityCallback{
	Context context = this;
	private Button sureButton;
	
	//判断该商品是否收藏
	private String favoriteState;
	private LinearLayout contentLayout;
	/**
	 * Login status stored by response code 3; "-2" sends clicks to the login screen and makes
	 * onReady do nothing.
	 */
	String status;
	private LinearLayout makeSureLayout;
	
	/**
	 * Static, so one Product is shared by every instance of this activity; initViews replaces it
	 * and the response handlers fill it field by field.
	 */
	static Product product;
	/**
	 * Price row chosen in bindProductInfo; the SKU listener copies its market, member, gift and
	 * buy point values and its skus into the product.
	 */
	JSONObject priceJson = null;
	/**
	 * Parameter strings from productParam; a missing list is stored as the single entry "0".
	 */
	String[] productParams;
    String remark;
	DHApplication application;
	
	ProgressDialog loadingDialog;
	List selectedAttrs;//已选的属性  
	
	String productId;
	private Banner_Dh banner;
	private TextView cityView;
	
	private Item_Dh changeItem;
	private Item_Dh parameterItem;
	private Item_Dh productItem;
	private Item_Dh appraiseItem;
	private Item_Dh rulesItem;
	
	private Title_Dh titleBar;
	
	/**
	 * Cached product response read in onCreate; when present it is replayed as code 6 instead of
	 * requesting code 0.
	 */
	private JSONObject cachedJson;
	
	private LinearLayout listLayout;
	
	private RadioGroup radioGroup;
	
	/**
	 * Created while the activity's fields are initialised, so it holds this activity before
	 * onCreate runs.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new ProductConvertCheckedListener(this);
	
	/**
	 * 购买模式，1：显示免单中奖率，其他：显示积分抵现
	 */
	static int pointMode=1;
	
	PurchaseDialog loadingPopup;
	
	/**
	 * Set to "1" in onCreate and by the single radio, and to "2" by the buy-now radio; public
	 * static, so other classes can read it.
	 */
	public static String convertType;

	RadioButton singleRadio;
	RadioButton forNowRadio;
	private TextView ruleLabel;
	
	/**
	 * 网络图片展示地址     Banner
	 */
	private String[] screenshots;
	private TextView memPriceView;
	private TextView marketPriceView;
	private TextView giftPriceView;
	private TextView hotView;
	private TextView youFeiPriceView;
	TextView youFeeView;
	TextView feeBearerView;
	private TextView countdownView;
	private ProductConvertCountDownTimer countDownTimer;
	/**
	 * Replaced on each bind when the product has properties; public static, so it is shared across
	 * instances.
	 */
	public static List properPrices;
	/**
	 * Set at the end of onCreate and read in case 2 when the banner gets its images.
	 */
	private int screenWidth;
	
	/**
	 * 初始化控件
	 */
	@SuppressLint("InflateParams")
	public void initViews() {
		
		//初始化TitleBar空间和数据
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		// A fresh Product each time the views are set up; because the field is static, this also
		// replaces the one any other instance was using.
		product = new Product();
		// Inflated with no parent, so the views below must be looked up in singlesRules itself;
		// they join the activity's view tree only at the addView call further down.
		View singlesRules = LayoutInflater.from(context).inflate(R.layout.activity_productfornow, null);
		//顶部单选按钮
		banner = (Banner_Dh) findViewById(R.id.snglefornowlayout_pager);
		radioGroup = (RadioGroup) findViewById(R.id.sngle_radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		singleRadio = (RadioButton) findViewById(R.id.radio_sngle);
		forNowRadio = (RadioButton) findViewById(R.id.radio_fornow);
		contentLayout = (LinearLayout) findViewById(R.id.sngle_linear);
		
		listLayout = (LinearLayout) singlesRules.findViewById(R.id.Fornowlist_message);
		memPriceView = (TextView) singlesRules.findViewById(R.id.Fornowmem_price);
		marketPriceView = (TextView) singlesRules.findViewById(R.id.Fornowmar_priced);
		giftPriceView = (TextView) singlesRules.findViewById(R.id.Fornowgift_price);
		hotView = (TextView) singlesRules.findViewById(R.id.Fornowhot);
		youFeiPriceView = (TextView) singlesRules.findViewById(R.id.FornowYouFei_price);
		sureButton = (Button) singlesRules.findViewById(R.id.Fornowsure);
		cityView = (TextView) singlesRules.findViewById(R.id.Fornowcity);
		feeBearerView = (TextView) singlesRules.findViewById(R.id.FornowYouFei_pricedd);
		youFeeView = (TextView) singlesRules.findViewById(R.id.FornowYouFei);
		makeSureLayout = (LinearLayout) singlesRules.findViewById(R.id.Fornowmakesure);
		ruleLabel = (TextView) singlesRules.findViewById(R.id.Fornowgift);
		countdownView = (TextView) singlesRules.findViewById(R.id.Fornowcountdown);
		// From here the inflated layout sits inside contentLayout, so the fields found above are
		// the views that show on screen.
		contentLayout.addView(singlesRules);
		
		//Item
		changeItem = (Item_Dh) singlesRules.findViewById(R.id.Fornow_Changemessage);
		changeItem.setBackC(R.color.gray_item_dh);
		parameterItem = (Item_Dh) singlesRules.findViewById(R.id.Fornow_parameter);
		parameterItem.setBackC(R.color.gray_item_dh);
		appraiseItem = (Item_Dh) singlesRules.findViewById(R.id.Fornow_BuyApprase);
		appraiseItem.setBackC(R.color.gray_item_dh);
		rulesItem = (Item_Dh) singlesRules.findViewById(R.id.Fornow_rules);
		rulesItem.setBackC(R.color.gray_item_dh);
		productItem  = (Item_Dh) singlesRules.findViewById(R.id.Fornow_product);
		productItem.setBackC(R.color.gray_item_dh);
		
		//买家评价
		appraiseItem.setOnClickListener(new ProductConvertCommentListener(this));
	}

	

	/**
	 * 初始化页面数据
	 */
	public void bindProductInfo() {

	/*----------------------------------------------转换界面--------------------------------------------------*/		
		//产品信息
		changeItem.setView(R.string.product_information);
		changeItem.setArrow(R.drawable.tab_more);
		// The arrow's width and height go through DisplayUtil.scaleForWidth, like the layout sizes
		// set later in bindProductInfo.
		changeItem.setArrowSize(DisplayUtil.scaleForWidth(application, 55), DisplayUtil.scaleForWidth(application, 42));
		
		//商品参数
		parameterItem.setView(R.string.product_detail);
		
		//免单规则
		rulesItem.setView(R.string.product_singleRules);
		
		//买家评价
		appraiseItem.setView(R.string.product_buyersevaluation);
		
		//商品详情
		productItem.setView(R.string.product_detail);
		
		//标题栏收藏状态
		if (favoriteState.equals("1")) {
			// favoriteState must be non-null here; "1" gives the already-collected title action,
			// and any other value gives the collect action.
			titleBar.configureWithFunc(this, 0, R.string.product_detail, R.string.already_collect);
		} else {
			titleBar.configureWithFunc(this, 0, R.string.product_detail, R.string.collect);
		}
		
		//底部布局尺寸
		listLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 800);
		 // The cast requires makeSureLayout's parent to be a LinearLayout; setLayoutParams at the
		 // end applies the new height and top margin.
		 LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) makeSureLayout.getLayoutParams();
		 layoutParams.height=DisplayUtil.scaleForWidth(application, 100);
		 layoutParams.setMargins(0, DisplayUtil.scaleForWidth(application, 100), 0,0);
		 makeSureLayout.setPadding(DisplayUtil.scaleForWidth(application, 40), DisplayUtil.scaleForWidth(application, 10), DisplayUtil.scaleForWidth(application, 40), DisplayUtil.scaleForWidth(application, 10));
		 makeSureLayout.setLayoutParams(layoutParams);
		 // A new empty list on every bind, so earlier selections do not carry over.
		 selectedAttrs = new ArrayList();
		 
			//设置市场价和会员价
	        if(product.getInitprice().equals("null")){
	        	// On Android, getString on a JSON null yields the text "null", so these fields are
	        	// compared to that string; a missing initprice shows 0元, otherwise the member
	        	// price is shown.
	        	memPriceView.setText("0元");
	        }else{
		        memPriceView.setText(product.getMemberPrice()+"元");
	        }
	        String mprice = product.getMarketPrice();
	        marketPriceView.setText(mprice+"元");
	        
	        //设置抽奖和E币
	        if(pointMode == 1){
	        	// With pointMode 1 the label shows the free-order rate and the rules item stays
	        	// visible; any other mode shows the maximum point discount and hides the rules
	        	// item. A missing value leaves only the unit, " %" or " EP".
	        	if(product.getPercent().equals("null")){
		        	giftPriceView.setText(" %");
		        	ruleLabel.setText("免单中奖率：");
		        	rulesItem.setVisibility(View.VISIBLE);
		        }else{
		        	giftPriceView.setText(product.getPercent()+"%");
		        	ruleLabel.setText("免单中奖率：");
		        	rulesItem.setVisibility(View.VISIBLE);
		        }
	        }else{
	        	if(product.getBuyEp().equals("null")){
		        	giftPriceView.setText(" EP");
		        	rulesItem.setVisibility(View.GONE);
		        	ruleLabel.setText("最多积分抵现：");
		        }else{
		        	giftPriceView.setText(product.getBuyEp()+"EP");
		        	rulesItem.setVisibility(View.GONE);
		        	ruleLabel.setText("最多积分抵现：");
		        }
	        }
	        
	        //设置购买人气
	        if(product.getPopularity().equals("null")){
	        	hotView.setText("人气：  ");
	        }else{
	        	hotView.setText("人气："+product.getPopularity());
	        }
	        if(product.getCommentType().equals("1")){
        		// commentType "1" hides the countdown and city views and starts the timer; because
        		// of the else-if, the fare type text is set only when commentType is not "1".
        		countdownView.setVisibility(View.GONE);
	        	cityView.setVisibility(View.GONE);
	        	// expiry must be whole-number text, since Long.parseLong throws
	        	// NumberFormatException and this line is outside the try below; the value is
	        	// multiplied by 1000, so "90" gives 90000, with 1000 as the other argument.
	        	long time=Long.parseLong(product.getExpiry());
	        	// Cancelling the old timer keeps a second bind from leaving two timers running.
	        	if (countDownTimer != null) {
	        		countDownTimer.cancel();
	        	}
	        	countDownTimer = new ProductConvertCountDownTimer(this,1000*time, 1000);
	        	countDownTimer.start();
	        }else if(product.getFareType().equals("1")){
	        	feeBearerView.setText("卖家承担");
	        }else{
	        	feeBearerView.setText("买家承担");
	        }
	        if (product.getBuynum().equals("null")) {
	        	// A missing buy count shows as 0.
	        	youFeiPriceView.setText("0");
			}else {
	        	youFeiPriceView.setText(product.getBuynum());				
			}
	        //设置购买城市
	        if(product.getCityArea().equals("null")){
	        	// A missing city leaves the view empty rather than showing the text "null".
	        	cityView.setText("");
	        }else{
	        	cityView.setText(product.getCityArea());
	        }
	        
	        
	       
	        //处理价格和属性问题	
	        String props = product.getProps();
	        String prices = product.getPrices();
	        // Only JSON parsing failures are caught here; they leave priceJson as it was and the
	        // gift points unset.
	        try {
	            
	            //有属性
	            if (!"[]".equals(props)) {
	              
	            	// props equal to "[]" is the no-property case set by onResponse; otherwise
	            	// PropertyUtils.parsePrices fills the static list that the loop below reads.
	            	properPrices = PropertyUtils.parsePrices(props, prices);
	 
	                //将属性进行转换
	                String[] attrs = new String[properPrices.size()];
	                String[] attrskv = new String[properPrices.size()];
	                for (int i = 0; i < properPrices.size(); i++) {
	                	// For propName "Color" and valueName "Red" this builds the text
	                	// \"Color:Red\" with literal backslashes; Arrays.toString then joins the
	                	// entries as [\"Color:Red\", \"Size:M\"].
	                	attrs[i]="\\\""+((ProperPrice) properPrices.get(i)).getPropName()+":"+((ProperPrice) properPrices.get(i)).getValueName()+"\\\"";
	                	 
	                	// The parallel array holds only the value ids, in the same order and the
	                	// same quoted form.
	                	attrskv[i]="\\\""+((ProperPrice) properPrices.get(i)).getValueId()+"\\\"";
					}
	                Log.e("ATTR String:", Arrays.toString(attrs)+"\n"+Arrays.toString(attrskv));
	                product.setAttr(Arrays.toString(attrs));
	                product.setAttrKey(Arrays.toString(attrskv));
	                
	                //获取默认价格
	            	String key = PropertyUtils.buildPropertyString(properPrices, true, false);
	            	priceJson = (new JSONObject(prices)).getJSONObject(key);

	            } else {//无属性，价格设为默认价格
	            	//设置默认价格
	            	priceJson = "[]".equals(prices) ? new JSONObject() : (new JSONObject(prices)).getJSONObject("0_0");
	            	product.setAttr("");
	            	product.setAttrKey("");
	            }
	            // Buy now orders the product as it stands, so it takes the default price row's gift points.
	            product.setGiftEp(priceJson.optString("gift_ep", "null"));
	        } catch (JSONException ex) {
	            ex.printStackTrace();
	                     }
	
	
	        
		
	/*-------------------------------------------------购买界面--------------------------------------------*/
        
		
		//商品参数
		parameterItem.setOnClickListener(new ProductConvertDetailListener(this));
		
		//立即购买
		sureButton.setOnClickListener(new com.bravenia.cc.main.ProductConvertOrderListener(this));
		
		// SKU Dialog
		changeItem.setOnClickListener(new ProductConvertSkuDialogListener(this));
	}


	/**
	 * 收藏或取消收藏
	 */
	@Override
	public void onReady() {
		// Either branch posts the favorite request under code 4, and the status handled in case 4
		// decides whether the title turns to collected (1) or back to collect (3).
		if (!status.equals("-2")) {
			if ("1".equals(favoriteState)) {
				Map favoriteParams = new HashMap();
				favoriteParams.put("favoriteType", "1");
				favoriteParams.put("favoriteId", productId);
				favoriteParams.put("cateId", "0");
				// This dialog can be cancelled by the user; case 4 cancels it only for status 1 or
				// 3.
				loadingDialog=ProgressDialog.show(this, "", "请稍等，正在加载数据...", true, true);
				request(ApiUrls.addFavoriteUrl, 2, 4, HttpHelper.encodeParamsWithLog(favoriteParams));
			} else {
				Map favoriteParams = new HashMap();
				favoriteParams.put("favoriteType", "1");
				favoriteParams.put("favoriteId", productId);
				favoriteParams.put("cateId", "0");
				loadingDialog=ProgressDialog.show(this, "", "请稍等，正在加载数据...", true, true);
				request(ApiUrls.addFavoriteUrl, 2, 4, HttpHelper.encodeParamsWithLog(favoriteParams));
			}
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onPurchaseDialogExit() {
		loadingPopup.dismiss();
	}

	@Override
	public void onProductLoaded(Product product, List selectedAttrs, JSONObject priceJson) {
	}

	@Override
	public void onProductUpdated(Product product, List selectedAttrs, JSONObject priceJson) {
	}
	
	@Override
    public void onResponse(JSONObject data, String status, int request) throws JSONException {
		// The request argument is the code passed to request(); each step starts the next one, so
		// a step that throws stops the chain and the loading dialog stays up.
		switch (request) {
		case 0:{
			// Caches the raw response under the product id with 120 as the last argument; on a
			// later open, onCreate replays it as code 6 and skips this request.
			CacheManager.getInstance(context).put(productId, data, 120);
			// Each getString throws JSONException on a missing key, leaving the product
			// part-filled and the next request unsent.
			JSONObject jsonObject = data.getJSONObject("datalist");
			product.setApplynum(jsonObject.getString("applynum"));
			product.setBuynum(jsonObject.getString("buynum"));
			product.setBuyEp(jsonObject.getString("buyep"));
			product.setCityArea(jsonObject.getString("cityArea"));
			product.setCost(jsonObject.getString("cost"));
			product.setDiscount(jsonObject.getString("discount"));
			product.setEndtime(jsonObject.getString("endtime"));
			product.setExitcost(jsonObject.getString("exitcost"));
			product.setInitprice(jsonObject.getString("initprice"));
			product.setIsapply(jsonObject.getString("isapply"));
			product.setNowprice(jsonObject.getString("nowprice"));
			product.setPercent(jsonObject.getString("percent"));
			product.setSales(jsonObject.getString("sales"));
			product.setStarttime(jsonObject.getString("starttime"));
			product.setName(jsonObject.getString("title"));
			
			// isNull is true both for an absent key and for a JSON null; props "[]" selects the
			// default-price path in bindProductInfo.
			if (jsonObject.isNull("productParam")) {
				product.setProps("[]");
				productParams = new String[]{"0"};
			}else{
				// props keeps the raw array text, and productParams gets each element as a string.
				product.setProps(jsonObject.getString("productParam"));
				JSONArray paramsJson = jsonObject.getJSONArray("productParam");
				productParams = new String[paramsJson.length()];
				for (int i = 0; i < paramsJson.length(); i++) {
					productParams[i] = paramsJson.getString(i);
				}
			}
			product.setContent(jsonObject.getString("content"));
			product.setModuleId(jsonObject.getString("faremoduleid"));
			product.setFareType(jsonObject.getString("faretype"));
			product.setMarketPrice(jsonObject.getString("market_price"));
			product.setMemberPrice(jsonObject.getString("member_price"));
			product.setPopularity(jsonObject.getString("showcount"));
			product.setName(jsonObject.getString("title"));
			product.setCommentType(jsonObject.getString("commenttype"));
			product.setExpiry(jsonObject.getString("expiry"));
			product.setShopId(jsonObject.getString("shopid"));
			// Next step: prices, handled as code 1.
			request(ApiUrls.proPriceUrl, 1, 1, productId);
			break;
		}
		case 1:{
			// On any other status the earlier props and prices stay as they were, and the chain
			// still moves on.
			if (status.equals("1")) {
				JSONObject jsonObject2 = data.getJSONObject("datalist");
				 // Null or empty props set both props and prices to "[]", which bindProductInfo
				 // turns into an empty price row.
				 if (jsonObject2.isNull("props")
	                		||jsonObject2.getString("props").equals("")) {
	                	 product.setProps("[]");
	                	 product.setPrices("[]");
	                }else{
	                	 String price = jsonObject2.getString("prices");
	                	  
	        			   // Removing every backslash turns escaped text such as {\"0_0\":{...}}
	        			   // into {"0_0":{...}}, which new JSONObject(prices) in bindProductInfo
	        			   // can parse.
	        			   String s = price.replace("\\","");
	        			   product.setProps(jsonObject2.getString("props"));
	        			   product.setPrices(s);
	                }
				
				
			}
			
			  // Screenshots are requested whatever the status, as code 2.
			  request(ApiUrls.actProInfoUrl, 1, 2, productId);
			
			break;
		}	
		
		
		case 2:
			if (status.equals("1")) {
				
				JSONObject jsonObject3 = data.getJSONObject("datalist");
	     	    final JSONArray images = jsonObject3.getJSONArray("screenshot");
	     	    screenshots = new String[images.length()];
	     	    for(int i=0;i<images.length();i++){
	     	    	screenshots[i] = images.getString(i);
	     	    }
	     	   // The first screenshot becomes the product icon; an empty array leaves the icon
	     	   // unset.
	     	   if (screenshots.length > 0) {
	     	   	product.setIcon(screenshots[0]);
	     	   }
			}
			// Runs whatever the status, with 386 and the screen width measured in onCreate.
			banner.setImages(screenshots,386,screenWidth);

			// Login check, handled as code 3 with no extra argument.
			request(ApiUrls.checkLoginUrl, 1, 3);
			break;
		case 3:
			// The parameter shadows the field, so this. is needed to store the login status.
			this.status=status;
			// The path is "1/" followed by the product id, and the result comes back as code 5.
			request(ApiUrls.favoriteIsExistUrl, 1, 5,"1"+"/"+productId);
			break;
			
		case 4:
			//收藏
			if (status.equals("1")) {
				Toast toast = Toast.makeText(context, "商品收藏成功，您可以到我的收藏查看!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, toast.getXOffset(), toast.getYOffset());
				toast.show();
				// Stores "1" or "3"; only "1" counts as collected in bindProductInfo, onReady and
				// the order listener.
				favoriteState=status;
				titleBar.setFunc(R.string.already_collect);
				loadingDialog.cancel();
			}else if(status.equals("3")){
				Toast toast = Toast.makeText(context, "商品收藏已取消!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, toast.getXOffset(), toast.getYOffset());
				toast.show();
				favoriteState=status;
				titleBar.setFunc(R.string.collect);
				loadingDialog.cancel();
			}
			break;
			
		case 5:
			// Case 5 is the only place bindProductInfo runs and the loading dialog from onCreate
			// closes; favoriteState is stored first because binding reads it.
			favoriteState=status;
			bindProductInfo();
			loadingDialog.cancel();
			break;
		// Mirrors case 0 for the cached data but does not write the cache again, then continues
		// the same chain with the price request.
		case 6:{
			JSONObject jsonObject = data.getJSONObject("datalist");
			product.setApplynum(jsonObject.getString("applynum"));
			product.setBuynum(jsonObject.getString("buynum"));
			product.setBuyEp(jsonObject.getString("buyep"));
			product.setCityArea(jsonObject.getString("cityArea"));
			product.setCost(jsonObject.getString("cost"));
			product.setDiscount(jsonObject.getString("discount"));
			product.setEndtime(jsonObject.getString("endtime"));
			product.setExitcost(jsonObject.getString("exitcost"));
			product.setInitprice(jsonObject.getString("initprice"));
			product.setIsapply(jsonObject.getString("isapply"));
			product.setNowprice(jsonObject.getString("nowprice"));
			product.setPercent(jsonObject.getString("percent"));
			product.setSales(jsonObject.getString("sales"));
			product.setStarttime(jsonObject.getString("starttime"));
			product.setName(jsonObject.getString("title"));
			
			if (jsonObject.isNull("productParam")) {
				product.setProps("[]");
				productParams = new String[]{"0"};
			}else{
				product.setProps(jsonObject.getString("productParam"));
				JSONArray paramsJson = jsonObject.getJSONArray("productParam");
				productParams = new String[paramsJson.length()];
				for (int i = 0; i < paramsJson.length(); i++) {
					productParams[i] = paramsJson.getString(i);
				}
			}
			product.setContent(jsonObject.getString("content"));
			product.setModuleId(jsonObject.getString("faremoduleid"));
			product.setFareType(jsonObject.getString("faretype"));
			product.setMarketPrice(jsonObject.getString("market_price"));
			product.setMemberPrice(jsonObject.getString("member_price"));
			product.setPopularity(jsonObject.getString("showcount"));
			product.setName(jsonObject.getString("title"));
			product.setCommentType(jsonObject.getString("commenttype"));
			product.setExpiry(jsonObject.getString("expiry"));
			product.setShopId(jsonObject.getString("shopid"));
			request(ApiUrls.proPriceUrl, 1, 1, productId);
			break;
		}
		default:
			break;
		}
    }
	/**
	 * 独立    全场购买转换
	 */
	class ProductConvertCheckedListener implements RadioGroup.OnCheckedChangeListener{
		ProductConvert_Activity mal;
		public ProductConvertCheckedListener(ProductConvert_Activity mal){
			this.mal = mal;
		}
		/**
		 * The single radio reopens the page as ProductBrand_Activity with the same id and finishes
		 * this one; the buy-now radio only swaps the two background colors.
		 */
		public void onCheckedChanged(RadioGroup group, int checkId) {
			switch (checkId) {
				case R.id.radio_sngle:
					convertType = "1";
					singleRadio.setBackgroundColor(getResources().getColor(R.color.gray_item_dh));
					forNowRadio.setBackgroundColor(getResources().getColor(R.color.d_dh));
					Intent singleintent=new Intent(ProductConvert_Activity.this, ProductBrand_Activity.class);
					singleintent.putExtra("id", productId);
					// finish() only marks the activity to close, so startActivity on the next line
					// still runs.
					finish();
					startActivity(singleintent);
					break;
				case R.id.radio_fornow:
					convertType = "2";
					singleRadio.setBackgroundColor(getResources().getColor(R.color.d_dh));
					forNowRadio.setBackgroundColor(getResources().getColor(R.color.gray_item_dh));
					break;
				default:
					break;
			}
		}
		
		
	}
	
	/**
	 * 买家评论
	 */
	class ProductConvertCommentListener implements OnClickListener{
		ProductConvert_Activity mal;
		public ProductConvertCommentListener(ProductConvert_Activity mal){
			this.mal = mal;
		}
		/**
		 * Opens Comment_Detail_Activity with the product id under "productId".
		 */
		public void onClick(View v) {
			//评论数据
			Intent commentIntent = new Intent(ProductConvert_Activity.this,Comment_Detail_Activity.class);
			commentIntent.putExtra("productId", productId);
			startActivity(commentIntent);
		}
	}
	
	/**
	 * 进入免单详情
	 */
	class ProductConvertDetailListener implements OnClickListener{
		ProductConvert_Activity mal;
		public ProductConvertDetailListener(ProductConvert_Activity mal){
			this.mal = mal;
		}
		public void onClick(View v) {
			// A first entry of "0" means no parameters, so only a toast shows.
			if (productParams.length == 0 || productParams[0].equals("0")) {
				showShortToast("目前商品参数无内容！");
			} else {
				// Passes the whole parameter array under "productparams".
				Intent intent = new Intent(ProductConvert_Activity.this, ProductParmas.class);
				intent.putExtra("productparams", productParams);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 立即购买
	 */
	class ProductConvertOrderListener implements OnClickListener{
		ProductConvert_Activity mal;
		public ProductConvertOrderListener(ProductConvert_Activity mal){
			this.mal = mal;
		}
		/**
		 * A status of "-2" opens the login screen; otherwise the click posts the same favorite
		 * request as onReady, handled as code 4.
		 */
		public void onClick(View v) {
			//若未登录，返回错误信息。
			if(status.equals("-2")){
				Intent intent = new Intent(context,Login_Activity.class);
				startActivity(intent);
			    //若登录正常
			}else  if(favoriteState.equals("1")){
		    	Map favoriteParams;
				favoriteParams = new HashMap();
				favoriteParams.put("favoriteType", "1");
				favoriteParams.put("favoriteId", productId);
				favoriteParams.put("cateId", "0");
		    	 loadingDialog=ProgressDialog.show(ProductConvert_Activity.this, "", "请稍等，正在加载数据...", true, true);
				 request(ApiUrls.addFavoriteUrl, 2, 4, HttpHelper.encodeParamsWithLog(favoriteParams));
			}else {
				Map favoriteParams;
				favoriteParams = new HashMap();
				favoriteParams.put("favoriteType", "1");
				favoriteParams.put("favoriteId", productId);
				favoriteParams.put("cateId", "0");
		    	  loadingDialog=ProgressDialog.show(ProductConvert_Activity.this, "", "请稍等，正在加载数据...", true, true);
				request(ApiUrls.addFavoriteUrl, 2, 4, HttpHelper.encodeParamsWithLog(favoriteParams));
			}
		}
	}
	
	
	/**
	 * Sku修改对话框
	 */
	class ProductConvertSkuDialogListener implements OnClickListener{
		ProductConvert_Activity mal;
		public ProductConvertSkuDialogListener(ProductConvert_Activity mal){
			this.mal = mal;
		}
		/**
		 * A status of "-2" opens the login screen; otherwise the dialog opens only when isapply is
		 * "1", and any other value shows a toast instead.
		 */
		public void onClick(View v) {
			//若未登录，返回错误信息。
			if(status.equals("-2")){
				Intent intent = new Intent(context,Login_Activity.class);
				startActivity(intent);
				
				//若登录正常
			}else {
				//商品可购买时显示对话框，否则提示已下架
				if (product.getIsapply().equals("1")) {
					try {
						// getString throws at the first missing key, so the fields copied before
						// it stay set, and the dialog below still opens.
						product.setMarketPrice(priceJson.getString("market_price"));
						product.setMemberPrice(priceJson.getString("member_price"));
						product.setGiftEp(priceJson.getString("gift_ep"));
						product.setBuyEp(priceJson.getString("buy_ep"));
						product.setStock(priceJson.getString("skus"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					PurchaseDialog purchaseDialog = new PurchaseDialog(context,ProductConvert_Activity.this,product,0);
					// The content view is set after the dialog is built and before show().
					purchaseDialog.setContentView(R.layout.product_cart_dialog);
					purchaseDialog.show();
					// show() returns at once, so this reads the remark the dialog holds when it
					// opens.
					remark = purchaseDialog.getRemark();
				}else {
					 Toast toast = Toast.makeText(context, "该商品已下架...", Toast.LENGTH_SHORT);
		             // Shown at the bottom with a y offset of 70, unlike the centred favorite
		             // toasts.
		             toast.setGravity(Gravity.BOTTOM,toast.getXOffset(),70);
		             toast.show();
				}
				
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_convert);
		application = (DHApplication) getApplicationContext();
		
		//初始化数据  		
		productId = getIntent().getStringExtra("id");
		// This dialog cannot be dismissed by back or touch, and it stays up until case 5 of
		// onResponse cancels it.
		loadingDialog=ProgressDialog.show(this, "", "请稍等，正在加载数据...", true, true);
        loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		//初始化数据
		convertType = "1";
		// Views are set up before any response handling, because onResponse and bindProductInfo
		// write to them.
		initViews();
		
		//加载数据(首先从缓冲中加载数据)
		cachedJson = CacheManager.getInstance(context).getAsJSONObject(productId);
		if (cachedJson != null) {
			try {
				// Cached data skips the info request and continues with prices; if parsing throws,
				// the info is requested from the network as code 0.
				onResponse(cachedJson, "1", 6);
			} catch (JSONException e) {
				e.printStackTrace();
				request(ApiUrls.actProInfoUrl, 1, 0, productId);
			}
		}else {
			//从网络获取商品的基本信息
			request(ApiUrls.actProInfoUrl, 1, 0, productId);
		}
		
		//获取屏幕的宽度
				DisplayMetrics metrics = new DisplayMetrics();
				// The width is measured in pixels and later passed to the banner in case 2.
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				screenWidth = metrics.widthPixels;
				Log.d("13234645",screenWidth+"");
		
	}
	
	@Override
	protected void onStart() {
		// Auto-scroll runs only while the activity is started; onStop stops it.
		banner.startAutoScroll();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		banner.stopAutoScroll();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer started in bindProductInfo, if one was started.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
