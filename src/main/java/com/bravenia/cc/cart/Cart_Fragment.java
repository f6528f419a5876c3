/*
 * Loads the shopping cart from the server and shows it as one block per shop, then keeps the
 * product, shop and select-all check boxes in sync and shows running totals. reloadCart sends the
 * list request, onResponse parses the shops into cartItems, and buildShopViews hands each shop to
 * a CartShopView that reports back through onSelectList. That callback fills shopViews,
 * productLists and checkStates, which must stay index-aligned with cartItems. Check changes run
 * through applyCheck and recalcTotals, and checkout uses collectSelected. Attribute edits go from
 * onSelectDetailed to the price request, showAttrDialog, onProductLoaded, the edit request and a
 * reload.
 */
package com.bravenia.cc.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.DHFragment;
import com.bravenia.app.R;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.CategoryActionListener;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.main.ProductBrand_Activity;
import com.bravenia.cc.main.ProductSpecial_Activity;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.CartProductView;
import com.bravenia.cc.view.CartShopView;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.cc.view.Title_Dh;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so shop views, product rows and the purchase dialog can call
 * back into it; every server reply comes back through onResponse, keyed by the integer tag given
 * to request.
 */
public class Cart_Fragment extends DHFragment implements
		CategoryActionListener, ProductActionListener 
{
	private Context activityContext;
	
	private DHApplication application;
	
	private Title_Dh titleView;
	
	private ScrollView scrollView;

	/**
	 * Shown when the network is available; networkErrorLayout is shown instead when it is not.
	 */
	private LinearLayout cartLayout;
	
	/**
	 * Bottom bar holding the select-all box, the totals and the pay button.
	 */
	private RelativeLayout cartLayoutRL;
	
	private RelativeLayout emptyCartLayout;
	
	private RelativeLayout networkErrorLayout;
	
	private LinearLayout shopContainer;
	
	List pendingItems = new ArrayList();
	
	private TextView emptyText;
	
	private Button shopButton;
	
	private Button toPayButton;
	
	private Button cartButton;
	/**
	 * 全选
	 */
	private CheckBox selectAllCheck;

	/**
	 * Handler
	 */
	private Handler countHandler;
	
	/**
	 * 界面
	 */
	private View rootView;
	
	/**
	 * 当前浏览产品
	 */
	private Product currentProduct;
	
	/**
	 * 属性对话框
	 */
	private PurchaseDialog attrDialog;
	
	/**
	 * 组合集合
	 */
	private static List cartItems;  
	
	/**
	 * Property and value choices parsed for the product in the attribute dialog; public and
	 * static, so all instances share it and other classes can read it.
	 */
	public static List selectedProps;
	/**
	 * 选择的组合
	 */
	private List selectedItems;

	/**
	 * 产品集合
	 */
	private List productLists = new ArrayList();  
	/**
	 * 产品视图集合
	 */
	private static List childCheckViews = new ArrayList();
	/**
	 * 组合布局集合
	 */
	private static List shopViews = new ArrayList();
	/**
	 * 检查集合
	 */
	private List checkStates = new ArrayList();
	
	/**
	 * Static flag read in onStart: any nonzero value makes the cart reload when the fragment
	 * starts.
	 */
	public static int pendingRefresh = 0;
	
	TextView totalPriceText;
	
	TextView totalNumText;
	/**
	 * Totals of the checked products, rebuilt by recalcTotals; totalBuyPoints is kept negative and
	 * negated for display.
	 */
	private float totalPrice = 0.0f;
	private int totalBuyPoints = 0;
	private int totalGiftPoints = 0;
	/**
	 * "1" for the entity tab and "2" for the invented tab; sent with the cart list request.
	 */
	String tabType = "1";
	/**
	 * Price entry for the currently chosen property combination, filled by showAttrDialog.
	 */
	JSONObject priceJson = null;
	
	Button entityButton;
	Button inventedButton;
	/**
	 * One listener shared by both tab buttons.
	 */
	private View.OnClickListener tabClickListener = new RadioSwitchListener(this);
	
	/**
	 * 加载购物清单
	 */
	final void reloadCart(){
		// initViews must run first, because it resets cartItems and the view lists that the list
		// response (tag 0, case 0 in onResponse) fills.
		initViews();
		request(ApiUrls.cartListUrl, 1, activityContext,0,tabType);
        // Zeroed so a checkout made before any box is ticked passes zero totals.
        totalPrice = 0.0f;
        totalBuyPoints = 0;
        totalGiftPoints = 0;
	}
	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Fresh lists on every reload, so nothing from the previous list survives.
		cartItems = new ArrayList();
		selectedItems = new ArrayList();
		scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
		cartLayoutRL = (RelativeLayout) rootView.findViewById(R.id.cart_ll);
		emptyCartLayout = (RelativeLayout) rootView.findViewById(R.id.cart_ll_null);
		emptyText = (TextView) rootView.findViewById(R.id.cart_null_tv);
		shopButton = (Button) rootView.findViewById(R.id.cart_btn_shoping);
		toPayButton = (Button) rootView.findViewById(R.id.to_pay);
		
		// Sizes are scaled by DisplayUtil against the screen width, so the layout keeps its
		// proportions on every screen.
		toPayButton.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 150);
		toPayButton.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 50);

		totalPriceText = (TextView) rootView.findViewById(R.id.cart_total_price);
		selectAllCheck = (CheckBox) rootView.findViewById(R.id.cart_cb);
		
		totalNumText = (TextView) rootView.findViewById(R.id.total_num);
		
		// The scroll view and the bottom bar use the same scaled 144: the scroll view leaves that
		// much free at its bottom, and the bar has that height and an equal negative top margin.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
		para.bottomMargin = DisplayUtil.scaleForWidth(application, 144);
		para.height = RelativeLayout.LayoutParams.MATCH_PARENT;

		para = (RelativeLayout.LayoutParams)cartLayoutRL.getLayoutParams();
		para.height = DisplayUtil.scaleForWidth(application, 144);
		para.topMargin = - DisplayUtil.scaleForWidth(application, 144);

		cartLayoutRL.setPadding(DisplayUtil.scaleForWidth(application, 30), 0, DisplayUtil.scaleForWidth(application, 40), DisplayUtil.scaleForWidth(application, 10));
		cartLayoutRL.setGravity(Gravity.BOTTOM);
		
		selectAllCheck.getLayoutParams().height = selectAllCheck.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 38);	
		para = (RelativeLayout.LayoutParams)emptyText.getLayoutParams(); 
		para.setMargins(0, DisplayUtil.scaleForWidth(application, 210), 0, 0);
		emptyText.setLayoutParams(para);
		
		RelativeLayout.LayoutParams para2 = (RelativeLayout.LayoutParams)shopButton.getLayoutParams();
        para2.topMargin = DisplayUtil.scaleForWidth(application, 50);
        para2.height = DisplayUtil.scaleForWidth(application, 65);
        // The shop button takes half the screen width.
        para2.width = application.getScreenWidth()/2;
        shopButton.setLayoutParams(para2);
		
		shopContainer = (LinearLayout) rootView.findViewById(R.id.linear);
		// These lists are emptied together so their indexes line up with the shops added by the
		// next response.
		shopViews.clear();
		productLists.clear();
		checkStates.clear();
		childCheckViews.clear();
		shopContainer.removeAllViews();
		// Click listeners are created again on every reload: one for select-all, one for the pay
		// button.
		selectAllCheck.setOnClickListener(new QueryClickListener(this));
		toPayButton.setOnClickListener(new SubmitClickListener(this));
	}
	/**
	 * 清除偏好设置
	 */
	private void clearPreferences() {
		// Wipes every preference of the application; commit writes synchronously before the login
		// screen opens on a "-2" reply.
		SharedPreferences share = application.getPreferences();
		SharedPreferences.Editor edit = share.edit();
		edit.clear();
		edit.commit();
	}
	/**
	 * 编码产品属性
	 * @param properties
	 * @return
	 */
	private String encodeCartAttrs(List properties) {
		// Builds {"cartId", "buyNums", "attr": [{k_id, k_title, v_id, v_title}, ...]} for
		// currentProduct; an empty property list gives "attr": [].
		JSONObject mainJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			mainJson.put("cartId", currentProduct.getCartId());
			mainJson.put("buyNums", currentProduct.getBuyNums());
			System.out.println("cart_props: " + properties.size());
			for (int i = 0; i < properties.size(); i++) {
				JSONObject propertyJson = new JSONObject();
				propertyJson.put("k_id",((ProperPrice) properties.get(i)).getPropId());
				propertyJson.put("k_title",((ProperPrice) properties.get(i)).getPropName());
				propertyJson.put("v_id",((ProperPrice) properties.get(i)).getValueId());
				propertyJson.put("v_title",((ProperPrice) properties.get(i)).getValueName());
				jsonArray.put(i, propertyJson);
			}
			mainJson.put("attr", jsonArray);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		// The JSON text is Base64-encoded from its bytes in the default charset; if a
		// JSONException stops the build, whatever was added so far is still encoded.
		byte[] bet = Base64Encoder.encode(mainJson.toString().getBytes());
		String base64Str = new String(bet);
		Log.d("jsonArray + ---", base64Str + "55");
		
		return base64Str;
	}
	/**
	 * 检查网络并加载购物车
	 */
	final void updateNetworkState()
	{
		// Swaps between the cart and the network-error layout, and reloads only when online.
		if(NetworkUtil.isNetworkAvailable(getActivity())){
			networkErrorLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			reloadCart();
		} else {
			networkErrorLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			
			Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 初始化Handler
	 */
	private void initHandler() {
		countHandler = new CountHandler(this);
	}
	/**
	 * 更新全选
	 * @param aNum
	 */
	public void updateSelectAll(int aNum) {
		// Counts the checked shop boxes. Only when every shop is checked is select-all set, so
		// zero shops also gives 0 == 0 and checks it. Otherwise the totals and labels are zeroed,
		// and recalcTotals, which applyCheck calls next, writes them again.
		int selectedAll = 0;
		for (int i = 0; i < shopViews.size(); i++) {
			if (((CartShopView) shopViews.get(i)).getCheck().isChecked()) {
				selectedAll++;
			}
		}
		if (selectedAll == shopViews.size()) {
			this.selectAllCheck.setChecked(true);
		} else {
			this.selectAllCheck.setChecked(false);
	        totalBuyPoints = 0;
	        totalGiftPoints = 0;
	        totalPrice = 0.0f;
	        totalPriceText.setText("金额:0  赠送积分：0  可抵积分：0");
	        totalNumText.setText("0");
		}
	}
	/**
	 * 选择产品
	 * @param index
	 * @param pos
	 */
	@Override
	public void onSelect(int index, int pos) {
		// Action 2 toggles the single product at pos in shop index.
		applyCheck(2, index, pos);
	}
	/**
	 * 设置检查
	 * @param index
	 * @param action
	 * @param pos
	 */
	public void applyCheck(int action, int index, int pos) {
		// Action 2 toggles one product, action 1 toggles a whole shop and action 0 applies
		// select-all. index is the shop position in the aligned lists and is read for every
		// action, so it must be in range even for action 0.
		Log.e("setCheck", action + "||" + index + "||" + pos);		
		System.out.println(" pViews.size() : " + shopViews.size());
		// Each entry of productLists is that shop's list of row layouts whose first child is the
		// CartProductView holding the check box.
		List pendingItems = (List)productLists.get(index);
		switch (action) {
		case 2:
			int selectedItems = 0;
			for (int i = 0; i < pendingItems.size(); i++) {
				if (pos == i) {
					CheckBox productCheck = ((CartProductView) ((LinearLayout) pendingItems.get(i)).getChildAt(0)).getCheck();
					// The toggled state is stored in checkStates, which collectSelected and
					// recalcTotals read later, not the check boxes themselves.
					productCheck.toggle();
					((SparseBooleanArray) checkStates.get(index)).put(i, productCheck.isChecked());
				}
				if (((SparseBooleanArray) checkStates.get(index)).get(i)) {
					selectedItems++;
				}
			}
			CheckBox selectionCheck = ((CartShopView) shopViews.get(index)).getCheck();
			// The shop box is checked when the checked count equals the number of entries in the
			// array. For example, with three entries and two checked, ticking the third gives 3 ==
			// 3 and checks the shop.
			if (selectedItems == ((SparseBooleanArray) checkStates.get(index)).size()) {
				selectionCheck.setChecked(true);
			} else {
				selectionCheck.setChecked(false);
			}
			updateSelectAll(0);
			break;
		case 1:
			CheckBox selectionCheck1 = ((CartShopView) shopViews.get(index)).getCheck();
			// The shop box flips first, and its new state is then pushed to every product row and
			// to checkStates.
			selectionCheck1.toggle();
			boolean isSelected = selectionCheck1.isChecked();
			for (int i = 0; i < pendingItems.size(); i++) {
				CheckBox productCheck = ((CartProductView) ((LinearLayout) pendingItems.get(i)).getChildAt(0)).getCheck();
				productCheck.setChecked(isSelected);
				((SparseBooleanArray) checkStates.get(index)).put(i, isSelected);
			}
			updateSelectAll(0);
			break;

		case 0:
			// Copies select-all's current state to every shop box, every product box and every
			// checkStates entry.
			boolean isChecked = selectAllCheck.isChecked();
			for (int i = 0; i < shopViews.size(); i++) {
				((CartShopView) shopViews.get(i)).getCheck().setChecked(isChecked);
				List children = (List) productLists.get(i);
				for (int j = 0; j < children.size(); j++) {
					CheckBox productCheck = ((CartProductView) ((LinearLayout) children.get(j)).getChildAt(0)).getCheck();
					productCheck.setChecked(isChecked);
					((SparseBooleanArray) checkStates.get(i)).put(j, isChecked);
				}
			}
			break;
		}
        // Runs after every action, so the totals always match checkStates.
        recalcTotals();
	}
	/**
	 * 选择详情
	 */
	@Override
	public void onSelectDetailed(int parentPos, int childPos, String qty, String cartId, String name) {
		// These writes go to the Product at parentPos and childPos.
		currentProduct = (Product)((CartItem) cartItems.get(parentPos)).getProducts().get(childPos);
		// Writes the quantity, name and cart id to the stored product, then asks for that
		// product's price and property data with tag 1, handled by case 1 in onResponse.
		currentProduct.setBuyNums(qty);
		currentProduct.setName(name);
		currentProduct.setCartId(cartId);
		Log.d("-*-*-*-*/*/85455", ((Product)((CartItem) cartItems.get(parentPos)).getProducts().get(childPos)).getCartId()+"-/- +" + ((Product)((CartItem) cartItems.get(parentPos)).getProducts().get(childPos)).getName()+"/***/"+ qty);
		
		request(ApiUrls.proPriceUrl,1,activityContext,1,((Product)((CartItem) cartItems.get(parentPos)).getProducts().get(childPos)).getId());
	}
	/**
	 * 添加店铺视图
	 */
	@Override
	public void onSelectList(int index, CartShopView shopView,List products, SparseBooleanArray checkBoxes) {
		// checkStates and shopViews are appended while productLists is inserted at index, so the
		// lists stay aligned only when shops report in order 0, 1, 2 and so on.
		checkStates.add(checkBoxes);
		productLists.add(index, products);
		shopViews.add(shopView);
		shopContainer.addView(shopView);
	}
	/**
	 * 提交修改后的产品属性
	 */
	@Override
	public void onProductLoaded(Product paramProduct, List paramList,
			JSONObject paramJSONObject) {
		currentProduct = paramProduct;
		currentProduct.getMemberPrice();
		currentProduct.getMarketPrice();
		// Sends the Base64 attribute payload to the edit URL with tag 4; case 4 in onResponse
		// reloads the cart on success.
		encodeCartAttrs(paramList);
		request(ApiUrls.editCartUrl,2,activityContext,4,encodeCartAttrs(paramList));
		attrDialog.dismiss();
	}
	/**
	 * 产品更新
	 */
	@Override
	public void onProductUpdated(Product paramProduct, List paramList,
			JSONObject paramJSONObject) {
		
	}
	/**
	 * 选择信息
	 */
	@Override
	public void onInfoSelected(CartProductView productView) {
		// Collects each product row view as it reports itself.
		childCheckViews.add(productView);
	}
	/**
	 * 删除购物车产品
	 */
	@Override
	public void onNameSelected(String name) {
		// Sends the given value to the delete URL with tag 3, handled by case 3 in onResponse.
		request(ApiUrls.deleteCartUrl,1,activityContext,3,name);
	}
	/**
	 * 处理响应数据
	 */
	@Override
	public void onResponse(JSONObject paramJSONObject, String paramString,int paramInt) throws JSONException {
		// paramInt is the tag given to request, and paramString is the status: "1" means success,
		// "-2" in case 0 means the user must log in again.
		switch (paramInt) {
		case 1:
			// The dialog opens even when the status is not "1", using whatever prices and props
			// the product already holds.
			if (paramString.equals("1")) {
                JSONObject attrObj = paramJSONObject.getJSONObject("datalist");
                currentProduct.setPrices(attrObj.getString("prices"));
                currentProduct.setProps(attrObj.getString("props"));
			}
			showAttrDialog();
			break;
		case 4:
			if(paramString.equals("1")){
				reloadCart();
				// Labels are reset because the reload starts with no boxes checked.
				totalPriceText.setText("金额:￥0  赠送积分：0EP  可抵积分：0EP");
		        totalNumText.setText( "0");
				Toast t = Toast.makeText(activityContext, paramJSONObject.getString("remsg"), Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 100);
				t.show();
			}
			
			break;
		case 3:
			if(paramString.equals("1")){
				Toast.makeText(activityContext, "删除成功!", Toast.LENGTH_LONG).show();
				// After a successful delete, the cart count is requested again through countHandler
				// and the list is reloaded.
				HttpHelper.startRequestWithContext(application, ApiUrls.cartCountsUrl, 1, countHandler,activityContext);
				reloadCart();
			}else{
				Toast t = Toast.makeText(activityContext, paramJSONObject.getString("remsg"), Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 100);
				t.show();
			}			
			break;
		case 0:
			// On "-2", preferences are cleared and the login screen opens with request code 5.
			if(paramString.equals("-2")){
				clearPreferences();
				Intent i = new Intent(activityContext, Login_Activity.class);
				getActivity().startActivityForResult(i, 5);
			}else if(paramString.equals("1")){
				// Cleared before parsing so a repeated reply does not duplicate shops.
				cartItems.clear();
				shopViews.clear();
				productLists.clear();
				childCheckViews.clear();
				shopContainer.removeAllViews();
				JSONArray shops = paramJSONObject.getJSONArray("datalist");
				System.out.println(" shop array_data : " + shops.length());
					for (int i = 0; i < shops.length(); i++) {
						JSONObject storeJson = shops.getJSONObject(i);
						CartItem cartItem = new CartItem();
						cartItem.setShopId(storeJson.getString("shopId"));
						cartItem.setShopName(storeJson.getString("shopName"));
						JSONArray products = storeJson.getJSONArray("productList");
						List productList = new ArrayList();
						for (int j = 0; j < products.length(); j++) {
							JSONObject productJson = products.getJSONObject(j);
							// currentProduct is reused as the loop variable, so after parsing it
							// refers to the last product of the last shop.
							currentProduct = new Product();
							currentProduct.setActiveType(productJson.getString("activeType"));
							currentProduct.setAttr(productJson.getString("attr"));
							currentProduct.setBuyNums(productJson.getString("buyNums"));
							currentProduct.setBuyEp(productJson.getString("consumePoint"));
							currentProduct.setFareType(productJson.getString("fareType"));
							currentProduct.setGiftEp(productJson.getString("givePoint"));
							currentProduct.setIcon(productJson.getString("icon"));
							currentProduct.setCartId(productJson.getString("id"));
							currentProduct.setMarketPrice(productJson.getString("marketPrice"));
							currentProduct.setAttrKey(productJson.getString("productAttrKey"));
							currentProduct.setId(productJson.getString("productId"));
							currentProduct.setName(productJson.getString("productName"));
							currentProduct.setMemberPrice(productJson.getString("productPrice"));
							currentProduct.setStock(productJson.getString("productStock"));
							currentProduct.setShopType(productJson.getString("shopType"));
							
							productList.add(currentProduct);
						}
						cartItem.setProducts(productList);
						cartItems.add(cartItem);
					}
			} else {
				Toast.makeText(activityContext, paramJSONObject.getString("remsg"), Toast.LENGTH_LONG).show();
			}
			
			// Any status other than "1" leaves cartItems as initViews left it, empty, so the
			// empty-cart layout shows.
			if (!cartItems.isEmpty()) {
				scrollView.setVisibility(View.VISIBLE);
				cartLayoutRL.setVisibility(View.VISIBLE);
				emptyCartLayout.setVisibility(View.GONE);
				buildShopViews();
				// A new list starts with select-all unchecked.
				selectAllCheck.setChecked(false);
			} else {
				cartLayoutRL.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				emptyCartLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	/**
	 * 绑定标题和标签
	 */
    public void bindTitleAndTabs()
    {
    	// Finds the title, the tabs and the layout views, then triggers the first load.
    	titleView = (Title_Dh) rootView.findViewById(R.id.title_dh);
    	networkErrorLayout = (RelativeLayout)rootView.findViewById(R.id.classs_cart);
    	cartLayout = (LinearLayout)rootView.findViewById(R.id.cart_linear);
    	cartButton = (Button) rootView.findViewById(R.id.btn_cart);
    	
    	titleView.setView(R.string.title_cart);
    	
    	entityButton = (Button) rootView.findViewById(R.id.radio_entity);
    	inventedButton = (Button) rootView.findViewById(R.id.radio_invented);
    	// Entity starts selected, matching the initial tabType of "1".
    	entityButton.setSelected(true);
    	entityButton.setOnClickListener(tabClickListener);
    	inventedButton.setOnClickListener(tabClickListener);
    	
    	// Runs the network check, which reloads the cart when online.
    	updateNetworkState();
    	cartButton.setOnClickListener(new RefreshClickListener(this));
    }
	@Override
	@SuppressWarnings("deprecation")
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// Inflated without a parent; the fragment manager attaches the returned view.
		rootView = paramLayoutInflater.inflate(R.layout.activity_cart, null);
		
		// activityContext and application must be set before bindTitleAndTabs, because its call
		// chain reaches initViews, which scales views with application.
		activityContext = getActivity();
		application = (DHApplication) activityContext.getApplicationContext();

		bindTitleAndTabs();
		// countHandler is needed only after a successful delete, so creating it after the first
		// load request is enough.
		initHandler();
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
		return rootView;
	}
	/**
	 * Hidden改变
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden == false){
			// tabType is read back from the tab buttons whenever the fragment becomes visible,
			// then the cart reloads for that tab.
			if(entityButton.isSelected())
				tabType = "1";
			else
				tabType = "2";
			if(NetworkUtil.isNetworkAvailable(getActivity())){
				reloadCart();
			} else {
				Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * 用户显示在屏幕上在activty开始调用
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Reloads only when pendingRefresh is nonzero, with tabType taken from the selected tab.
		if(pendingRefresh!=0){
			if(entityButton.isSelected())
				tabType = "1";
			else
				tabType = "2";
			reloadCart();
		}
	}
	/**
	 * 关闭属性对话框
	 */
	@Override
	public void onPurchaseDialogExit() {
		attrDialog.dismiss();
	}
	/**
	 * 切换店铺选中状态
	 */
	@Override
	public void onRemove(int pos) {
		// A shop-level event toggles that whole shop (action 1).
		applyCheck(1, pos, 0);
	}
	/**
	 * 打开产品详情
	 */
	@Override
	public void onMove(int index, int pos) {
        Intent intentMD = null;
        // Opens the page for the product at the given shop and row.
        Product mProduct = (Product)((CartItem) cartItems.get(index)).getProducts().get(pos);
        String activeType = mProduct.getActiveType();
        // activeType "0" opens the brand page with shopType and id; any other value opens the
        // special page, with the product id as activeId and the shop name.
        if(activeType.equals("0")){
        	intentMD = new Intent(activityContext, ProductBrand_Activity.class);
        	intentMD.putExtra("shopType", mProduct.getShopType());
        	intentMD.putExtra("id", mProduct.getId());
        }else {
        	intentMD = new Intent(activityContext, ProductSpecial_Activity.class);
        	intentMD.putExtra("activeId", mProduct.getId());
        	intentMD.putExtra("shop_name", ((CartItem) cartItems.get(index)).getShopName());
        	System.out.println("cart special id : " + activeType + "    shop_name :" + ((CartItem) cartItems.get(index)).getShopName());
        }
        startActivity(intentMD);
	}
	
    public void checkoutEntity(){
    	// collectSelected rebuilds selectedItems from checkStates before the empty check.
    	collectSelected();
    	if(selectedItems.isEmpty()){
    		Toast t = Toast.makeText(activityContext, "您未选中任何商品!", Toast.LENGTH_LONG);
    		t.setGravity(Gravity.CENTER, 0, 100);
    		t.show();
    	}else{
    		Intent intent = new Intent(activityContext, EntityCartMakeOrder_Activity.class);
    		Bundle pBundle = new Bundle();
    		pBundle.putString("from", "cart");
            // Totals are passed as strings from the last recalcTotals, so tbuyep is negative; -10
            // is sent as "-10" and a price of 39.8 as "39.8".
            pBundle.putString("tbuyep", totalBuyPoints+"");
            pBundle.putString("tgiftep", totalGiftPoints+"");
            pBundle.putString("tprice", totalPrice + "");
            pBundle.putString("prop", 0 + "");
    		// selectedItems is always an ArrayList, built in initViews, so the cast holds; its
    		// elements are CartItem copies holding only the checked products.
    		pBundle.putParcelableArrayList("orderList", (ArrayList<? extends Parcelable>) selectedItems);
    		intent.putExtras(pBundle);
    		startActivity(intent);
    	}
    }
    
    public void checkoutInvented(){
    	// Same steps as checkoutEntity, but it opens the invented-goods order screen.
    	collectSelected();
    	if(selectedItems.isEmpty()){
    		Toast t = Toast.makeText(activityContext, "您未选中任何商品!", Toast.LENGTH_LONG);
    		t.setGravity(Gravity.CENTER, 0, 100);
    		t.show();
    	}else{
    		Intent intent = new Intent(activityContext, InventedCartMakeOrder_Activity.class);
    		Bundle pBundle = new Bundle();
    		pBundle.putString("from", "cart");
            pBundle.putString("tgiftep", totalGiftPoints+"");
            pBundle.putString("tbuyep", totalBuyPoints+"");
            pBundle.putString("tprice", totalPrice + "");
            pBundle.putString("prop", 0 + "");
    		pBundle.putParcelableArrayList("orderList", (ArrayList<? extends Parcelable>) selectedItems);
    		intent.putExtras(pBundle);
    		startActivity(intent);
    	}
    }
	/**
	 * 集合选择
	 */
    public void collectSelected(){
		// For each shop, builds a new CartItem with its name, id and only the products whose
		// checkStates entry is true, then drops shops left empty. For example, shop A with 2 of 3
		// checked and shop B with none gives one item with A's 2 products.
		selectedItems.clear();
		System.out.println("pViews.size : " + shopViews.size());
		for (int i = 0; i < shopViews.size(); i++) {
			CartItem cartItem = new CartItem();
	        // Reads cartItems by the same index as shopViews, so the two lists must be aligned.
	        String shop_name = ((CartItem) cartItems.get(i)).getShopName();
	        String shop_id = ((CartItem) cartItems.get(i)).getShopId();
	        ((CartItem) cartItems.get(i)).getShopType();
			cartItem.setShopName(shop_name);
			cartItem.setShopId(shop_id);
			List productList = new ArrayList();
			List pViewList = (List) productLists.get(i);
			System.out.println("layout_p.size : " + pViewList.size());
			System.out.println("cartList.get(i).getProducts().size: " + ((CartItem) cartItems.get(i)).getProducts().size());
			for (int j = 0; j < pViewList.size(); j++) {
				if (((SparseBooleanArray) checkStates.get(i)).get(j)) {
					productList.add((Product) ((CartItem) cartItems.get(i)).getProducts().get(j));
				}
			}
			cartItem.setProducts(productList);
			System.out.println("cartItem.getProducts().size : " + cartItem.getProducts().size());
			selectedItems.add(cartItem);
		}
		// Empty shops are gathered first and removed afterwards, so the list is not changed while
		// it is being walked.
		List removeItems = new ArrayList();
		for (int i = 0; i < selectedItems.size(); i++) {
			CartItem cartItem = (CartItem) selectedItems.get(i);
			if (cartItem.getProducts().isEmpty()) {
				removeItems.add(cartItem);
			}
		}
		selectedItems.removeAll(removeItems);   	
    }
	/**
	 * 重新统计
	 */
    public void recalcTotals() {
        // Sums every checked product across all shops; the counts come from checkStates, and the
        // numbers come from the matching Product in cartItems.
        totalBuyPoints = 0;
        totalGiftPoints = 0;
        totalPrice = 0.0f;
        int totalNum = 0;
        
        for (int i = 0; i < checkStates.size(); i++) {
            List pViewList = (List) productLists.get(i);
            List buyBook = new ArrayList();
            for (int j = 0; j < pViewList.size(); j++) {
            	System.out.println("checkList.get(i).get(j): " + ((SparseBooleanArray) checkStates.get(i)).get(j));
                if (((SparseBooleanArray) checkStates.get(i)).get(j)) {
                	Product mProduct = (Product) ((CartItem) cartItems.get(i)).getProducts().get(j);
                    // Quantity, price and points are parsed from strings; a non-numeric value
                    // throws a NumberFormatException out of this method.
                    int buynum = Integer.parseInt(mProduct.getBuyNums());
                    float memberPrice = Float.valueOf(mProduct.getMemberPrice());
                    int giftEp = Integer.valueOf(mProduct.getGiftEp());
                    int buyEp = Integer.valueOf(mProduct.getBuyEp());
                    // Example: buyNums 2 and memberPrice 19.9 add 39.8. With shopType "1" and
                    // buyEp 5, totalBuyPoints drops by 10 and shows as 10; shopType "2" adds
                    // buyNum × giftEp to the gift points instead.
                    totalPrice += Float.valueOf(buynum * memberPrice);
                    if(mProduct.getShopType().equals("1")){
                        totalBuyPoints -= buynum * buyEp;
                    }else if(mProduct.getShopType().equals("2")){
                        totalGiftPoints += buynum * giftEp;
                    }
                    // Counts checked lines, not units: two lines of quantity 3 count as 2.
                    totalNum++;
                    buyBook.add(mProduct);
                }
            }
       }
       // "##0.00" always shows two decimals, so 39.8 becomes "39.80" and 0 becomes "0.00".
       DecimalFormat dec = new DecimalFormat("##0.00");
       String pp = dec.format(totalPrice);
       totalPriceText.setText("金额:" + pp+"  赠送积分："+ totalGiftPoints + "  可抵积分：" + (-totalBuyPoints));
       totalNumText.setText(totalNum + "");
    }
    /**
     * 生成组合列表图
     */
	public void buildShopViews() {
		// Only checkStates is cleared here; the other lists were cleared by initViews or
		// onResponse before this runs.
		checkStates.clear();
		for (int i = 0; i < cartItems.size(); i++) {
			System.out.println("i: " + i);
			CartShopView cartShopView = new CartShopView(activityContext);
			CartItem mCartItem = (CartItem) cartItems.get(i);
			// setData receives the fragment as listener and the shop index; the view joins the
			// screen only when it calls back through onSelectList.
			cartShopView.setData(this, mCartItem, i);
		}
	}
	/**
	 * 显示属性
	 */
	private void showAttrDialog() {
        // Picks the price entry for the product's chosen properties, copies its prices, points and
        // stock into currentProduct, and opens the purchase dialog.
        String prop = currentProduct.getProps();
        String price = currentProduct.getPrices();
        try {
            if (!"[]".equals(prop)){
               selectedProps = PropertyUtils.parsePrices(prop, price);
               String as[] = new String[selectedProps.size()];
               String ids[] = new String[selectedProps.size()];
               for (int i = 0; i < selectedProps.size(); i++) {
                  // Each entry is wrapped in a backslash and quote on both sides, so a property
                  // Color with value Red gives \"Color:Red\", and Arrays.toString gives
                  // [\"Color:Red\"].
                  as[i] = "\\\"" + ((ProperPrice) selectedProps.get(i)).getPropName() + ":" + ((ProperPrice) selectedProps.get(i)).getValueName() + "\\\"";
                  ids[i] = "\\\"" + ((ProperPrice) selectedProps.get(i)).getValueId() + "\\\"";
               }
               Log.e("ATTR String:", Arrays.toString(as)+"\n"+Arrays.toString(ids));
               currentProduct.setAttr(Arrays.toString(as));
               currentProduct.setAttrKey(Arrays.toString(ids));
               // The prices JSON is keyed by the string that PropertyUtils builds from the parsed
               // choices.
               priceJson = new JSONObject(price).getJSONObject(PropertyUtils.buildPropertyString(selectedProps, true, false));
            }else{
            	// A props value of "[]" means no properties; the single price entry is then under
            	// "0_0" and the attribute fields are cleared.
            	priceJson = new JSONObject(price).getJSONObject("0_0");
                currentProduct.setAttr("");
                currentProduct.setAttrKey("");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        
        // priceJson is a field. When the lookup above fails the method returns, so these reads use
        // the object just looked up.
        try {
			currentProduct.setMarketPrice(priceJson.getString("market_price"));
			currentProduct.setMemberPrice(priceJson.getString("member_price"));
			currentProduct.setGiftEp(priceJson.getString("gift_ep"));
			currentProduct.setBuyEp(priceJson.getString("buy_ep"));
			currentProduct.setStock(priceJson.getString("skus"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Mode 4 with this fragment as listener, so the dialog's confirm and exit calls come back
        // to onProductLoaded and onPurchaseDialogExit.
        attrDialog = new PurchaseDialog(activityContext,this,currentProduct,4);

        Window window = attrDialog.getWindow();
        attrDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // The dialog sits at the bottom, spans the full screen width and has a height scaled from
        // 630.
        window.setLayout(application.getScreenWidth(), DisplayUtil.scaleForWidth(application, 630));
        attrDialog.show();
	}
}
