/*
 * Shows one shop: a title bar with a favorite action, a banner, the address and phone from the
 * starting intent, and a four-tab pager whose pages are ShopGrid_Fragment instances. Several
 * fields are static so that those fragments and the listener classes can reach them.
 * ShopGrid_Fragment reads viewPager's current item to choose its request type and clears
 * needReload, and getItem passes each fragment the shopId. onReady, called through
 * ActivityCallback, either reports the shop as already saved or sends an add-favorite request
 * answered through FavoriteHandler. onStart and onStop start and stop the banner's auto scroll.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhScrollView_Shop;
import com.bravenia.cc.ui.TabPageIndicator;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;

public class ShopView_Activity extends FragmentActivity implements ActivityCallback {
	/**
	 * Tab titles in pager order; ShopGrid_Fragment maps the same positions 0 to 3 to its request
	 * types.
	 */
	static final String[] tabTitles = { "全部商品", "积分兑换", "积分夺宝", "特卖汇" };
	private DHApplication app;
	static String shopName;
	static String shopId;
	private static String actId;
	private Banner_Dh banner;
	private TextView addressView, phoneView;
	private Title_Dh titleView;
	private Intent intent;
	private String[] bannerUrls;
	public static ViewPager viewPager = null;
	public static DhScrollView_Shop scrollView;
	private TabPageIndicator tabIndicator;
	private LinearLayout messageLayout;
	int fixedWidth;
	Context context;
	public static boolean needReload = false;
	FragmentPagerAdapter pagerAdapter = null;
	private Handler favHandler;

	private void initHandler() {
		favHandler = new FavoriteHandler(this);
	}

	String favoriteFlag;

	@Override
	public void onReady() {
		// Only the exact string true counts as already saved; null or any other value sends the
		// add request.
		if ("true".equals(favoriteFlag)) {
			Toast toast = Toast.makeText(context, "此商品已收藏，您可以到我的收藏查看!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, toast.getXOffset(),
					toast.getYOffset());
			toast.show();
		} else {
			// The request carries favoriteType 2, the shop id and actId, encoded by HttpHelper and
			// sent with favHandler, so initHandler must have run first, as onCreate ensures.
			Map params = new HashMap<>();
			params.put("favoriteType", "2");
			params.put("favoriteId", shopId);
			params.put("cateId", actId);
			String data = HttpHelper.encodeParamsWithLog(params);
			HttpHelper.startRequestWithContext(app, ApiUrls.addFavoriteUrl,
					2, favHandler, context, new String[] { data });
		}

	}

	public void initTitle() {
		titleView = (Title_Dh) findViewById(R.id.title_dh);
		addressView = (TextView) findViewById(R.id.shop_address);
		phoneView = (TextView) findViewById(R.id.shop_phone);
		// initTitle must run before fillShopInfo, which writes into the address and phone views
		// looked up here.
		titleView.configureWithTitleAndFunc(this, 0, shopName, R.string.collect);
	}

	public void fillShopInfo() {
		addressView.setText(intent.getExtras().getString("address"));
		phoneView.setText(intent.getExtras().getString("mobile"));
	}

	@Override
	public void onBack() {
		finish();

	}

	public void setScrollListener() {
		scrollView.setScrollViewListener(new ShopScrollListener(this));
	}

	public void mobile(View v) {
		// Dials the shown number directly with the CALL action instead of opening the dialer,
		// which requires the CALL_PHONE permission.
		Intent phoneIntent = new Intent(
				"android.intent.action.CALL",
				Uri.parse("tel:" + phoneView.getText().toString().trim()));

		// 启动
		ShopView_Activity.this.startActivity(phoneIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_tabs);

		context = ShopView_Activity.this;
		app = (DHApplication) getApplicationContext();
		fixedWidth = DisplayUtil.scaleForWidth(app, 610);

		intent = getIntent();
		// shopId, shopName and actId are static, so opening another shop overwrites the values
		// that any earlier instance and its fragments read.
		ShopView_Activity.shopId = intent.getExtras().getString("id");
		ShopView_Activity.shopName = intent.getExtras().getString("name");
		this.bannerUrls = intent.getStringArrayExtra("banner");
		ShopView_Activity.actId = intent.getExtras().getString("actid");
		// 头信息
		initTitle();
		initHandler();
		banner = (Banner_Dh) findViewById(R.id.shoplayout_pager);
		banner.setImages(bannerUrls, 386, app.getScreenWidth());
		fillShopInfo();

		// 这里加载内容部分

		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return tabTitles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabTitles[position];
			}

			@Override
			public Fragment getItem(int position) {
				// Each page gets its position as categoryId, the shop id as keyword and an empty
				// city, so the fragment's request key becomes shopId_tabType_0.
				return ShopGrid_Fragment.newInstance(position + "", shopId, "",
						context);
			}
		};
		viewPager = (ViewPager) findViewById(R.id.pagers);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);

		messageLayout = (LinearLayout) findViewById(R.id.shop_message_layout);
		messageLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,
				270);

		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.view_tab);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout
				.getLayoutParams();

		// The tab area height is the screen height minus 50dp minus app.getStatusBarHeight(). For
		// example, 1920 - 150 (50dp at density 3) - 60 = 1710 px.
		params.height = app.getScreenHeight()
				- DisplayUtil.dpToPx(context, 50.0F) - app.getStatusBarHeight();
		params.topMargin = DisplayUtil.scaleForWidth(app, 40);

		scrollView = (DhScrollView_Shop) findViewById(R.id.scrollview_grid);

		// The scroll listener is attached last, after scrollView is assigned, because
		// setScrollListener reads that static field.
		setScrollListener();
	}

	@Override
	protected void onStart() {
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
		super.onDestroy();
		// The static references are cleared only while they still point at views of this activity,
		// so destroying an older instance does not wipe the views of a newer one that has already
		// replaced them.
		if (viewPager != null && viewPager.getContext() == this) {
			viewPager = null;
		}
		if (scrollView != null && scrollView.getContext() == this) {
			scrollView = null;
		}
	}

}
