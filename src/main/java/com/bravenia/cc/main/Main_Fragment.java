/*
 * Builds the home tab: a pull-to-refresh scroll view holding a banner, two product grids and
 * shortcut images, topped by a city button and a search field. onCreateView runs initViews and
 * then loadData, which sends the index request; onResponse parses the reply into four lists and
 * rebuilds the banner and both grid adapters. Picking a city in CopySelect_position_Activity comes
 * back through onActivityResult, which stores the city in DHApplication and reloads. onResume also
 * sends a cart-count request answered by a handler, and the banner scrolls itself only between
 * onStart and onStop.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.CopySelect_position_Activity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.DHFragment;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.MainBrandAdapter;
import com.bravenia.cc.adapter.MainBrandGridAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.MainActive;
import com.bravenia.cc.entity.MainBanner;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.entity.MainLocal;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.ui.DhGridView;
import com.bravenia.cc.ui.DhScrollView_Refresh;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.util.StopWatch;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Title_MainColumn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener only for the city button and the five integral and consume images
 * registered in initViews.
 */
public class Main_Fragment extends DHFragment implements View.OnClickListener {
	
	private View rootView;
	Context activityContext;
	DHApplication dhApplication;
	/**
	 * Created in initViews and refilled by onResponse, which clears them first, so they must exist
	 * before any response arrives.
	 */
	private List activeList, bannerList;
	/**
	 * gridView shows brandList in 4 columns, while brandGridView shows localList in 2 columns.
	 */
	private DhGridView gridView,brandGridView;
	private MainBrandAdapter brandAdapter;
	private MainBrandGridAdapter localAdapter;
	List localList, brandList;
	private Banner_Dh bannerView;
	private LinearLayout contentView, titleLayout;
	private DhScrollView_Refresh scrollView;
	private Title_MainColumn localTitle, brandTitle, auctionTitle;
	private LinearLayout integralLayout, localLayout, auctionLayout;
	private RelativeLayout wiftLayout;
	private ImageView mainImage, wiftImage, integralImageA, integralImageB,
			integralImageC, consumeImageA, consumeImageB;
	public static Button placeButton;
	private TextView autoEditsText, linkText;
	private Button wiftButton;
	/**
	 * Parallel arrays rebuilt on each successful response: bannerSrcs[i] and bannerUrls[i] come
	 * from the same banner entry and are handed to bannerView together.
	 */
	private String[] bannerSrcs, bannerUrls;
	/**
	 * Reset only in onCreateView, so every logElapsed call in onResponse measures from view
	 * creation, including on later refreshes.
	 */
	private StopWatch pageTracker;

	/**
	 * Checks connectivity once and shows either the retry panel or the title bar plus scroll
	 * content, never both. It is called only from initViews, so it reflects connectivity at the
	 * moment the view was built.
	 */
	final void updateNetworkView() {
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
		if (isNetworkAvailable) {
			wiftLayout.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
		} else {
			wiftLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
		}
	}

	// 网络请求结果处理器
	private Handler refreshHandler;

	/**
	 * A fresh handler bound to this fragment is made on every onResume for that resume's
	 * cart-count request.
	 */
	private void initRefreshHandler() {
		refreshHandler = new FragmentCountHandler(this);
	}

	@Override
	public void onResponse(JSONObject dataJson, String code, int flag)
			throws JSONException {
		// Only code "1" counts as success; any other code toasts the server's remsg and swaps the
		// content for the retry link.
		if (code.equals("1")) {
			// Cleared so a refresh replaces the old entries instead of appending. On failure
			// nothing is cleared, and the adapters are rebuilt from whatever the last success
			// left.
			localList.clear();
			brandList.clear();
			activeList.clear();
			bannerList.clear();

			// 数据列表
			JSONObject data = dataJson.getJSONObject("datalist");
			// 活动内容链接
			JSONArray active = data.getJSONArray("active");
			// getJSONArray and getString throw JSONException when a key is missing; it leaves this
			// method with the lists already cleared and partly refilled.
			for (int i = 0; i < active.length(); i++) {
				JSONObject subJson = (JSONObject) active.get(i);

				MainActive mainActive = new MainActive();
				mainActive.setIcon(subJson.getString("icon"));
				mainActive.setUrl(subJson.getString("url"));

				activeList.add(mainActive);
			}
			// banner
			JSONArray banner = data.getJSONArray("banner");
			// Sized to the banner count; an empty banner array gives zero-length arrays and hides
			// localTitle just below.
			bannerSrcs = new String[banner.length()];
			bannerUrls = new String[banner.length()];
			for (int i = 0; i < banner.length(); i++) {
				JSONObject subJson = (JSONObject) banner.get(i);

				MainBanner mainBanner = new MainBanner();
				mainBanner.setSrc(subJson.getString("src"));
				mainBanner.setUrl(subJson.getString("url"));

				bannerList.add(mainBanner);

				bannerSrcs[i] = subJson.getString("src");
				bannerUrls[i] = subJson.getString("url");

			}
			if (bannerList.size() < 1) {
				localTitle.setVisibility(View.GONE);
			}
			// 本地名品
			JSONArray local = data.getJSONArray("local");
			for (int i = 0; i < local.length(); i++) {
				JSONObject subJson = (JSONObject) local.get(i);

				MainLocal mainLocal = new MainLocal();
				mainLocal.setId(subJson.getString("id"));
				mainLocal.setName(subJson.getString("name"));
				mainLocal.setNumber(subJson.getString("number"));
				mainLocal.setSrc(subJson.getString("src"));

				localList.add(mainLocal);
			}
			// An empty localList hides brandTitle, and a filled one shows it again.
			if (localList.size() < 1) {
				brandTitle.setVisibility(View.GONE);
			} else {
				brandTitle.setVisibility(View.VISIBLE);
			}
			// 品牌特卖
			JSONArray brand = data.getJSONArray("brand");
			for (int i = 0; i < brand.length(); i++) {
				JSONObject subJson = (JSONObject) brand.get(i);

				MainBrand mainBrand = new MainBrand();
				mainBrand.setId(subJson.getString("categoryid"));
				mainBrand.setIcon(subJson.getString("icon"));
				mainBrand.setLevel(subJson.getString("level"));
				mainBrand.setTitle(subJson.getString("title"));
				mainBrand.setUrl(subJson.getString("url"));

				brandList.add(mainBrand);
			}
			// Shows the content again and hides the retry link that an earlier failure may have
			// left visible.
			scrollView.setVisibility(View.VISIBLE);
			linkText.setVisibility(View.GONE);

		} else {
			String msg = dataJson.getString("remsg");
			Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT).show();

			scrollView.setVisibility(View.GONE);
			linkText.setVisibility(View.VISIBLE);
		}
		
		// Runs after both branches. The banner gets the current arrays, and screenWidth is
		// converted from pixels to dp before being passed as its width.
		bannerView.setBannerUrl(bannerUrls);
		bannerView.setImages(bannerSrcs, 0,DisplayUtil.pxToDp(activityContext, screenWidth));
		
		// Each response builds new adapters instead of updating the old ones; both grids are also
		// set to the full screen width here.
		localAdapter = new MainBrandGridAdapter(activityContext, localList);
		brandGridView.setNumColumns(2);
		brandGridView.getLayoutParams().width=dhApplication.getScreenWidth();
		brandGridView.setAdapter(localAdapter);
		brandGridView.setOnItemClickListener(new FragmentLocalItemClickListener(Main_Fragment.this));
		
		brandAdapter = new MainBrandAdapter(activityContext, brandList);
		gridView.setNumColumns(4);
		gridView.getLayoutParams().width=dhApplication.getScreenWidth();
		gridView.setAdapter(brandAdapter);
		gridView.setOnItemClickListener(new FragmentBrandItemClickListener(Main_Fragment.this));
		// Closes the refresh indicator after success and failure alike.
		scrollView.stopRefreshing();
		pageTracker.logElapsed("main_Fragment");
	}

	public void loadData() {
		// The request is sent whether or not a network exists. The check after it only toasts and
		// closes the refresh state at once when none is found.
		request(ApiUrls.indexUrl, 1, activityContext, 0);
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
		if (!isNetworkAvailable) {
			Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_LONG).show();
			scrollView.stopRefreshing();
		}
	}

	/**
	 * 屏幕宽度
	 */
	private int screenWidth;

	public void initViews() {
		activeList = new ArrayList();
		bannerList = new ArrayList();
		localList = new ArrayList();
		brandList = new ArrayList();

		// Views found on rootView belong to the fragment's own layout. Views found on contentView
		// belong to main_content, which is inflated on its own and only reaches the screen through
		// scrollView.setContent below.
		titleLayout = (LinearLayout) rootView.findViewById(R.id.main_title);//头部（城市、搜索）
		titleLayout
				.getLayoutParams().height = DisplayUtil.scaleForWidth(
				dhApplication, 85);
		placeButton = (Button) rootView.findViewById(R.id.main_place_btn);//城市
		placeButton.getLayoutParams().width=DisplayUtil.scaleForWidth(dhApplication, 90);
		mainImage = (ImageView) rootView.findViewById(R.id.main_img);
		mainImage
				.getLayoutParams().width = DisplayUtil.scaleForWidth(
				dhApplication, 20);
		mainImage
				.getLayoutParams().height = DisplayUtil.scaleForWidth(
				dhApplication, 20);

		autoEditsText = (TextView) rootView.findViewById(R.id.auto_edits);//搜索
		autoEditsText.setOnClickListener(new FragmentCategoryClickListener(Main_Fragment.this));
		placeButton.setText(dhApplication.getCityName());
		placeButton.setOnClickListener(this);
		scrollView = (DhScrollView_Refresh) rootView
				.findViewById(R.id.main_sv);//滚动及刷新
		wiftButton = (Button) rootView.findViewById(R.id.btn_wift);//网络出错时刷新控件
		contentView = (LinearLayout) LayoutInflater.from(activityContext)
				.inflate(R.layout.main_content, null);

		// 无网络刷新
		wiftLayout = (RelativeLayout) rootView.findViewById(R.id.relat_wift);
		// Needs wiftLayout, titleLayout and scrollView to be assigned first, or it throws a
		// NullPointerException.
		updateNetworkView();
		wiftButton.setOnClickListener(new FragmentRefreshClickListener(Main_Fragment.this));
		wiftImage = (ImageView) contentView.findViewById(R.id.Img_wift);

		gridView = (DhGridView) contentView.findViewById(R.id.gridview);//品牌特卖
		brandGridView = (DhGridView) contentView.findViewById(R.id.gridview_brand);//本地名品
		
		bannerView = (Banner_Dh) contentView.findViewById(R.id.layout_pager);//广告图
		// 本地名品
		localLayout = (LinearLayout) contentView.findViewById(R.id.layout_local);
		localTitle = (Title_MainColumn) contentView.findViewById(R.id.local_title);
		localTitle.bind(R.color.red, R.string.brand_title,
				R.string.brand_subtitle);
		// Reuses the existing params to add a bottom margin of 10 scaled units, then assigns them
		// back.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) localLayout
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0,
				DisplayUtil.scaleForWidth(dhApplication, 10));
		localLayout.setLayoutParams(layoutParams);// 底部空白距离设置完毕

		// 品牌特卖
		brandTitle = (Title_MainColumn) contentView.findViewById(R.id.brand_title);
		brandTitle.bind(R.color.red, R.string.local_title,
				R.string.local_subtitle);
		// 品牌特卖下一块
		auctionLayout = (LinearLayout) contentView.findViewById(R.id.auction_layout);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) auctionLayout
				.getLayoutParams();
		layoutParams1.setMargins(0,
				DisplayUtil.scaleForWidth(dhApplication, 10), 0,
				DisplayUtil.scaleForWidth(dhApplication, 10));
		auctionLayout.setPadding(0, 0, 0,
				DisplayUtil.scaleForWidth(dhApplication, 22));
		auctionLayout.setLayoutParams(layoutParams1);

		auctionTitle = (Title_MainColumn) contentView.findViewById(R.id.auction_title);
		auctionTitle.bind(R.color.red, R.string.auction_title,
				R.string.auction_subtitle);
		integralLayout = (LinearLayout) contentView
				.findViewById(R.id.integral_layout);
		integralLayout.setPadding(DisplayUtil.scaleForWidth(dhApplication, 25),
				0, 0, 0);
		integralImageA = (ImageView) contentView
				.findViewById(R.id.main_integral_iv_a);//兑换
		integralImageB = (ImageView) contentView
				.findViewById(R.id.main_integral_iv_b);//夺宝
		integralImageC = (ImageView) contentView
				.findViewById(R.id.main_integral_iv_c);//积分商城
		// The field is reused: integral_layout keeps the left padding of 25 set above, and from
		// here on the field points at consume_layout, which gets a left padding of 25 and a top
		// padding of 15.
		integralLayout = (LinearLayout) contentView
				.findViewById(R.id.consume_layout);
		integralLayout
				.setPadding(DisplayUtil.scaleForWidth(dhApplication, 25),
						DisplayUtil.scaleForWidth(dhApplication, 15), 0, 0);
		consumeImageA = (ImageView) contentView
				.findViewById(R.id.main_consume_iv_a);
		consumeImageB = (ImageView) contentView
				.findViewById(R.id.main_consume_iv_b);
		// One params object is shared by the three integral images. Width is 180 scaled units;
		// height is screenHeight*90/1136 in integer math, so a 1920-pixel screen gives 172800/1136
		// = 152 pixels. Multiplying before dividing stops 90/1136 from truncating to zero.
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				DisplayUtil.scaleForWidth(dhApplication, 180), dhApplication
						.getScreenHeight() * 90 / 1136);
		layoutParams2.setMargins(0, 0,
				DisplayUtil.scaleForWidth(dhApplication, 25), 0);
		integralImageA.setLayoutParams(layoutParams2);
		integralImageB.setLayoutParams(layoutParams2);
		integralImageC.setLayoutParams(layoutParams2);
		// The two consume images are wider, at 282 units, with the same height rule and the same
		// right margin of 25.
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				DisplayUtil.scaleForWidth(dhApplication, 282), dhApplication
						.getScreenHeight() * 90 / 1136);
		layoutParams3.setMargins(0, 0,
				DisplayUtil.scaleForWidth(dhApplication, 25), 0);
		consumeImageA.setLayoutParams(layoutParams3);
		consumeImageB.setLayoutParams(layoutParams3);

		integralImageA.setOnClickListener(this);
		integralImageB.setOnClickListener(this);
		integralImageC.setOnClickListener(this);
		consumeImageA.setOnClickListener(this);
		consumeImageB.setOnClickListener(this);

		// Puts the separately inflated content inside the refreshing scroll view and hands this
		// fragment to the refresh listener.
		scrollView.setContent(contentView, 1);
		scrollView
				.setonRefreshListener(new FragmentRefreshCallback(Main_Fragment.this));
		// 点击刷新/加载页面
		linkText = (TextView) rootView.findViewById(R.id.main_tv);
		// setFlags replaces the whole flag set, which drops anti-aliasing, so the next line turns
		// it back on.
		linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 给下划线
		linkText.getPaint().setAntiAlias(true);
		
		linkText.setOnClickListener(new FragmentRetryClickListener(Main_Fragment.this));
		
		View view=rootView.findViewById(R.id.sousuo);
		view.getLayoutParams().width=DisplayUtil.scaleForWidth(this.dhApplication, 449);
	}

	@Override
	public void onClick(View view) {
		// The city button opens the picker with request code 0, and its answer arrives in
		// onActivityResult. Each other case opens one screen, passing either a title or a fixed
		// set of extras.
		switch (view.getId()) {
		case R.id.main_place_btn:
			startActivityForResult(new Intent(activityContext,
					CopySelect_position_Activity.class), 0);
			break;
		case R.id.main_integral_iv_a:
			Intent intentDuihuan = new Intent(activityContext,
					Main_Duihui_Activity.class);
			intentDuihuan.putExtra("title", "积分兑换");
			startActivity(intentDuihuan);
			break;
		case R.id.main_integral_iv_b:
			Intent intentDuobao = new Intent(activityContext,
					Main_Duobao_Activity.class);
			intentDuobao.putExtra("title", "积分夺宝");
			startActivity(intentDuobao);
			break;
		case R.id.main_integral_iv_c:
			Intent intentMall = new Intent(activityContext,
					BrandProductList_Actitvty.class);
			// Opens the product list with flag 6, shopType "1", level and Id both "0", and an
			// empty title.
			intentMall.putExtra("flag", 6);
			intentMall.putExtra("shopType", "1");
			intentMall.putExtra("level", "0");
			intentMall.putExtra("Id", "0");
			intentMall.putExtra("title", "");
			startActivity(intentMall);
			break;
		case R.id.main_consume_iv_a:
			Intent intentPos = new Intent(activityContext,
					ConsumePos_Activity.class);
			startActivity(intentPos);
			break;
		case R.id.main_consume_iv_b:
			Intent intentYisheng = new Intent(activityContext,
					ConsumeYiSheng_Activity.class);
			startActivity(intentYisheng);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageTracker = new StopWatch();
		pageTracker.reset();
		// Inflated with a null parent, so the root's layout_ attributes have no container to be
		// resolved against.
		rootView = inflater.inflate(R.layout.activity_main, null);
		activityContext = getActivity();
		dhApplication = (DHApplication) activityContext.getApplicationContext();
		// initViews must run before loadData, because loadData reads scrollView when no network is
		// found.
		initViews();
		loadData();
		DisplayMetrics outMetrics = new DisplayMetrics();	
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);	
		 // onResponse reads this when it sizes the banner images.
		 screenWidth=outMetrics.widthPixels;
		 
		 Runtime rt=Runtime.getRuntime(); 
		 // Heap figures are logged in whole megabytes; for example, 268435456 bytes / 1048576
		 // gives 256.
		 Log.i("maxMemory--->",Long.toString(rt.maxMemory()/(1024*1024)));
		 Log.i("totalMemory--->",Long.toString(rt.totalMemory()/(1024*1024)));  
		 
		return rootView;
	}

	/**
	 * The city picked in CopySelect_position_Activity becomes the app's city and the tab reloads
	 * for it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data or without cityId leaves the city unchanged. requestCode is not
		// checked, so any result that carries cityId is applied.
		if (data != null && data.getStringExtra("cityId") != null) {
			dhApplication.setCityName(data.getStringExtra("city"));
			dhApplication.setCityId(data.getStringExtra("cityId"));
			placeButton.setText(dhApplication.getCityName());
			loadData();
		}
	}

	@Override
	public void onResume() {
		// The handler must exist before the cart-count request that reports to it is started.
		initRefreshHandler();
		HttpHelper.startRequestWithContext(dhApplication,
				ApiUrls.cartCountsUrl, 1, refreshHandler, activityContext, new String[0]);
		 Log.d("-*/-*/-/---*-*-*", "2587*/*-/*/-*/56555");  
		super.onResume();
	}
	
	@Override
	public void onStart() {
		// Paired with stopAutoScroll in onStop, so the banner only moves while the fragment is
		// started; bannerView already exists because onCreateView runs before onStart.
		bannerView.startAutoScroll();
		super.onStart();
	}

	@Override
	public void onStop() {
		bannerView.stopAutoScroll();
		super.onStop();
	}
}
