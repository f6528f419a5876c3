/*
 * Shows one category's products as a pageable list and lets the user add ordinary or special items
 * to the cart. The "flag" extra picks which kind of list is shown. onCreate reads the intent
 * extras, initViews wires the views and starts the first request, and for the activity list kinds
 * loadCurrentTab either replays a cached response or asks the server again. Each network request
 * here goes through the inherited request method with a numeric tag, and onResponse switches on
 * that tag to rebuild productItems, bind the matching adapter and chain the next call. Refresh and
 * load-more reuse pageIndex, pagesCount and listType to pick the endpoint.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BargainListAdapter;
import com.bravenia.cc.adapter.BrandProductAdapter;
import com.bravenia.cc.adapter.ConvertListAdapter;
import com.bravenia.cc.adapter.ConvertSingleAdapter;
import com.bravenia.cc.adapter.SnatchAdapter;
import com.bravenia.cc.adapter.SpecialAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.entity.OneObject;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.entity.SubList;
import com.bravenia.cc.entity.ThridList;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.listener.ViewItemClickListener;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.PurchaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the row-click listener, the per-row action listener handed to every adapter, the
 * purchase dialog's listener and the pull-to-refresh listener, so all of these callbacks read and
 * write the same fields below.
 */
public class BrandProductList_Actitvty extends DHActivity implements AdapterView.OnItemClickListener, ViewItemClickListener, ProductActionListener, RefreshLoadListener {
	
	/**
	 * Cast from getApplicationContext in onCreate; it supplies the screen width and is passed to
	 * DisplayUtil.scaleForWidth and to every adapter.
	 */
	DHApplication app;
	private ImageView searchButton;
	private Button noProductButton;
	
	private LinearLayout spinnerContainer;
	private LinearLayout emptyLayout;

	private ListView dialogListView;
	ListView dialogSubListView;
	private List dialogItems;
	private List dialogSubItems;
	SubListAdapter categoryAdapter;
	ThirdListAdapter thirdAdapter;
	private BrandGridAdapter mainBrandAdapter;
	private ArrayList checkedButtons;
	
	/**
	 * Holds whichever popup was built last, since the spinner menu and the brand, category, sort
	 * and classify pickers all assign it; dismissing it in handleListResult or onResponse case 6
	 * therefore closes only the most recent one.
	 */
	PopupWindow popupWindow;
	private ImageView cartImage;
	private BadgeView cartBadge;
	private PurchaseDialog productDialog;
	private ImageView backImage;
	private ImageView flyImage;
	/**
	 * Full-window layer created afresh by each flyToCart call and attached to the window's decor
	 * view; the animation end listener empties it through this field.
	 */
	private ViewGroup overlayLayout;
	/**
	 * 三级分类对象
	 */
	private OneObject rootCategory ;
	/**
	 * 二级分类
	 */
	List subCategories;
	/**
	 * 三级分类
	 */
	List thirdCategories;
	private List tempList;	
	
	LinearLayout includeLayout;
	
	private RelativeLayout screenLayout;
	/**
	 * 分类控件
	 */
	TextView spinnerText;
	private LinearLayout spannerLayout;
	private TextView badgeText;
	private ImageView areaArrow;
	private ImageView sortArrow;
	/**
	 * Results of the last cache lookups in loadCurrentTab, one per activity list kind; null means
	 * the cache had no entry and a network request was sent instead.
	 */
	private JSONObject cachedDuobao;
	private JSONObject cachedKanjia;
	private JSONObject cachedRedemption;
	private JSONObject cachedFree;
	private JSONObject cachedSpecial;
	
	/**
	 * Window coordinates of the row view that started an add-to-cart action; saved in
	 * onItemViewClick and used as the start point of flyToCart once the cart request succeeds.
	 */
	int [] windowLocation;
	//商品列表控件
	private DhListView_RefreshLoad productListView; //商品列表
	
	private BrandProductAdapter productAdapter;
	private ConvertListAdapter redemptionAdapter;
	private ConvertSingleAdapter freeAdapter;
	private SnatchAdapter snatchAdapter;
	private BargainListAdapter bargainAdapter;
	private SpecialAdapter specialAdapter;
	/**
	 * Total page count as the server sent it, kept as a string; it stays null until a list
	 * response arrives, which is why onLoadMore tests it for null before Integer.parseInt.
	 */
	private String pagesCount;
	private List productItems; //list of products
	/**
	 * Static, so every instance of this activity shares it; the list parsers use it as their loop
	 * variable, onItemViewClick replaces it with the product being bought, and the price, dialog
	 * and cart steps then fill and send that same object.
	 */
	private static Product currentProduct;
	/**
	 * Property and price pairs for the product being bought, produced by PropertyUtils.parsePrices
	 * in showAttributeDialog and replaced by the list the purchase dialog hands to
	 * onProductLoaded.
	 */
	public static List properPrices;
	
	List mainBrands;
	
	String categoryId; // category ID of brandcategory
	EditText searchEdit; //search box
	private Button classifyButton; //分类
	private TextView areaText; //区域选择
	private TextView sortText; //排序选择
	private RelativeLayout areaLayout;
	private RelativeLayout sortLayout;
	Context context=this;
	/**
	 * 1-based page number; the first loads, onRefresh and loadCurrentTab use it, and onLoadMore
	 * raises it by one per page up to pagesCount.
	 */
	int pageIndex = 1; //initial page index
	private int cartCount = 0; //正在购物车中数量
	String keyWord=""; // search keyword
	/**
	 * Set in showAttributeDialog to the member of the product's prices JSON for the chosen
	 * property combination, or to its "0_0" member when the product has no properties.
	 */
	private JSONObject priceJson=null; //JSON object of price of single product
	/*所属类型 0:一般商品，1:一般商品排列，2:商品还零，3免单商品，4夺宝商品，5砍价商品 ,6特卖商品，
	 */
	private String listMode="1"; //1 标准模式，2排序模式 (standard mode)
	/**
	 * Sent as orderBy in every list request built from the fields, while loadFirstPage and the
	 * listType 0 branch of onLoadMore always send "0"; loadCurrentTab resets it to "0".
	 */
	String orderBy="0"; // sort order
	String shopType="1";//multi-shop type = 1 , local shop type = 2
	/**
	 * Read from the "flag" extra; the branches in this file treat 0 as the general list
	 * (productListUrl2), 1 as the ordered list (productListUrl), 2 as huanLing, 3 as mianDan, 4 as
	 * duoBao, 5 as kanJia and 6 as temai lists.
	 */
	int listType = 0; // list type i.e. redeemption , free, snatch, bargain, sale
	String title ="";
	/**
	 * activeType of the row last tapped for add-to-cart; it decides which price endpoint
	 * onItemViewClick calls and is passed to PropertyUtils.encodePurchase when the cart request is
	 * built.
	 */
	private int productType=0;
	String level;
	public static int entryType = 0;
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new BrandProductCheckedListener(this);
	
	
	/**
	 * Places a view inside the overlay by turning window coordinates into left and top margins;
	 * these match the screen position because the overlay is a full-size LinearLayout added to the
	 * decor view.
	 */
	private View placeWithMargins(ViewGroup root, View view, final int[] location) {       
        // Create layout param object for the view
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT);

        // Set the proper margins
         params.leftMargin = location[0];
         params.topMargin  = location[1];

        // Set layout params to view
        view.setLayoutParams(params);  

        return view;
    }
	
	/**
	 * Puts the six list parameters into a JSON object, serializes it and Base64-encodes the bytes,
	 * giving the body every list endpoint receives. For example level "2", categoryId "15",
	 * shopType "1", keyWord "", orderBy "0" and pageIndex "1" become one JSON object with those
	 * six string members, which is then encoded. If JSONObject.put throws, the stack trace is
	 * printed and null is returned as the body.
	 */
	private String buildRequestParams(String level, String categoryId, String shopType, 
			String keyWord, String orderBy, String pageIndex){
		
		JSONObject obj = new JSONObject();
		String data = null;
		try {
			obj.put("level", level);
			obj.put("categoryId", categoryId);
			obj.put("shopType", shopType);
			obj.put("keyWord", keyWord);
			obj.put("orderBy",  orderBy);
			obj.put("pageIndex", pageIndex);
			String msg = obj.toString();
			System.out.println("msg : " + msg);
			// String.getBytes without a charset uses the platform default, so a non-ASCII keyword
			// is encoded in that charset before Base64.
			byte[] temp = Base64Encoder.encode(msg.getBytes());
			data = (new String(temp));	
			System.out.println(" data : " + data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/**
	 * Requests one page of the general list with tag 0; orderBy is fixed at "0" here instead of
	 * being read from the field.
	 */
	void loadFirstPage(int index){
		
		
		String _data = buildRequestParams(this.level, this.categoryId, this.shopType, 
				this.keyWord, "0", index+"");
		request(ApiUrls.productListUrl2, 2, 0, _data );
		
	}
	/**
	 * Animates an item from the tapped row to the cart icon. The view is put into a new overlay at
	 * the start location, then two translations run together, one sideways at a constant rate and
	 * one vertical that speeds up, which bends the path into a curve. When the set ends, the
	 * overlay's children are removed.
	 */
	private void flyToCart(View v, final int[] location){
		
		overlayLayout = null;
		 // A new layer is attached to the decor view on every call; the end listener only removes
		 // its children, so the emptied layer stays in the view tree.
		 overlayLayout  = addOverlayLayout();
		 overlayLayout.addView(v);
         View view2 = placeWithMargins(overlayLayout, v ,location);        
         int[] endloc  = new int[2];
         // Example: a row at (100, 800) and a cart icon at (600, 80) give deltaX = 600 - 100 + 5 =
         // 505 and deltaY = 80 - 800 = -720, so the item moves 505 px right and 720 px up.
         cartImage.getLocationInWindow(endloc);
         int deltaX = endloc[0] - location[0] +5 ;
         int deltaY = endloc[1] - location[1] ;
         // Horizontal leg only; the linear interpolator keeps the sideways speed constant for the
         // whole flight.
         TranslateAnimation tran1 = new TranslateAnimation(0, deltaX, 0, 0);
         tran1.setInterpolator(new LinearInterpolator());
         tran1.setRepeatCount(0);
         tran1.setFillAfter(true);
         
         // Vertical leg only; the accelerate interpolator makes the vertical speed grow, and
         // against the constant sideways speed this gives the curved path.
         TranslateAnimation tran2 = new TranslateAnimation(0, 0, 0, deltaY);
         tran2.setInterpolator(new AccelerateInterpolator());
         tran2.setRepeatCount(0);;
         tran1.setFillAfter(true);
         
         
         //让所添加的商品按抛物线动画到购物车中
         AnimationSet tranSet = new AnimationSet(false);
         // AnimationSet(false) lets each leg keep its own interpolator instead of sharing one,
         // which the curved path depends on.
         tranSet.setFillAfter(false);
         tranSet.addAnimation(tran2);
         tranSet.addAnimation(tran1);
         // A duration set on an AnimationSet is pushed down to its children, so both legs last 800
         // ms and finish together.
         tranSet.setDuration(800);
         view2.startAnimation(tranSet);
         
         tranSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
			 
				// Reads the overlayLayout field when the animation ends, so it empties whichever
				// overlay the latest flyToCart call created.
				overlayLayout.removeAllViews();
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				 
			}
        	 
		});
		
	}	
	/**
	 * Keeps checkedButtons in step with a toggle: a checked button is appended and an unchecked
	 * one removed by equality. ArrayList.remove deletes only the first match, and removing a
	 * button that was never added changes nothing.
	 */
	void updateCheckedItems(CompoundButton v, boolean isChecked ){
		
		if (isChecked){
			checkedButtons.add(v);
		}
		else {
			checkedButtons.remove(v);
		}
		
	}
	/**
	 * First step shared by the activity list responses: it closes the current popup when listMode
	 * is "1", and for a non-empty page it requests the cart count with tag 2 and shows the list
	 * area. An empty array leaves visibility to the caller, which then calls showEmptyState.
	 */
	private void handleListResult(JSONArray prods){
		
		if ( this.listMode.equals("1") && (popupWindow != null && popupWindow.isShowing())){
			popupWindow.dismiss();
		}
		if (prods.length() > 0){
			request(ApiUrls.cartCountsUrl, 1, 2);
			this.spinnerContainer.setVisibility(View.VISIBLE);
			this.productListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			
		}
		
	}

	/**
	 * 加载换灵商品
	 */
	void loadRedemption(int index){
		
		// Requests a huanLing page with tag 7; onResponse case 7 caches the answer under
		// categoryId plus "19" and parses its "huanling" array.
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");
		
		request(ApiUrls.huanLingListUrl, 2, 7, requestBody );
		
	}
	void loadFree(int index){
		
		// Requests a mianDan page with tag 8; case 8 caches it under categoryId plus "22" and
		// parses its "miandan" array.
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");

		request(ApiUrls.mianDanListUrl, 2, 8, requestBody);
		
	}
	/**
	 * 加载夺宝商品
	 */
	void loadSnatch(int index){
		
		// Requests a duoBao page with tag 9; case 9 caches it under categoryId plus "17s" and
		// parses its "duobao" array.
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");

		request(ApiUrls.duoBaoListUrl, 2, 9, requestBody );
		
	}
	/**
	 * 加载砍价商品
	 */
	void loadBargain(int index){
		
		
		// Requests a kanJia page with tag 10; case 10 caches it under categoryId plus "18" and
		// parses its "kanjia" array.
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");

		request(ApiUrls.kanJiaListUrl, 2, 10, requestBody);
		
	}
	/**
	 * Requests a temai page with tag 11; case 11 caches it under categoryId plus "3" and parses
	 * its "temai" array.
	 */
	final void loadSpecial(int index){
		
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");
		request(ApiUrls.temaiListUrl, 2, 11, requestBody );
		
	}
	/**
	 * Requests the general list from productListUrl with the current orderBy and tag 6, which case
	 * 6 parses into a BrandProductAdapter.
	 */
	final void loadOrderedProducts(int index){
		
		String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
				index +"");

		request(ApiUrls.productListUrl, 2, 6, requestBody );
		
	}
	/**
	 * Looks up and sizes the views, attaches listeners and, for list types 0 and 2 to 6, starts
	 * the first page request. It must run after setContentView and after onCreate has read the
	 * extras, because it reads title, listType and shopType. Sizes come from
	 * DisplayUtil.scaleForWidth, so they follow the screen width.
	 */
	private void initViews(){
	 
		// The response parsers clear and refill productItems in place, and every adapter is handed
		// this same list.
		productItems = new ArrayList();
		tempList = new ArrayList();
		backImage = (ImageView) findViewById(R.id.back);
		 
		// The back image's margins, width and height are replaced by width-scaled values, 87 by 35
		// units, so it keeps its shape on any screen width.
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
		lparams.setMargins(DisplayUtil.scaleForWidth(this.app, 25), DisplayUtil.scaleForWidth(this.app, 5),
		 		DisplayUtil.scaleForWidth(this.app, 20),  DisplayUtil.scaleForWidth(this.app, 5));
		lparams.width = DisplayUtil.scaleForWidth(this.app, 87);
		lparams.height = DisplayUtil.scaleForWidth(this.app, 35);
		 	 
		 backImage.setLayoutParams(lparams);
		  backImage.setOnClickListener(new OnClickListener() {

			      public void onClick(View v) {
				  
		        finish();
	      
			}

		});
		//分类控件
		this.spinnerText = (TextView) findViewById(R.id.spinner);
		spannerLayout = (LinearLayout) findViewById(R.id.spanner_ll);
		spannerLayout.setOnClickListener(new OnClickListener() {

		  @Override
			public void onClick(View v) {
				
				showSpinnerMenu();
				
			}
		});
		searchEdit = (EditText) findViewById(R.id.brand_auto_edits);
		if (title.equals("")){
			searchEdit.setHint(R.string.search_hint); // simply search hint
		}
		else {
			searchEdit.setHint(title); // if category has title
		}
		searchButton = (ImageView) findViewById(R.id.brand_search_btns);
		// The search button's existing params object is changed in place, so the 58 by 56 size
		// takes effect at the next layout pass.
		ViewGroup.LayoutParams params = searchButton.getLayoutParams();
		params.width = DisplayUtil.scaleForWidth(this.app, 58);
		params.height = DisplayUtil.scaleForWidth(this.app, 56);
		
		screenLayout = (RelativeLayout) findViewById(R.id.brandrelat_screen);
		
		
		spinnerContainer = (LinearLayout) findViewById(R.id.brand_spinner_s);
		
		//分类单击事件
		classifyButton = (Button) findViewById(R.id.brand_spinner_classify);
		
		//区域选择
		areaLayout = (RelativeLayout) findViewById(R.id.brand_spinner_area);
		areaText = (TextView)findViewById(R.id.brand_area_btn);
		areaArrow = (ImageView) findViewById(R.id.brand_area_img);
	
		//排序选择控件
		sortLayout = (RelativeLayout) findViewById(R.id.brand_spinner_sort);
		sortText = (TextView)findViewById(R.id.brand_sort_btn);
		sortArrow = (ImageView) findViewById(R.id.brand_sort_img);
		
		
		productListView = (DhListView_RefreshLoad) findViewById(R.id.list);
		productListView.setPullLoadEnable(true);
		productListView.setListListener_DH(this);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		noProductButton = (Button)findViewById(R.id.btn_product_no);
		
		LinearLayout.LayoutParams par0 = (LinearLayout.LayoutParams)noProductButton.getLayoutParams();
		par0.height = DisplayUtil.scaleForWidth(this.app, 65);
		// The empty-state button is set to half the screen width and a height scaled from 65
		// units.
		par0.width =this.app.getScreenWidth()/2; 
		noProductButton.setLayoutParams(par0);
		
		includeLayout = (LinearLayout)findViewById(R.id.linrinclude);//等待隐藏的布局
		cartImage = (ImageView)findViewById(R.id.shopping_img_cart);
		// The badge is bound to the cart icon before updateCartView, which reads both; for list
		// types 2 to 5 updateCartView replaces it with a hidden badge.
		cartBadge = new BadgeView(this.context, cartImage);
		updateCartView();
		badgeText = (TextView)findViewById(R.id.text);
		params = badgeText.getLayoutParams();
		params.width = DisplayUtil.scaleForWidth(this.app, 14);
		params.height = DisplayUtil.scaleForWidth(this.app, 10);
				
		//默认显示分类向下
		
		if (listType ==0){
			System.out.println("......flag;;;;;;;;;;;;;;;;;;; "+ listType);
			highlightClassifyTab();
			
			pageIndex = 1;
			// Both shop types send the same request and differ only in the spinner label; the shop
			// type itself travels in the request body through buildRequestParams.
			if (this.shopType.equals("1")){
				spinnerText.setText("优品广场");
				loadFirstPage(pageIndex); //load multi-shop product
				
			}
			else {
				spinnerText.setText("本地生活");
				loadFirstPage(pageIndex); // load local shop products
			}
		}
		else {
			// Activity lists mark the sort tab as active instead of the classify tab.
			if (listType == 2 || listType == 3 || listType ==4
					|| listType == 5 || listType ==6){
				
				highlightSortTab();
				
				pageIndex = 1;
				if (this.shopType.equals("1")){
					spinnerText.setText("优品广场");
					if (listType ==2){
						loadRedemption(pageIndex);
						
					}
					else if (listType == 3){
						loadFree(pageIndex);
					}
					else if (listType ==4){
						loadSnatch(pageIndex);
					}
					else if (listType ==5){
						loadBargain(pageIndex);
					}
					else if (listType == 6){
						loadSpecial(pageIndex);
					}
				}
				else {
					spinnerText.setText("本地生活");
					if (listType ==2){
						loadRedemption(pageIndex);
					}
					else if (listType == 3){
						loadFree(pageIndex);
					}
					else if (listType ==4){
						loadSnatch(pageIndex);
					}
					else if (listType ==5){
						loadBargain(pageIndex);
					}
					else if (listType == 6){
						loadSpecial(pageIndex);
					}
				}
			}
			
		}
		 
		// Each listener receives this activity and acts on its fields when tapped; they are
		// attached after the first request has been sent.
		searchButton.setOnClickListener(new SearchClickListener(this));
		screenLayout.setOnClickListener(new FilterClickListener(this));
		productListView.setOnItemClickListener(this);
		
		//include区点击事件
		includeLayout.setOnClickListener(new TabJumpClickListener(this));
		
		//分类单击时间
		classifyButton.setOnClickListener(new ResetClickListener(this));
		
		areaLayout.setOnClickListener(new PopupToggleClickListener(this));
	
		sortLayout.setOnClickListener(new PopupResetClickListener(this));
			
	}
	
	/**
	 * Shows the cart icon with a red badge for list types 0, 1 and 6, and hides it for types 2 to
	 * 5. It reads cartImage and cartBadge, so it can run only after initViews has set them.
	 */
	final void updateCartView(){
		
		if (this.listType ==2 || this.listType ==3 ||
				listType ==4  || listType ==5 ){//如果是换领,免单,夺宝,砍价，购物车隐藏
			cartImage.setVisibility(View.GONE);
			cartBadge= new BadgeView(this.context, cartImage);
			cartBadge.setTextColor(Color.WHITE);
			 
			cartBadge.setBackgroundColor(Color.WHITE);
			cartBadge.hide();
			
		}
		else {
			cartImage.setVisibility(View.VISIBLE);
			cartBadge.setTextColor(Color.WHITE);
			cartBadge.setTextSize(12);
			cartBadge.setBackgroundColor(Color.RED);
		}
		
	
	}
	/**
	 * Marks the classify tab active: red text (231, 0, 18) on the classify button, black on the
	 * area and sort labels, and the plain arrow on both arrows. highlightAreaTab and
	 * highlightSortTab do the same for their own tab and swap in the red arrow there.
	 */
	final void highlightClassifyTab(){
	
		classifyButton.setTextColor(Color.rgb(231, 0, 18));
		areaText.setTextColor(Color.BLACK);
		sortText.setTextColor(Color.BLACK);
		
		areaArrow.setBackgroundResource(R.drawable.daosanjiaos);
		sortArrow.setBackgroundResource(R.drawable.daosanjiaos);
	
	}
	final void highlightAreaTab(){
		
		classifyButton.setTextColor(Color.BLACK);
		areaText.setTextColor(Color.rgb(231, 0, 18));
		sortText.setTextColor(Color.BLACK);
		
		areaArrow.setBackgroundResource(R.drawable.reddaosanjiao);
		sortArrow.setBackgroundResource(R.drawable.daosanjiaos);
	}
	final void highlightSortTab(){
		
		classifyButton.setTextColor(Color.BLACK);
		areaText.setTextColor(Color.BLACK);
		sortText.setTextColor(Color.rgb(231, 0, 18));
		
		areaArrow.setBackgroundResource(R.drawable.daosanjiaos);
		sortArrow.setBackgroundResource(R.drawable.reddaosanjiao);
		
	}
	/**
	 * Second loading step of onCreate, after initViews. It hides the include area, resets orderBy
	 * to "0" and listMode to "2", and for list types 2 to 6 first asks CacheManager for a stored
	 * response under categoryId plus a per-kind suffix. A hit goes straight into onResponse with
	 * replay tags 14 to 18; a miss sends the same request as the load methods, whose answer
	 * refills the cache.
	 */
	private void loadCurrentTab(){
		 	
		this.includeLayout.setVisibility(View.GONE);
		this.orderBy = "0";
		this.listMode = "2";
		 
		if (listType !=0){
			highlightSortTab(); // highlights sort tab
		}
			
		if (listType == 2){ 
			/* 是换领列表 */
			String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
					pageIndex +"");
			// Example: categoryId "15" reads key "1519"; each suffix here has to match the one
			// cases 7 to 11 write, or no replay ever finds an entry.
			cachedRedemption = CacheManager.getInstance(context)
					.getAsJSONObject(categoryId+"19");
			if (cachedRedemption != null){
				try {
					// The code is fixed at "1", so the cached root is parsed as a success whatever
					// code it came with; tag 16 parses it like case 7 but does not write the cache
					// again.
					onResponse(cachedRedemption, "1", 16);
				} catch (JSONException e) {
					 
					e.printStackTrace();
				}
			}else {
			
			 
			request(ApiUrls.huanLingListUrl , 2, 7, requestBody);
			}
			updateCartView();
		}
		else if (listType == 3){
			String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
					pageIndex +"");
			cachedFree = CacheManager.getInstance(context)
				.getAsJSONObject(categoryId+"22");
			if (cachedFree !=null){
				try {
					onResponse(cachedFree, "1", 17);
				} catch (JSONException e) {
				 
					e.printStackTrace();
				}
				
			}
			else {
				request(ApiUrls.mianDanListUrl , 2, 8, requestBody);
			}
			updateCartView();
			
			 
		}
		else if (listType ==4){
			
			String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
					pageIndex +"");
			cachedDuobao = CacheManager.getInstance(context)
					.getAsJSONObject(categoryId+"17s");
			if (cachedDuobao !=null){
				try {
					// Tag 14 parses the cached duoBao root the same way case 9 parses a fresh one.
					onResponse(cachedDuobao, "1", 14);
				} catch (JSONException e) {
				 
					e.printStackTrace();
				}
			}
			else {
			request(ApiUrls.duoBaoListUrl , 2, 9, requestBody);
			}
			updateCartView();
			
		}
		else if (listType ==5){
			
			String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
					pageIndex +"");
			cachedKanjia = CacheManager.getInstance(context)
					.getAsJSONObject(categoryId+"18");
			if (cachedKanjia !=null){
				try {
					onResponse(cachedKanjia, "1", 15);
				} catch (JSONException e) {
				 
					e.printStackTrace();
				}
				
			}else {
				request(ApiUrls.kanJiaListUrl, 2, 10, requestBody);
			}
			updateCartView();
			
		}
		else if (listType == 6){ // 加载活动商品
			// Of the activity kinds, only temai shows the include area again after the reset at
			// the top of this method.
			includeLayout.setVisibility(View.VISIBLE);
			listType = 6;
			String requestBody = buildRequestParams(level, categoryId, this.shopType, this.keyWord, orderBy,
					pageIndex +"");
			cachedSpecial = CacheManager.getInstance(context)
					.getAsJSONObject(categoryId+"3");
			if (cachedSpecial !=null){
				try {
					onResponse(cachedSpecial, "1", 18);
				} catch (JSONException e) {
				 
					e.printStackTrace();
				}
			}else {
				request(ApiUrls.temaiListUrl	, 2, 11, requestBody);
			}
			updateCartView();
			
		}
		
		
	}
	
	/**
	 * Prepares the purchase dialog for currentProduct once the price step has filled its props and
	 * prices strings. A props value of "[]" means no properties, and the single price member is
	 * keyed "0_0"; otherwise the props are paired with prices, written into attr and attrKey, and
	 * the price member is chosen by the key PropertyUtils.buildPropertyString builds. The chosen
	 * member's prices, EP values and stock are copied onto the product before the dialog is
	 * created and pinned to the bottom.
	 */
	private void showAttributeDialog(){
		
		String keys = this.currentProduct.getProps();
		String  priceDetail = this.currentProduct.getPrices();
		try {
			if (!"[]".equals(keys)){ //if product has properties
				properPrices = PropertyUtils.parsePrices(keys, priceDetail);
				String []values = new String [properPrices.size()];
				String []ids = new String[properPrices.size()];
				
				for (int i =0; i < properPrices.size(); i++){
				
					// Each element is wrapped in a backslash and a quote, so two properties
					// Color:Red and Size:L make Arrays.toString yield [\"Color:Red\", \"Size:L\"],
					// and the ids are built the same way.
					values[i] = "\\\"" + ((ProperPrice)properPrices.get(i)).getPropName()+":" +
							((ProperPrice)properPrices.get(i)).getValueName() + "\\\"";
					ids[i] = "\\\"" + ((ProperPrice)properPrices.get(i)).getValueId() + "\\\"";
				}
				Log.e("ATTR String:", Arrays.toString(values)
						+"\n" + Arrays.toString(ids));
			
				
				currentProduct.setAttr(Arrays.toString(values));
				currentProduct.setAttrKey(Arrays.toString(ids));
				// The prices string is parsed as an object whose member for the combination key
				// holds market_price, member_price, gift_ep, buy_ep and skus, which the next block
				// reads.
				this.priceJson = new JSONObject(priceDetail).getJSONObject(PropertyUtils.buildPropertyString(properPrices, true, false));
			}
			else { // product has no properties
				this.priceJson = new JSONObject(priceDetail).getJSONObject("0_0"); 
				currentProduct.setAttr("");
				currentProduct.setAttrKey("");
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
		
			// All five values stay strings, and skus is stored as the product's stock.
			this.currentProduct.setMarketPrice(this.priceJson.getString("market_price"));
				this.currentProduct.setMemberPrice(priceJson.getString("member_price"));
				this.currentProduct.setGiftEp(priceJson.getString("gift_ep"));
				this.currentProduct.setBuyEp(priceJson.getString("buy_ep"));
				this.currentProduct.setStock(priceJson.getString("skus"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		productDialog = new PurchaseDialog(this.context, this, this.currentProduct, 3);
		
		Window window = productDialog.getWindow();
		productDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams  lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		
		// Gravity BOTTOM, full screen width and a height scaled from 630 units make the dialog
		// span the bottom of the screen.
		window.setLayout(this.app.getScreenWidth(), DisplayUtil.scaleForWidth(this.app, 630));
		
		
		
	}
	/**
	 * Ends both the refresh and the load-more indicators; onRefresh and onLoadMore call it right
	 * after sending a request, and successful parses call it again.
	 */
	private void stopRefreshing(){
		
		productListView.stopRefresh();
		productListView.stopLoadMore();
		
	}
	/**
	 * Keeps the filter bar visible and swaps the product list for the empty layout.
	 */
	private void showEmptyState(){
		
		/* display empty layout */
		spinnerContainer.setVisibility(View.VISIBLE);
		productListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		
		
	}
	/**
	 * Builds a transparent full-window LinearLayout and adds it to the decor view, so an animated
	 * view can move across every part of the activity.
	 */
	private ViewGroup addOverlayLayout(){
		
		final ViewGroup rootView = (ViewGroup) getWindow().getDecorView(); // gets root container of activty
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		 			LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT
				);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
		
		
	}
	
	/**
	 * Builds the shop-kind popup from brandpro_spinner: two entries whose listeners receive this
	 * activity, and a divider sized to 100 by 2 width-scaled units.
	 */
	public void showSpinnerMenu(){
	
		LayoutInflater inflater = getLayoutInflater();
		View popUpView = inflater.inflate(R.layout.brandpro_spinner, null, false);
		popupWindow = new PopupWindow(popUpView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions a PopupWindow reacts to outside touches only when it has a
		// background, hence the empty BitmapDrawable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();
		 
		
		TextView t1= (TextView) popUpView.findViewById(R.id.textview_brand);
		
		View view = (View)popUpView.findViewById(R.id.view1);
		TextView t2= (TextView) popUpView.findViewById(R.id.textview_local);
		
		LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) view.getLayoutParams();
		parm.width = DisplayUtil.scaleForWidth(this.app, 100);
		parm.height = DisplayUtil.scaleForWidth(this.app, 2);
		view.setLayoutParams(parm);
		
		t1.setOnClickListener(new BrandProductAllClickListener(this));

		t2.setOnClickListener(new BrandProductLocalClickListener(this));
		
	}
	
	/**
	 * Start of the add-to-cart chain, called with the row position, its activeType and the tapped
	 * view. It copies id, market price and name into a new currentProduct and requests prices with
	 * tag 3: proPriceUrl for activeType 0, temaiPriceUrl for 5, and no request for other types.
	 * The row's window position is saved for the later animation.
	 */
	@Override
	public void onItemViewClick(int position, int activeType, View view) {
		//加入到购物车 (add to cart)
		
		 //商品类型
		productType = activeType;
		System.out.println("activceType :"+ productType +"  _position : " + position);
		String pro_Id = ((Product)this.productItems.get(position)).getId();
		// activeType 0 takes the product name and every other type takes actName.
		String name =productType ==0?
				(((Product)this.productItems.get(position)).getName()):
					(((Product)this.productItems.get(position)).getActName());
		
		System.out.println(" productlist.get(_position).getMemberPrice() : " + ((Product)this.productItems.get(position)).getMemberPrice());
		// A new Product, so the list's last row, which currentProduct held after parsing, keeps its data.
		this.currentProduct = new Product();
		this.currentProduct.setMarketPrice(((Product)this.productItems.get(position)).getMarketPrice());
		this.currentProduct.setName(name);
		this.currentProduct.setId(pro_Id); //商品id
	
		//请求商品接口
		String productId   = ((Product)this.productItems.get(position)).getId(); //商品id
		if (productType == 0){
			request(ApiUrls.proPriceUrl, 1, 3, productId);
		}
		else if (productType ==5){//活动商品
			
			request(ApiUrls.temaiPriceUrl, 1, 3, productId);
		}
		// Saved after the request is sent; flyToCart reads it only when the add-to-cart response
		// arrives, several calls later in the chain.
		windowLocation = new int [2];
		view.getLocationInWindow(windowLocation);
		
		
	}
	/**
	 * Called by the purchase dialog with the chosen product and properties; it sends them to
	 * addToCartUrl with tag 5, encoded by PropertyUtils.encodePurchase together with productType,
	 * and closes the dialog.
	 */
	@Override
	public void onProductLoaded(Product product, List props, JSONObject priceJSON) {
		// See ProductActionListener
		
		//加入到购物车的数据
		this.currentProduct = product;
		this.properPrices = props;
		 
		request(ApiUrls.addToCartUrl, 2, 5, 
				PropertyUtils.encodePurchase(this.currentProduct, this.properPrices,productType));
		
		productDialog.dismiss();
	}
	@Override
	public void onProductUpdated(Product product, List props, JSONObject priceJSON) {
	  
		
	}
	/**
	 * Single dispatcher for every request sent here, and also called directly by loadCurrentTab.
	 * Tags: 0 and 19 general list, 2 cart count, 3 price details, 4 login check, 5 add to cart, 6
	 * ordered list, 7 to 11 activity lists from the network, 12 first-level brands, 13 category
	 * tree, and 14 to 18 cache replays of duoBao, kanJia, huanLing, mianDan and temai. Code "1" is
	 * success. A JSONException from a missing key reaches the caller.
	 */
	@Override
	public void   onResponse(JSONObject root, String code, int taskTag) throws JSONException {
		 
		int counter = 0;
		switch (taskTag){
		case 0: /* taskTag -> 0 are for product items*/
			 
			if (code.equals("1")){
				 // Each list response clears productItems and rebuilds it from this response's
				 // rows, then a new adapter is bound to that same list.
				 this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray products = o1.getJSONArray("product");
				// Read before the empty check, so onLoadMore has the page total even when this
				// page holds no rows.
				this.pagesCount = o1.getString("pagesCount");
				JSONObject temp = null;
				if (products.length() > 0){
					spinnerContainer.setVisibility(View.VISIBLE);
					productListView.setVisibility(View.VISIBLE);
					includeLayout.setVisibility(View.VISIBLE);
					cartImage.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					
					// Each row becomes a Product with prices, EP values, icon, active flag, id,
					// shop type and title; the server's productType is stored through
					// setCommentType.
					for (int i =0; i < products.length(); i++){
						
						temp = products.getJSONObject(i);
						this.currentProduct = new Product();
						currentProduct.setBuyEp(temp.getString("buyEp"));
						currentProduct.setGiftEp(temp.getString("giftEp"));
						currentProduct.setIcon(temp.getString("icon"));
						currentProduct.setIsActive(temp.getString("isActive"));
						
						currentProduct.setMarketPrice(temp.getString("marketPrice"));
						currentProduct.setMemberPrice(temp.getString("memberPrice"));
						currentProduct.setId(temp.getString("productId"));
						
						currentProduct.setCommentType(temp.getString("productType"));
						currentProduct.setShopType(temp.getString("shopType"));
						currentProduct.setName(temp.getString("title"));
						
						this.productItems.add(this.currentProduct);
						
					}
					 
					
					productAdapter = new BrandProductAdapter(this.context, this.app, 
							this.productItems, this);
					
					productListView.setAdapter(productAdapter);
					
					
					// Load-more stays enabled only with at least two pages: pagesCount "1" turns
					// it off and "3" turns it on.
					if (Integer.parseInt(pagesCount) < 2){
					
						productListView.setPullLoadEnable(false);
					}
					else {
						productListView.setPullLoadEnable(true);
					}
					
					stopRefreshing();
					
				}
				else {
					
					showEmptyState();
				
				}
				
		 
			}
			else {
				showCenterToast(root.getString("remsg"));
			}
			
			// Sent after success and failure alike, so the cart badge is refreshed after every
			// general-list response.
			request(ApiUrls.cartCountsUrl, 1, 2);
			break;
			
		case 2: //update cart count
			// datalist holds the count as a string, so "4" shows 4 on the badge at position 2;
			// code "-2" leads to no action or toast, and any other failing code shows remsg.
			if ( code.equals("1")){
			 cartCount = Integer.parseInt(root.getString("datalist"));
			 cartBadge.setText(cartCount+"");
			 cartBadge.setBadgePosition(2);
			 cartBadge.show();		
			
			}
			else if (code.equals("-2")){
				 
				
			}
			else {
				
				showCenterToast(root.getString("remsg"));
			}
			
			
			break;
		case 3:	//获取商品详细信息
			 // The login check below is requested whether or not this details call succeeded.
			 if (code.equals("1")){
				 JSONObject o1 = root.getJSONObject("datalist");
				 this.currentProduct.setPrices(o1.getString("prices"));
				 this.currentProduct.setProps(o1.getString("props"));
			 }
			  
			 request(ApiUrls.checkLoginUrl, 1, 4);
			 break;
		case 4: /* check user if logged */
			// A logged-in user gets the attribute dialog for currentProduct; otherwise the login
			// screen opens and this add-to-cart chain ends.
			if (code.equals("1")){

				showAttributeDialog();
						
			}
			else { /* not signed in */
				Intent loginfrm = new Intent(this.context, Login_Activity.class);
				startActivity(loginfrm);
				
			}
		
			break;
			
		case 5:	//add to cart
			if (code.equals("1")){
				 
				// A new ImageView with a fixed drawable is flown, not the row's own view, starting
				// from the position saved in onItemViewClick.
				flyImage = new ImageView(this.context);
				flyImage.setImageResource(R.drawable.address);
				flyToCart(flyImage, windowLocation );
				showCenterToast(root.getString("remsg"));
		
			}
			else {
				 showCenterToast(root.getString("remsg"));	
			}
			
			break;
		// Ordered-list response from loadOrderedProducts; unlike case 0 it clears productItems
		// before checking the code, and a failing code shows remsg and the empty state.
		case 6:
		{
	
			// The popup is dismissed and set to null, so a later handleListResult check finds no
			// popup.
			if ( popupWindow != null &&  popupWindow.isShowing()){
				popupWindow.dismiss();
				popupWindow = null;
			}
			this.productItems.clear();
			
			if (code.equals("1")){
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray products = o1.getJSONArray("product");
				JSONObject temp;
				this.pagesCount = o1.getString("pagesCount");
				if (products.length() > 0){
					for (int i =0; i < products.length(); i++){
						temp = products.getJSONObject(i);
						this.currentProduct = new Product();
						currentProduct.setBuyEp(temp.getString("buyEp"));
						currentProduct.setGiftEp(temp.getString("giftEp"));
						currentProduct.setIcon(temp.getString("icon"));
						currentProduct.setIsActive(temp.getString("isActive"));
						
						currentProduct.setMarketPrice(temp.getString("marketPrice"));
						currentProduct.setMemberPrice(temp.getString("memberPrice"));
						currentProduct.setId(temp.getString("productId"));
						
						currentProduct.setCommentType(temp.getString("productType"));
						currentProduct.setShopType(temp.getString("shopType"));
						currentProduct.setName(temp.getString("title"));
						
						this.productItems.add(this.currentProduct);
						
					}
				
					productAdapter = new BrandProductAdapter(this.context, this.app, 
							this.productItems, this);
					
					productListView.setAdapter(productAdapter);
					
					if (Integer.parseInt(pagesCount) < 2){
					
						productListView.setPullLoadEnable(false);
					}
					else {
						productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
		 			// Runs after the new adapter is bound, so the cart icon follows listType again
		 			// after a sorted reload.
		 			updateCartView();
				}
				else {
					showEmptyState();
					
				}
			}
			else {
				
				showShortToast(root.getString("remsg"));
				showEmptyState();
			}
			
			break;
		}
		
		case 7: // R换领 商品列表
			{
			
			// Stored before the code check, so the cache keeps whatever the server answered, with
			// 2*60 as CacheManager's lifetime argument; loadCurrentTab replays it with tag 16.
			CacheManager.getInstance(this.context)
					.put(this.categoryId+"19", root, 2*60);
			
			if (code.equals("1")){ 
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray products = o1.getJSONArray("huanling");
				this.pagesCount = o1.getString("pagesCount");
				// Runs before the rows are parsed, so the list area is shown and the cart count
				// requested while productItems is still empty.
				handleListResult(products);
				 
				if (products.length() > 0){
					Product t= null;
					JSONObject temp  ;
					for (int i =0; i < products.length(); i++){
						temp = (JSONObject)products.get(i);
						t = new Product();
						// activeId is kept for onItemClick, point is stored as buyEp and sales as
						// the sales count.
						t.setActId(temp.getString("activeId"));
						t.setIcon(temp.getString("icon"));
						t.setMarketPrice(temp.getString("marketPrice"));
						t.setBuyEp(temp.getString("point"));
						t.setSales(temp.getString("sales"));
						t.setActName(temp.getString("title"));
						productItems.add(t);
					}
					redemptionAdapter = new ConvertListAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(redemptionAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();

				}
				else {
					showEmptyState();
					
				}
			}
			else {
				
				showToast(root.getString("remsg"));
				showEmptyState();
				
			}
			break;
		}
		
		case 8: // get 免单 商品列表
			 {
			 
			 // Cached under categoryId plus "22" before the code check and replayed by
			 // loadCurrentTab with tag 17.
			 CacheManager.getInstance(this.context)
			 	.put(this.categoryId+"22", root, 2*60);
			 
			if (code.equals("1")){     
				productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray miandans =  o1.getJSONArray("miandan"); //免单商品
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(miandans);
				 
				if (miandans.length() > 0){

					Product p = null;
					JSONObject temp ;
					for (int i =0 ; i < miandans.length() ; i ++){
						
						temp  = (JSONObject)miandans.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						// The row's free value is stored as the product's percent.
						p.setPercent(temp.getString("free"));
						p.setIcon(temp.getString("icon"));
						p.setMarketPrice(temp.getString("marketPrice"));
						p.setMemberPrice(temp.getString("memberPrice"));
						p.setActName(temp.getString("title"));
						productItems.add(p);
					}
					freeAdapter = new ConvertSingleAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(freeAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showToast(root.getString("remsg"));
				showEmptyState();
				
			}
			 
			break;
		 }
		case 9: // 多宝 商品列表
			{
			
			// Cached under categoryId plus "17s" before the code check and replayed by
			// loadCurrentTab with tag 14.
			CacheManager.getInstance(this.context)
				.put(this.categoryId+"17s", root, 2*60);  
			
			if (code.equals("1")){ 	
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray duobao  = o1.getJSONArray("duobao");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(duobao);
				 
				if (duobao.length() > 0){
					
					Product p= null;
					JSONObject temp  ;
					for (int i =0; i < duobao.length(); i++){
						temp = (JSONObject)duobao.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						p.setEndtime(temp.getString("endAt"));
						p.setIcon(temp.getString("icon"));
						// marketPrice is stored through setMemberPrice, nowPoint as the current
						// price, point as the initial price and registPoint as the cost.
						p.setMemberPrice(temp.getString("marketPrice"));
						p.setNowprice(temp.getString("nowPoint"));
						p.setInitprice(temp.getString("point"));
						p.setCost(temp.getString("registPoint"));
						p.setActName(temp.getString("title"));
						productItems.add(p);
					}
					
					snatchAdapter = new SnatchAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(snatchAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showShortToast(root.getString("remsg"));
				showEmptyState();
			}
			break;
		}
		case 10: // 砍价商品列表
		{
			
			// Cached under categoryId plus "18" before the code check and replayed by
			// loadCurrentTab with tag 15.
			CacheManager.getInstance(this.context)
				.put(this.categoryId+"18", root, 2*60);
			
			 
			if (code.equals("1")){ 	
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray bargains = o1.getJSONArray("kanjia");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(bargains);
				 
				if (bargains.length() > 0){
					
					Product p= null;
					JSONObject temp  ;
					for (int i =0; i < bargains.length(); i++){
						
						temp = (JSONObject)bargains.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						p.setEndtime(temp.getString("endAt"));
						p.setIcon(temp.getString("icon"));
						p.setMarketPrice(temp.getString("marketPrice"));
						p.setApplynum(temp.getString("memberCount"));
						// The member is read by the name memberPirce exactly as spelled; a
						// response without that member throws JSONException here.
						p.setMemberPrice(temp.getString("memberPirce"));
						p.setCost(temp.getString("registPoint"));
						p.setActName(temp.getString("title"));
						productItems.add(p);
					}
					
					bargainAdapter = new BargainListAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(bargainAdapter);
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				showShortToast(root.getString("remsg"));
				showEmptyState();
			}
			break;
		}
		case 11: // 活动商品列表
		{	
 
			// Cached under categoryId plus "3" before the code check and replayed with tag 18; a
			// failing code here shows only the empty state, without a toast.
			CacheManager.getInstance(this.context)
				.put(this.categoryId+"3", root, 2*60);
			
			if (code.equals("1")){ 	  
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray temais =  o1.getJSONArray("temai");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(temais);
				
				if (temais.length() > 0){
					JSONObject temp  ;
					for (int i =0; i < temais.length(); i++){
						 
						temp = (JSONObject)temais.get(i);
						
						this.currentProduct = new Product();
						
						
						currentProduct.setActId(temp.getString("activeId"));
						// The id is set to activeId as well, so onItemViewClick, which reads getId(),
						// sends the activity id to temaiPriceUrl when activeType is 5.
						currentProduct.setId(temp.getString("activeId"));
						currentProduct.setBuyEp(temp.getString("buyEp"));
						currentProduct.setEndtime(temp.getString("endAt"));
						currentProduct.setGiftEp(temp.getString("giftEp"));
						currentProduct.setIcon(temp.getString("icon"));
						currentProduct.setMarketPrice(temp.getString("marketPrice"));
						currentProduct.setMemberPrice(temp.getString("memberPrice"));
						currentProduct.setActName(temp.getString("title"));
						currentProduct.setName(temp.getString("title"));
						
						productItems.add(this.currentProduct);
					}
					
					specialAdapter = new SpecialAdapter(this.context, this.app, 
							this.productItems, this.shopType, this);
					
					productListView.setAdapter(specialAdapter ); 

					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showEmptyState();
			}
			break;
		}
		case 12: //get first category 一级品牌标签
			{	
			if (code.equals("1")){ 	
				
				// mainBrands and dialogListView are set by showClassifyDialog, so this case relies
				// on that picker having been built first.
				mainBrands.clear();
				JSONArray  o1 = root.getJSONArray("datalist");	
				JSONObject temp;
				for (counter =0; counter < o1.length(); counter++){
					temp = (JSONObject)o1.get(counter);

					MainBrand mBrand = new MainBrand();
					mBrand.setIcon(temp.getString("icon"));
					mBrand.setTitle(temp.getString("title"));
					mBrand.setId(temp.getString("id"));
					mainBrands.add(mBrand);			
				}
				mainBrandAdapter = new BrandGridAdapter(this, this.context, this.mainBrands);
				dialogListView.setAdapter(mainBrandAdapter);
								
			}
			else {
				
				 
				showShortToast(root.getString("remsg"));
			}
				
			break;
		}
		// Builds the three-level tree for showCategoryDialog: rootCategory holds each second-level
		// entry, and each entry holds its third-level rows. The left list shows the second level
		// with the row matching categoryId selected; the right list shows the third level of that
		// row when level is "2", else of the first row. An exception inside the try becomes a
		// toast.
		case 13: // data on dialogs
		 
			if ( code.equals("1")){
				 
				JSONObject o2 = root.getJSONObject("datalist");
				
				try {
					rootCategory = new OneObject();
					rootCategory.setIcon(o2.getString("icon"));
					rootCategory.setTitle(o2.getString("title"));

					JSONArray subList = o2.getJSONArray("subCategory");
					
					JSONObject tempSub ;
					JSONObject tempChild ;
					SubList _sublist;
					ThridList _thridList;
					JSONArray thridCtgy;

					subCategories = new ArrayList();
					for (int i = 0; i < subList.length(); i++) {
						tempSub = subList.getJSONObject(i);
						_sublist = new SubList();
						_sublist.setSubId(tempSub.getString("id"));
						_sublist.setSubTitle(tempSub.getString("title"));

						thridCtgy = tempSub.getJSONArray("thirdCategory");
						// A fresh list for each second-level entry, so each SubList owns its own
						// third-level rows.
						thirdCategories = new ArrayList();
						for (int j = 0; j < thridCtgy.length(); j++) {
							tempChild = thridCtgy.getJSONObject(j);
							_thridList = new ThridList();
							_thridList.setThirdId(tempChild.getString("id"));
							_thridList.setThirdTitle(tempChild.getString("title"));
							_thridList.setOrderNum(tempChild.getString("orderNum"));
							Log.d("1234", _thridList.getThirdTitle());
							thirdCategories.add(_thridList);
						}

						_sublist.setThridLists(thirdCategories);

						subCategories.add(_sublist);

					}
					
					rootCategory.setSubList(subCategories);
									
					// Example: second-level ids "11", "15", "20" with categoryId "15" give index
					// 1; with no match it stays 0, and with duplicate ids the last match wins.
					int selectedLevelOne = 0;
					for (counter =0; counter < subCategories.size(); counter++){
					
						if (((SubList)subCategories.get(counter)).getSubId().equals(categoryId)){
							
							selectedLevelOne = counter;
						}
						
					}
					categoryAdapter = new SubListAdapter(this, this.app, subCategories,
							level, selectedLevelOne
							);
					dialogListView.setAdapter(categoryAdapter);

					if (level.equals("2")) {

						// The loop body does not use counter, so its effect equals one assignment;
						// with no second-level entries it never runs and thirdCategories keeps the
						// list built last during parsing.
						for (counter = 0; counter < subCategories.size(); counter++) {
							thirdCategories = ((SubList) subCategories.get(selectedLevelOne))
									.getThridLists();
						}
					} else {
						for (counter = 0; counter < subCategories.size(); counter++) {
							thirdCategories = ((SubList) subCategories.get(0))
									.getThridLists();
						}
					}

					// An empty third level leaves the right-hand list with the adapter it already
					// had, if any.
					if (thirdCategories.size() < 1) {
						System.out.println(" thridLists : "
								+ thirdCategories.size());
					} else {
						thirdAdapter = new ThirdListAdapter(
								this, this.app, thirdCategories);
						dialogSubListView.setAdapter(thirdAdapter);
					}
	 

				}
				catch (Exception e) {
					showToast("目前无分类信息!");
					e.printStackTrace();
				}
	
					
				}
				else {
					Toast.makeText(this.context, root.getString("remsg"), Toast.LENGTH_SHORT).show();
					
				}
				// Pairs with showProgress in showCategoryDialog and runs after both the success
				// branch and the remsg branch.
				dismissProgress();
			
				
				
				break;		
		
		// Cache replay of a duoBao root; it is parsed as in case 9 without writing the cache.
		case 14:
			{
		
			if (code.equals("1")){     
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray duobao  =  o1.getJSONArray("duobao");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(duobao);
				 
				if (duobao.length() > 0){

					Product p = null;
					JSONObject temp ;
					for (int i =0 ; i < duobao.length() ; i ++){
						
						temp  = (JSONObject)duobao.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						p.setEndtime(temp.getString("endAt"));
						p.setIcon(temp.getString("icon"));
						p.setMemberPrice(temp.getString("marketPrice"));
						p.setNowprice(temp.getString("nowPoint"));
						p.setInitprice(temp.getString("point"));
						p.setCost(temp.getString("registPoint"));
						p.setActName(temp.getString("title"));
						
						productItems.add(p);
					}
					snatchAdapter = new SnatchAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(snatchAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showShortToast(root.getString("remsg"));
				showEmptyState();
				
			}
			 
			break;
		 }
		
		// Cache replay of a kanJia root; it is parsed as in case 10 without writing the cache.
		case 15:
			{
		 
			if (code.equals("1")){ 	
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray bargains = o1.getJSONArray("kanjia");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(bargains);
				 
				if (bargains.length() > 0){
					
					Product p= null;
					JSONObject temp  ;
					for (int i =0; i < bargains.length(); i++){
						
						temp = (JSONObject)bargains.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						p.setEndtime(temp.getString("endAt"));
						p.setIcon(temp.getString("icon"));
						p.setMarketPrice(temp.getString("marketPrice"));
						p.setApplynum(temp.getString("memberCount"));
						p.setMemberPrice(temp.getString("memberPirce"));
						p.setCost(temp.getString("registPoint"));
						p.setActName(temp.getString("title"));
						productItems.add(p);
					}
					
					bargainAdapter = new BargainListAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(bargainAdapter);
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showShortToast(root.getString("remsg"));
				showEmptyState();
			}
			break;
		}
	 
		
		// Cache replay of a huanLing root; it is parsed as in case 7 without writing the cache.
		case 16:
			if (code.equals("1")){ 
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray products = o1.getJSONArray("huanling");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(products);
				 
				if (products.length() > 0){
					Product t= null;
					JSONObject temp  ;
					for (int i =0; i < products.length(); i++){
						temp = (JSONObject)products.get(i);
						t = new Product();
						t.setActId(temp.getString("activeId"));
						t.setIcon(temp.getString("icon"));
						t.setMarketPrice(temp.getString("marketPrice"));
						t.setBuyEp(temp.getString("point"));
						t.setSales(temp.getString("sales"));
						t.setActName(temp.getString("title"));
						productItems.add(t);
					}
					redemptionAdapter = new ConvertListAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(redemptionAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();

				}
				else {
					showEmptyState();
					
				}
			}
			else {
				
				showToast(root.getString("remsg"));
				showEmptyState();
				
			}
			break;
		
		case 17: // 免单 商品列表
			 
			// Cache replay of a mianDan root; it is parsed as in case 8 without writing the cache.
			if (code.equals("1")){     
				productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray miandans =  o1.getJSONArray("miandan"); //免单商品
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(miandans);
				 
				if (miandans.length() > 0){

					Product p = null;
					JSONObject temp ;
					for (int i =0 ; i < miandans.length() ; i ++){
						
						temp  = (JSONObject)miandans.get(i);
						p = new Product();
						p.setActId(temp.getString("activeId"));
						p.setPercent(temp.getString("free"));
						p.setIcon(temp.getString("icon"));
						p.setMarketPrice(temp.getString("marketPrice"));
						p.setMemberPrice(temp.getString("memberPrice"));
						p.setActName(temp.getString("title"));
						productItems.add(p);
					}
					freeAdapter = new ConvertSingleAdapter(this.context, this.app, this.productItems, this);
					productListView.setAdapter(freeAdapter);
					
					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				
				showToast(root.getString("remsg"));
				showEmptyState();
				
			}
			 
			break;
		 
		case 18: // 活动商品列表
		 
		 // Cache replay of a temai root; as in case 11, a failing code shows only the empty state.
		 if (code.equals("1")){ 	  
			 
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray temais =  o1.getJSONArray("temai");
				this.pagesCount = o1.getString("pagesCount");
				handleListResult(temais);
				
				if (temais.length() > 0){
					JSONObject temp  ;
					for (int i =0; i < temais.length(); i++){
						 
						temp = (JSONObject)temais.get(i);
						
						this.currentProduct = new Product();
						
						
						currentProduct.setActId(temp.getString("activeId"));
						currentProduct.setId(temp.getString("activeId"));
						currentProduct.setBuyEp(temp.getString("buyEp"));
						currentProduct.setEndtime(temp.getString("endAt"));
						currentProduct.setGiftEp(temp.getString("giftEp"));
						currentProduct.setIcon(temp.getString("icon"));
						currentProduct.setMarketPrice(temp.getString("marketPrice"));
						currentProduct.setMemberPrice(temp.getString("memberPrice"));
						currentProduct.setActName(temp.getString("title"));
						currentProduct.setName(temp.getString("title"));
						
						productItems.add(this.currentProduct);
					}
					
					specialAdapter = new SpecialAdapter(this.context, this.app, 
							this.productItems, this.shopType, this);
					
					productListView.setAdapter(specialAdapter ); 

					if (Integer.parseInt(this.pagesCount) < 2){
						
						this.productListView.setPullLoadEnable(false);
					}
					else {
						
						this.productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
				}
			}
			else {
				showEmptyState();
			}
		 
			break;
		 
		case 19:
			{
			// Parses exactly like case 0, including the cart count request afterwards; control
			// then continues into default, which only breaks.
			if (code.equals("1")){
				 
				this.productItems.clear();
				JSONObject o1 = root.getJSONObject("datalist");
				JSONArray products = o1.getJSONArray("product");
				this.pagesCount = o1.getString("pagesCount");
				JSONObject temp = null;
				if (products.length() > 0){
					spinnerContainer.setVisibility(View.VISIBLE);
					productListView.setVisibility(View.VISIBLE);
					includeLayout.setVisibility(View.VISIBLE);
					cartImage.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					
					for (int i =0; i < products.length(); i++){
						
						temp = products.getJSONObject(i);
						this.currentProduct = new Product();
						currentProduct.setBuyEp(temp.getString("buyEp"));
						currentProduct.setGiftEp(temp.getString("giftEp"));
						currentProduct.setIcon(temp.getString("icon"));
						currentProduct.setIsActive(temp.getString("isActive"));
						
						currentProduct.setMarketPrice(temp.getString("marketPrice"));
						currentProduct.setMemberPrice(temp.getString("memberPrice"));
						currentProduct.setId(temp.getString("productId"));
						
						currentProduct.setCommentType(temp.getString("productType"));
						currentProduct.setShopType(temp.getString("shopType"));
						currentProduct.setName(temp.getString("title"));
						
						this.productItems.add(this.currentProduct);
						
					}
					
					productAdapter = new BrandProductAdapter(this.context, this.app, 
							this.productItems, this);
					
					productListView.setAdapter(productAdapter);
					
					if (Integer.parseInt(pagesCount) < 2){
					
						productListView.setPullLoadEnable(false);
					}
					else {
						productListView.setPullLoadEnable(true);
					}
					stopRefreshing();
					
				}
				else {
					showEmptyState();
					
				}
			}
			else {
				showCenterToast(root.getString("remsg"));
				Log.d("**************", root.getString("remsg")+"+++++++++++++***");
			}
			
			request(ApiUrls.cartCountsUrl, 1, 2);
			
			
			}
		default:
			break;
		}
		
	}
	
	/**
	 * Pull-to-refresh reloads page 1 through the loader for the current listType, the same mapping
	 * onLoadMore uses, and ends the indicators straight away instead of waiting for the response.
	 */
	@Override
	public void onRefresh() {
	// ListView pull for refreshing event handler
		pageIndex = 1; //set to page one again
	
		if (listType ==0){
			loadFirstPage(pageIndex);
		 
		}
		else if (listType == 1){
			System.out.println(" orderBy : " + this.orderBy);
			loadOrderedProducts(pageIndex);
		}
		else if (listType == 2){
			loadRedemption(pageIndex);
		}
		else if (listType == 3){
			loadFree(pageIndex);
		}
		else if (listType ==4){
			loadSnatch(pageIndex);
		}
		else if (listType ==5){
			loadBargain(pageIndex);
		}
		else if (listType == 6){
			loadSpecial(pageIndex);
		}
			
		stopRefreshing();
		
	}
	@Override
	public void onLoadMore() {
		
		// listview pull for loading more data
		if (pagesCount != null && pageIndex < Integer.parseInt(this.pagesCount)){
			// Example with pagesCount "3": pageIndex 1 becomes 2 and page 2 is fetched; the next
			// pull fetches page 3, and the check below then shows the all-loaded toast and turns
			// load-more off.
			pageIndex++;
			if (listType ==0){
				
				// Same body as loadFirstPage: orderBy "0" and tag 0.
				String requestBody = buildRequestParams(level, categoryId, shopType, keyWord, "0",
						pageIndex+"");
				request(ApiUrls.productListUrl2, 2, 0, requestBody);
			}
			else if (listType == 1){
				
				System.out.println(" orderBy : " + this.orderBy);
				loadOrderedProducts(pageIndex);
				
			}
			else if (listType == 2){
				loadRedemption(pageIndex);
			}
			else if (listType == 3){
				loadFree(pageIndex);
			}
			else if (listType ==4){
				loadSnatch(pageIndex);
			}
			else if (listType ==5){
				loadBargain(pageIndex);
			}
			else if (listType == 6){
				loadSpecial(pageIndex);
			}
			
		}
		// Also true when there is only one page and pageIndex is 1, so a pull then just shows the
		// toast and turns load-more off.
		if ( pagesCount != null && pageIndex == Integer.parseInt(this.pagesCount)){
			showCenterToast("数据已全部加载完毕！");
			productListView.setPullLoadEnable(false);
			
		}
		
		
		stopRefreshing();
		 
		
	}
	
/**
 * Builds the full-screen activity-kind picker with five rows, redemption, free, snatch, bargain
 * and special, each with its own listener class given this activity, and stores it in popupWindow.
 */
public void showBrandDialog() {
		
		System.out.println("initmpopupwindowView");
		LayoutInflater layoutInflater = getLayoutInflater();
		View  view = layoutInflater.inflate(R.layout.branddialogact_list, null, false);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable( new BitmapDrawable());	
		 		
		RelativeLayout redemption = (RelativeLayout)view.findViewById(R.id.dialog_Redemption);
		RelativeLayout free  = (RelativeLayout)view.findViewById(R.id.dialog_Free);
		RelativeLayout snatch = (RelativeLayout)view.findViewById(R.id.dialog_Snatch);
		RelativeLayout bargain = (RelativeLayout)view.findViewById(R.id.dialog_Bargain);
		RelativeLayout special  = (RelativeLayout)view.findViewById(R.id.dialog_Special);
		redemption.setOnClickListener(new BrandProductFilterTwoClickListener(this));
		free.setOnClickListener(new BrandProductFilterThreeClickListener(this));
		snatch.setOnClickListener(new BrandProductFilterFourClickListener(this));
		bargain.setOnClickListener(new BrandProductFilterFiveClickListener(this));
		special.setOnClickListener(new BrandProductFilterSixClickListener(this));
		
		

 }
		
		/**
		 * Builds the two-list category picker and requests its data with tag 13; case 13 fills
		 * both lists and dismisses the progress shown here. The level parameter hides the field:
		 * it shapes the request, while case 13 reads the field.
		 */
		public void showCategoryDialog(String level){
	
		System.out.println("initmpopupwindowView3");
		LayoutInflater layoutInflater = getLayoutInflater();
		View  view = layoutInflater.inflate(R.layout.branddialograte_list, null, false);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable( new BitmapDrawable());

		dialogListView = (ListView) view.findViewById(R.id.dialoglistView);
		dialogSubListView = (ListView) view.findViewById(R.id.dialogsubListView);

		dialogItems = new ArrayList();
		dialogSubItems = new ArrayList();
		
		if (this.shopType.equals("1")){ 
			 
			
			
			showProgress("请稍等，正在加载数据...");
			// Shop type "1" sends "1/" plus the level to brandCategoryUrl, any other shop type
			// sends the level alone to localCategoryUrl; for level "2" the bodies are "1/2" and
			// "2".
			request(ApiUrls.brandCategoryUrl, 1, 13, "1/"+
					level);
		}
		else {
			 
			showProgress("请稍等，正在加载数据...");
			request(ApiUrls.localCategoryUrl, 1, 13, level);
			
		}
		
		dialogListView.setOnItemClickListener(new BrandProductSubListItemClickListener(this));
		dialogSubListView.setOnItemClickListener(new BrandProductThirdItemClickListener(this));
	}

	/**
	 * Called by the purchase dialog on exit; productDialog must already exist, which
	 * showAttributeDialog ensures before the dialog can call back.
	 */
	@Override
	public void onPurchaseDialogExit() {
	
		 productDialog.dismiss();
		
	}
	
	/**
	 * Builds the sort picker with four options, newest, two price orders and hot, each listener
	 * receiving this activity and its own row view.
	 */
	public void showSortDialog(){
	
		System.out.println("initmpopupwindowView");
		LayoutInflater layoutInflater = getLayoutInflater();
		View  view = layoutInflater.inflate(R.layout.branddialogpopu_list, null, false);
		
		final RelativeLayout hot = (RelativeLayout)view.findViewById(R.id.dialog_hot);
		final RelativeLayout price = (RelativeLayout)view.findViewById(R.id.dialog_price);
		final RelativeLayout price2 = (RelativeLayout)view.findViewById(R.id.dialog_price2);
		final RelativeLayout newProduct = (RelativeLayout)view.findViewById(R.id.dialog_newproduct);
		
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable( new BitmapDrawable());	
		
		 
		newProduct.setOnClickListener(new BrandProductSortOneClickListener(this, newProduct)); //最新商品

		price.setOnClickListener(new BrandProductSortTwoClickListener(this, price));

		price2.setOnClickListener(new BrandProductSortThreeClickListener(this, price2));

		hot.setOnClickListener(new BrandProductSortFourClickListener(this, hot));
		  
	 
 
	 	
}
	/**
	 * Builds the first-level brand picker and requests its entries with tag 12, using the local
	 * endpoint when shopType is not "1". Unlike the other pickers it ignores outside touches and
	 * uses the platform's default window animation.
	 */
	public void showClassifyDialog(){
		
		System.out.println("initmpopupwindowView");
		LayoutInflater layoutInflater = getLayoutInflater();
		View  view = layoutInflater.inflate(R.layout.branddialogcate_list, null, false);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(android.R.style.Animation);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.update();
		popupWindow.setBackgroundDrawable((new BitmapDrawable()));
		
		dialogListView = (ListView) view.findViewById(R.id.dialoglistView);
		// Created before the request, so case 12 has a list to clear and fill.
		mainBrands  = new ArrayList();
		if (this.shopType.equals("1")){
			request(ApiUrls.firstCategoryUrl, 1, 12);
		}
		else {
			request(ApiUrls.localFirstCategoryUrl, 1, 12);
			
		}
		dialogListView.setOnItemClickListener(new BrandProductBrandItemClickListener(this));
		
	}
	
	/**
	 * Reads the extras that steer the whole screen, then runs initViews and loadCurrentTab in that
	 * order, because the second uses the views the first looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// requestWindowFeature has to come before setContentView, or the platform throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_brandproductlist);
		
		app=(DHApplication) getApplicationContext();
		
		Intent intent = getIntent();
		this.categoryId = intent.getStringExtra("Id"); //categoryId of product
		this.shopType = intent.getStringExtra("shopType"); // shop type i.e shop(1) /local(2)
		this.level = intent.getStringExtra("level");
		// getInt returns 0 when "flag" is absent, which selects the general list.
		this.listType = intent.getExtras().getInt("flag");
		
		this.title = intent.getStringExtra("title");
		
		
		
		System.out.println("flag: " + this.listType 
								+" level : " + this.level 
								
				+" categoryId : " + this.categoryId + " title : " + this.title
				   + "shopType: "+this.shopType);
		 
		
		initViews();
		loadCurrentTab();
	}
	/**
	 * Opens the detail screen for a tapped row. Kinds 2 to 6 pass the row's activeId, under
	 * "activeId" for huanLing and temai and under "id" for the other three; types 0 and 1 pass the
	 * product id and its shop type. Positions are offset by one, so list position 1 is
	 * productItems index 0.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = null;
		if (listType == 2 || listType == 3 || listType ==4 ||
				 listType ==5 || listType == 6){
			
			String activeId = ((Product)productItems.get(position-1)).getActId();
			if (listType ==2){ //兑换专区
				
				intent= new Intent(this.context, ProductRedemption_Activity.class);
				intent.putExtra("activeId", activeId);
			}
			else if (listType ==3){//免单
				 
				intent = new Intent(this.context, ProductFree_Activity.class);
				intent.putExtra("id", activeId);
			}
			else if (listType ==4){ //夺宝
				intent = new Intent(this.context, ProductSnatch_Activity.class);
				intent.putExtra("id", activeId);
			}
			else if (listType ==5){//砍价
				intent = new Intent(this.context, ProductBargain_Activity.class);
				intent.putExtra("id", activeId);
			}
			else if (listType ==6){//专场
				intent= new Intent(this.context, ProductSpecial_Activity.class);
				intent.putExtra("activeId", activeId);
			}
		}
		else {
			String pro_Id = ((Product)productItems.get(position-1)).getId();
			System.out.println("pro_id: "+pro_Id);
			intent = new Intent(this.context, ProductBrand_Activity.class);
			intent.putExtra("id", pro_Id);
			intent.putExtra("shopType", ((Product)productItems.get(position-1)).getShopType());
		}
		startActivity(intent);
		

		
	}
	
	/**
	 * Asks for the cart count again whenever this screen comes back into view, so the badge
	 * matches the server.
	 */
	@Override
	protected void onRestart() {

		super.onRestart();
		request(ApiUrls.cartCountsUrl, 1, 2);
	}

	/**
	 * A public method with one View parameter fits the signature an android:onClick layout
	 * attribute needs; it finishes the activity just as the back image does.
	 */
	public void return_before(View v){
		
		finish();
	}
	

}
