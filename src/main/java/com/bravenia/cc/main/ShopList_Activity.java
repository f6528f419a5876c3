/*
 * Lists the shops of one industry, page by page, with pull-to-refresh, load-more, keyword search
 * and a city popup. Each shop request is a Base64-encoded JSON string from buildShopRequest, sent
 * through request with response code 0 or 1; onResponse parses the reply into shops and rebuilds
 * the adapter. page, pageCount and searchMode are shared state: onRefresh resets page to 1,
 * onLoadMore advances it up to pageCount, and searchMode picks which request both of them repeat.
 * Search text returns from ShopList_SearchActivity through onActivityResult, and the city button
 * fetches the area list through CityListHandler.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.Shop;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopList_Activity extends DHActivity implements AdapterView.OnItemClickListener, RefreshLoadListener{
	private DHApplication app;
	private Intent intent;
	private TextView categoryNameView;
	private LinearLayout backLayout;
	private ImageView searchView;
	private DhListView_RefreshLoad listView;
	private LinearLayout emptyLayout;
	
	private Button emptyButton ;
	/**
	 * Raw list of Shop objects, filled only in onResponse and read by position in onItemClick.
	 */
	private List shops;
	private com.bravenia.cc.adapter.ShopListAdapter shopAdapter;
	String cityName;
	private String cityId;
	String industryId;
	RelativeLayout cityLayout;
	TextView cityView;
	public static int selectedPosition = 0;	// 默认选中的是第一项
	List<Product> popupList;
	public static Map itemChecked;
	PopupWindow popupWindow;
	private ListView popupListView;
	private ListAdapter popupAdapter;
	ProgressDialog loadingDialog;
	private String industryName;
	Context context = this;
	/**
	 * Page total as a string from the server's pagescount; it stays null until the first
	 * successful response, which onLoadMore checks before parsing it.
	 */
	private String pageCount;
	/**
	 * 1-based index of the page last requested; onResponse clears shops only when it is 1.
	 */
	int page = 1;
	/**
	 * Chooses the request that refresh and load-more repeat: 1 plain list, 2 keyword search, 3
	 * filter answered under response code 1. It starts at 1, and onActivityResult sets 2 for a
	 * non-empty keyword.
	 */
	int searchMode = 1;
	private String searchKeyword;
	private Handler cityHandler;
	
	/**
	 * 空视图的展示
	 */
	public void showEmpty_placeholder(){
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 用于停止刷新和加载更多的过程
	 */
	private void finishLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	//适用于所有请求
	public String buildShopRequest(String industryId,String county,String keyword,String pageIndex){
		String data = null;
		try {
			
			JSONObject json = new JSONObject();
			//拼接json
			json.put("industryId", industryId);
			json.put("county",county);
			json.put("keyWord", keyword);
			json.put("pageIndex", pageIndex);
			
			String str =  json.toString();
			System.out.println("str : " + str);
			byte[] base64 = Base64Encoder.encode(str.getBytes());
			data = new String(base64);
			System.out.println("data : " + data);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return data;
	}
	
	public void initViews() {
		
		categoryNameView = (TextView) findViewById(R.id.shop_catename);
		categoryNameView.setText(industryName);
		
		backLayout = (LinearLayout) findViewById(R.id.back_ll);
		backLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchView = (ImageView) findViewById(R.id.shoplist_search);
		searchView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopList_Activity.this, ShopList_SearchActivity.class);		
				startActivityForResult(intent, 0);
				
			}
		});
		cityLayout = (RelativeLayout) findViewById(R.id.city_rl);
		cityView = (TextView) findViewById(R.id.shoplist_city);
		cityView.setText("地区("+cityName+")");
		listView = (DhListView_RefreshLoad) findViewById(R.id.list);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		emptyButton = (Button) findViewById(R.id.btn_shop_empty);
		
		android.widget.LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams) emptyButton.getLayoutParams();
		// The empty-state button is sized from the screen width: 65 units scaled by DisplayUtil
		// for height and half the screen for width, e.g. 540 px on a 1080 px wide screen.
		params2.height = DisplayUtil.scaleForWidth(app, 65);
		params2.width=app.getScreenWidth()/2;
		emptyButton.setLayoutParams(params2);
		
		// The first page is requested as soon as the views exist, with no keyword and the city
		// name as county; its reply arrives under code 0.
		String data = buildShopRequest(industryId, cityName, "", page+"");
		request(ApiUrls.shopListUrl2, 2, 0, new String[]{data});
		listView.setOnItemClickListener(ShopList_Activity.this);
		listView.setListListener_DH(ShopList_Activity.this);
		listView.setPullLoadEnable(true);
	}
	
	/**
	 * Sets the list's height to the sum of every item's measured height plus one divider between
	 * each pair, e.g. three 100 px rows with 2 px dividers give 304 px. Each item is built through
	 * getView without a recycled view and measured unconstrained; with no adapter the height is
	 * left unchanged.
	 */
	public void setListHeight(ListView listView){
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View itemView = adapter.getView(i, null, listView);
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		lp.height = totalHeight
				+ (listView.getDividerHeight() * (listView.getCount() - 1)); // 包含每个分割条的高度
		listView.setLayoutParams(lp);
	}
	
	/**
	 * Code 0 serves the plain list and keyword search; code 1 serves the filter. A data value of
	 * "1" marks success; otherwise the server's remsg is shown. A successful page 1 response clears
	 * shops; later pages are appended and the scroll position is kept.
	 */
	@Override
	public void onResponse(JSONObject json, String data, int code)
			throws JSONException {
		switch (code) {
		case 0:// 正常情况下的数据列表展示
			if (data.equals("1")) {
				if (page == 1) {
					shops.clear();
				}
				final JSONObject interest_activityJson = json
						.getJSONObject("datalist");
				final JSONArray shopinfoList = interest_activityJson
						.getJSONArray("shopinfo");
				// Kept for onLoadMore, which compares page against it.
				pageCount = interest_activityJson.getString("pagescount");
				if (shopinfoList.length() > 0) {
					cityLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);

					for (int i = 0; i < shopinfoList.length(); i++) {
						JSONObject jsonBuf = shopinfoList
								.getJSONObject(i);
						final Shop shop = new Shop();
						shop.setIcon(jsonBuf.getString("icon"));
						shop.setAddress(jsonBuf.getString("shopAddress"));
						shop.setId(jsonBuf.getString("shopId"));
						shop.setName(jsonBuf.getString("shopName"));
						shops.add(shop);
					}

					// The first visible position is read before setAdapter because swapping in a
					// new adapter moves the list back to the top; setSelection then puts it back.
					int firstVisible = listView.getFirstVisiblePosition();
					shopAdapter = new com.bravenia.cc.adapter.ShopListAdapter(context, shops);
					listView.setAdapter(shopAdapter);
					if (page > 1) {
						listView.setSelection(firstVisible);
					}
					// A page count below 2 means everything fits on one page, so load-more is
					// switched off; otherwise it is switched back on. Only the total is checked,
					// not the current page.
					if(Integer.parseInt(pageCount) < 2){
						showCenterToast("数据加载完毕!");
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
					// This branch stops the indicators and breaks here, so the shared
					// finishLoading below runs only for the empty and failure paths.
					finishLoading();
					break;

				} else {
					showEmpty_placeholder();
					showToast("目前该分类无数据！");
				}

			} else {
				showToast(json.getString("remsg"));
			}
			finishLoading();
			break;
		case 1://查询请求
			if (data.equals("1")) {
				if (page == 1) {
					shops.clear();
				}
				final JSONObject interest_activityJson = json
						.getJSONObject("datalist");
				final JSONArray shopinfoList = interest_activityJson
						.getJSONArray("shopinfo");
				pageCount = interest_activityJson.getString("pagescount");
				// Unlike code 0, an empty result here leaves cityLayout's visibility unchanged and
				// uses a short toast.
				if (shopinfoList.length() == 0) {
					showShortToast("无该地区对应的店铺信息!");
					showEmpty_placeholder();
				} else {
					for (int i = 0; i < shopinfoList.length(); i++) {
						JSONObject jsonBuf = shopinfoList
								.getJSONObject(i);
						final Shop shop = new Shop();
						shop.setIcon(jsonBuf.getString("icon"));
						shop.setAddress(jsonBuf.getString("shopAddress"));
						shop.setId(jsonBuf.getString("shopId"));
						shop.setName(jsonBuf.getString("shopName"));
						shops.add(shop);
					}
					int firstVisible = listView.getFirstVisiblePosition();
					shopAdapter = new com.bravenia.cc.adapter.ShopListAdapter(context, shops);
					listView.setAdapter(shopAdapter);
					if (page > 1) {
						listView.setSelection(firstVisible);
					}
					if(Integer.parseInt(pageCount) < 2){
						showCenterToast("数据加载完毕!");
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			finishLoading();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1 so that onResponse clears the old rows, then repeats
		// the current searchMode's request; mode 3 is answered under code 1, modes 1 and 2 under
		// code 0.
		page = 1;
		showCenterToast("刷新中...");
		switch (searchMode) {
		case 1:
			String data1 = buildShopRequest(industryId, cityName, "", page+"");
			request(ApiUrls.shopListUrl2, 2, 0, new String[]{data1});
			break;

		case 2:
			String data2 = buildShopRequest(industryId, cityName, searchKeyword, page+"");
			request(ApiUrls.shopListUrl2, 2, 0, new String[]{data2});
			break;
		case 3:
			String data3 = buildShopRequest(industryId, cityName, "", page+"");
			request(ApiUrls.shopListUrl2, 2, 1, new String[]{data3});
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onLoadMore() {
		// No successful response has set pageCount yet, so there is no total to compare with and
		// the indicator is just stopped.
		if (pageCount == null) {
			finishLoading();
			return;
		}
		// Requests the next page only while one remains. With pageCount 3 and page 2, page becomes
		// 3 and page 3 is requested; the check below then sees page equal to 3, switches load-more
		// off and shows the finished toast right away, before that page arrives.
		if (page < Integer.parseInt(pageCount)) {
			page++;
			switch (searchMode) {
			case 1://正常列表请求
				String data1 = buildShopRequest(industryId, cityName, "", page+"");
				request(ApiUrls.shopListUrl2, 2, 0, new String[]{data1});
				break;
			case 2://查询请求
				String data2 = buildShopRequest(industryId, cityName, searchKeyword, page+"");
				request(ApiUrls.shopListUrl2, 2, 0, new String[]{data2});
				break;
			case 3://筛选请求
				String data3 = buildShopRequest(industryId, cityName, "", page+"");
				request(ApiUrls.shopListUrl2, 2, 1, new String[]{data3});
				break;
			default:
				break;
			}
		}
		if(page == Integer.parseInt(pageCount)){
			listView.setPullLoadEnable(false);
			showCenterToast("数据加载完毕！");
		}
		// The indicator stops as soon as the request is sent; onResponse calls finishLoading again
		// when the reply arrives.
		finishLoading();
	}
	
	/**
	 * Builds a full-screen popup that lists popupList through FilterAdapter. A non-null background
	 * drawable is set so that, together with outside-touchable and focusable, a touch outside
	 * dismisses it; ShopListDismissListener and CityItemClickListener get this activity to handle
	 * dismissal and picks.
	 */
	public void initPopupWindow(){
		System.out.println("initmpopupwindowView");
		View layout = getLayoutInflater().inflate(R.layout.layout_btn_popup, null,false);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setOutsideTouchable(true);
		// 设置点击窗口外边窗口消失
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupListView = (ListView) layout.findViewById(R.id.btn_popup_list);
		setListHeight(popupListView);
		popupAdapter = new com.bravenia.cc.adapter.FilterAdapter(context, popupList);
		popupListView.setAdapter(popupAdapter);	
		popupWindow.setOnDismissListener(new ShopListDismissListener(this));
		popupListView.setOnItemClickListener(new CityItemClickListener(this));
	}
	
	// 城市列表请求的回调
	public void getDataCity(final View v){
		// Only creates the handler bound to this activity and the clicked view; onbtnClick must
		// call this before starting the area request so that cityHandler is not null.
		cityHandler = new CityListHandler(this, v);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, Shop_liftActivity.class);
		// Row positions run one ahead of shops indexes, so position 1 opens shops.get(0); that
		// shop's id goes to Shop_liftActivity as shopid.
		intent.putExtra("shopid", ((Shop)this.shops.get(position-1)).getId());
		startActivity(intent);
		
	}
	public void onbtnClick(View v) {
		cityLayout.setFocusable(false);
		loadingDialog = ProgressDialog.show(ShopList_Activity.this, "", "请稍等，正在加载数据...", true, true);
		getDataCity(v);
		HttpHelper.startRequestWithContext(app, ApiUrls.getAreaUrl, 1, cityHandler, context, new String[]{cityId});
		
	}
	public void return_home(View v){
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,android.content.Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The search screen returns result code 0 on every exit, with an empty search_str when the
		// user backed out. An empty keyword leaves searchMode unchanged but still reloads page 1.
		if (requestCode == 0 && resultCode == 0) {
			searchKeyword = data.getStringExtra("search_str");
			if (!searchKeyword.equals("")) {
				searchMode = 2;	
			}
			// A new search starts at page 1. It sends an empty county, unlike refresh and
			// load-more, which send cityName.
			page = 1;
			String data1 = buildShopRequest(industryId, "", searchKeyword, page+"");
			request(ApiUrls.shopListUrl2, 2, 0, new String[]{data1});
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoplist);
		app = (DHApplication) getApplicationContext();
		intent=getIntent();
		// The starting intent must carry extras, because id and name are read from getExtras()
		// directly.
		industryId=intent.getExtras().getString("id");
		industryName = intent.getExtras().getString("name");
		cityId = intent.getStringExtra("cityid");
		cityName = intent.getStringExtra("cityname");
		System.out.println("industryId : " + industryId +"  name : " + industryName + "  city: "+ cityId +"  cname: "+cityName );
		popupList = new ArrayList();
		// shops must exist before initViews, which sends the first request whose reply fills it.
		shops = new ArrayList<>();
		itemChecked = new HashMap<Integer, Boolean>();
		for (int i = 0; i < popupList.size(); i++) {
			itemChecked.put(i, false);
		}
		initViews();
		
	}

}
