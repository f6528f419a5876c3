/*
 * Keyword search screen with a search box and button, a pull-to-refresh list of products and four
 * sort buttons. Tapping a sort button stores a sort code, highlights that button, shows a loading
 * dialog and requests the search list with the path "keyword/page/sortType", with results going to
 * searchHandler. Pull-to-refresh and load-more each post a runnable that runs two seconds later.
 * Tapping a row opens a detail screen picked from the product's channel id, passing its id and
 * buyep. Search text can be saved to SharedPreferences as a comma-separated history of at most ten
 * entries.
 */
package com.bravenia.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;

import com.bravenia.cc.adapter.SearchProductAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.main.ProductBargain_Activity;
import com.bravenia.cc.main.ProductBrand_Activity;
import com.bravenia.cc.main.ProductConvert_Activity;
import com.bravenia.cc.main.ProductLocalLife_Activity;
import com.bravenia.cc.main.ProductRedemption_Activity;
import com.bravenia.cc.main.ProductSnatch_Activity;
import com.bravenia.cc.main.ProductSpecial_Activity;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;

import java.util.ArrayList;
import java.util.List;

/**************************************
 * 类用途：搜索Activity
 *************************************/
public class BrandSearch_Activity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, RefreshLoadListener {

	Context context = this;
	/**
	 * Static, so one list is shared by every instance of this screen and outlives each of them.
	 */
	public static List items = new   ArrayList();
	AutoCompleteTextView searchInput;
	private ImageButton searchButton;
	ArrayAdapter suggestAdapter;
	private InputMethodManager inputManager;
	DhListView_RefreshLoad listView;
	DHApplication application;
	SearchProductAdapter adapter;
	private Button sortButton1;
	private Button sortButton2;
	private Button sortButton3;
	private Button sortButton4;
	Handler searchHandler;
	Handler dataHandler;
	String keyword;
	private Animation fadeAnimation;
	private List cachedList;
	private boolean loading = false;
	/**
	 * Request state: page starts at 1 and sortType stays 0 until a sort button is tapped.
	 */
	int page = 1;
	int sortType = 0;
	List products;
	String pendingText;
	private Handler loadMoreHandler;
	private Handler refreshHandler;
	ProgressDialog loadingDialog;
	/**
	 * 1 means the next price tap sorts descending (sortType 3); 2 means it sorts ascending
	 * (sortType 4).
	 */
	private int priceOrder = 1;
	String tag;

	// 初始化布局控件
	private void initViews() {
		this.products = new   ArrayList();
		inputManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		searchInput = (AutoCompleteTextView) this.findViewById(R.id.brand_auto_edits);
		searchButton = (ImageButton) this.findViewById(R.id.brand_search_btns);
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		// Both handlers are made on the UI thread, so runnables posted by onRefresh and onLoadMore
		// run on the main looper.
		loadMoreHandler = new Handler();
		refreshHandler = new Handler();
		listView = (DhListView_RefreshLoad) this.findViewById(R.id.search_list);
		listView.setPullLoadEnable(true);
		// Registers this activity as the list's refresh/load listener, which is how onRefresh and
		// onLoadMore are reached.
		listView.setListListener_DH(this);
		listView.setOnItemClickListener(this);
		sortButton1 = (Button) this.findViewById(R.id.searchlist_sort1);
		sortButton1.setOnClickListener(this);
		sortButton2 = (Button) this.findViewById(R.id.searchlist_sort2);
		sortButton2.setOnClickListener(this);
		sortButton3 = (Button) this.findViewById(R.id.searchlist_sort3);
		sortButton3.setOnClickListener(this);
		sortButton4 = (Button) this.findViewById(R.id.searchlist_sort4);
		sortButton4.setOnClickListener(this);
	}

	/**
	 * Default look with no button highlighted: the same backgrounds and red text as the unselected
	 * buttons in onClick. It touches the buttons, so it must run after initViews has found them.
	 */
	final void resetSortButtons() {
		this.sortButton1.setBackgroundResource(R.drawable.class_bs);
		this.sortButton2.setBackgroundResource(R.drawable.class_d1);
		this.sortButton3.setBackgroundResource(R.drawable.class_d1);
		this.sortButton4.setBackgroundResource(R.drawable.class_f1);
		this.sortButton1.setTextColor(Color.RED);
		this.sortButton2.setTextColor(Color.RED);
		this.sortButton3.setTextColor(Color.RED);
		this.sortButton4.setTextColor(Color.RED);
		this.sortButton1.setPadding(5, 0, 5, 0);
		this.sortButton2.setPadding(5, 0, 5, 0);
		this.sortButton3.setPadding(5, 0, 5, 0);
		this.sortButton4.setPadding(5, 0, 5, 0);
	}

	// 保存搜索记录，最多保留10条
	final void saveSearchHistory() {
		// Example: stored "a,b" and input "c" give "c,a,b". On an empty store, split yields one
		// empty element, so the first save of "x" writes "x," and the trailing empty part is
		// dropped again by later splits.
		String history = this.searchInput.getText().toString();
		SharedPreferences sp = this.getSharedPreferences("history_strs",
				MODE_PRIVATE);
		String oldRecordStr = sp.getString("history", "");
		String[] tmpArray = oldRecordStr.split(",");

		// Text already anywhere in the history leaves it unchanged; it is not moved to the front.
		for (int i = 0; i < tmpArray.length; i++) {
			if (tmpArray[i].equals(history)) {
				return;
			}
		}

		String newRecordStr;
		// With ten or more entries the new text is prepended to the first nine, so e0..e9 plus n
		// becomes n,e0..e8 and at most ten are kept.
		if (10 <= tmpArray.length) {
			newRecordStr = history + "," + tmpArray[0] + "," + tmpArray[1]
					+ "," + tmpArray[2] + "," + tmpArray[3] + "," + tmpArray[4]
					+ "," + tmpArray[5] + "," + tmpArray[6] + "," + tmpArray[7]
					+ "," + tmpArray[8];
		} else {
			newRecordStr = history + "," + oldRecordStr;
		}

		// commit() writes synchronously on the calling thread.
		sp.edit().putString("history", newRecordStr).commit();
	}

	/**
	 * Ends both the pull-down refresh and the load-more state of the list.
	 */
	final void stopRefreshing() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	public void initHandlers() {
		searchHandler = new SearchResultHandler(this);
		dataHandler = new ProductListHandler(this);
	}

	@Override
	public void onRefresh() {
		// RefreshRunnable runs after 2000 ms; a second pull within that time posts a second
		// runnable.
		loadMoreHandler.postDelayed(new RefreshRunnable(this), 2000);
	}

	// 返回事件
	public void back(View v) {
		finish();
	}

	@Override
	public void onLoadMore() {
		// Same two-second delay before LoadMoreRunnable runs.
		refreshHandler.postDelayed(new LoadMoreRunnable(this), 2000);
	}

	/**
	 * 取消事件
	 */
	public void cancels(View v) {
		finish();
		fadeAnimation  = AnimationUtils.loadAnimation(this.context,
				R.anim.alpha_action);
		v.setAnimation(this.fadeAnimation);
	}

	/**
	 * 搜索排序
	 */
	@Override
	public void onClick(View v) {
		// Each case stores a sort code and restyles all four buttons so only the chosen one shows
		// white text on its highlighted background.
		switch (v.getId()) {
		// 综合排序
		case R.id.searchlist_sort1:// 默认排序类型
			this.sortType = 1;
			this.sortButton1.setBackgroundResource(R.drawable.class_a);
			this.sortButton2.setBackgroundResource(R.drawable.class_d1);
			this.sortButton3.setBackgroundResource(R.drawable.class_d1);
			this.sortButton4.setBackgroundResource(R.drawable.class_f1);
			this.sortButton1.setTextColor(Color.WHITE);
			this.sortButton2.setTextColor(Color.RED);
			this.sortButton3.setTextColor(Color.RED);
			this.sortButton4.setTextColor(Color.RED);
			this.sortButton1.setPadding(5, 0, 5, 0);
			this.sortButton2.setPadding(5, 0, 5, 0);
			this.sortButton3.setPadding(5, 0, 5, 0);
			this.sortButton4.setPadding(5, 0, 5, 0);
			break;
		// 销量
		case R.id.searchlist_sort2:
			this.sortType = 2;
			this.sortButton1.setBackgroundResource(R.drawable.class_bs);
			this.sortButton2.setBackgroundResource(R.drawable.class_c1);
			this.sortButton3.setBackgroundResource(R.drawable.class_d1);
			this.sortButton4.setBackgroundResource(R.drawable.class_f1);
			this.sortButton1.setTextColor(Color.RED);
			this.sortButton2.setTextColor(Color.WHITE);
			this.sortButton3.setTextColor(Color.RED);
			this.sortButton4.setTextColor(Color.RED);
			this.sortButton1.setPadding(5, 0, 5, 0);
			this.sortButton2.setPadding(5, 0, 5, 0);
			this.sortButton3.setPadding(5, 0, 5, 0);
			this.sortButton4.setPadding(5, 0, 5, 0);
			break;
		// 价格排
		case R.id.searchlist_sort3:
			// Price toggles: the first tap gives sortType 3 (descending, label ∨) and sets
			// priceOrder to 2; the next gives 4 (ascending, ∧) and sets it back to 1.
			if (this.priceOrder == 1) {
				this.sortType = 3;
				this.sortButton3.setText("价格∨"); // 排序类型（降序）
				this.priceOrder = 2;
			} else {
				this.sortType = 4;
				this.sortButton3.setText("价格∧"); // 排序类型（升序）
				this.priceOrder = 1;
			}
			this.sortButton1.setBackgroundResource(R.drawable.class_bs);
			this.sortButton2.setBackgroundResource(R.drawable.class_d1);
			this.sortButton3.setBackgroundResource(R.drawable.class_c1);
			this.sortButton4.setBackgroundResource(R.drawable.class_f1);
			this.sortButton1.setTextColor(Color.RED);
			this.sortButton2.setTextColor(Color.RED);
			this.sortButton3.setTextColor(Color.WHITE);
			this.sortButton4.setTextColor(Color.RED);
			this.sortButton1.setPadding(5, 0, 5, 0);
			this.sortButton2.setPadding(5, 0, 5, 0);
			this.sortButton3.setPadding(5, 0, 5, 0);
			this.sortButton4.setPadding(5, 0, 5, 0);
			break;
		// 积分
		case R.id.searchlist_sort4:
			this.sortType = 5;
			this.sortButton1.setBackgroundResource(R.drawable.class_bs);
			this.sortButton2.setBackgroundResource(R.drawable.class_d1);
			this.sortButton3.setBackgroundResource(R.drawable.class_d1);
			this.sortButton4.setBackgroundResource(R.drawable.class_e1);
			this.sortButton1.setTextColor(Color.RED);
			this.sortButton2.setTextColor(Color.RED);
			this.sortButton3.setTextColor(Color.RED);
			this.sortButton4.setTextColor(Color.WHITE);
			this.sortButton1.setPadding(5, 0, 5, 0);
			this.sortButton2.setPadding(5, 0, 5, 0);
			this.sortButton3.setPadding(5, 0, 5, 0);
			this.sortButton4.setPadding(5, 0, 5, 0);
			break;

		default:
			break;
		}
		// Every tap, including one repeating the current choice, shows a dialog the user can
		// cancel and starts a new request.
		this.loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...",true, true);
		// The request uses the current page, which this method does not reset; keyword "tea" on
		// page 1 with sales order sends "tea/1/2".
		HttpHelper.startRequestWithContext(this.application,
				ApiUrls.searchListUrl, 1, this.searchHandler, this.context,
				new String[] { this.keyword + "/" + this.page + "/"
						+ this.sortType });
		// Pull-to-load-more is enabled again for the new result set.
		this.listView.setPullLoadEnable(true);
	}

	/**
	 * 初使化Activity数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brandsearch);
		this.application = (DHApplication) this.context.getApplicationContext();
		this.cachedList = new   ArrayList();
		initViews();
		resetSortButtons();
		initHandlers();
	}

	// 进入不同列表页面
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// 取类别
		String typeid = ((Product) this.products.get(i - 1)).getChannelId();
		// Routing by channel id: "0" splits on type id ("1" brand zone, else local life), then
		// "1", "3"/"19", "22", "7"/"17" and "18"; any other id opens nothing. Example: a product
		// with channel "19" opens ProductRedemption_Activity.
		if (typeid.equals("0")) {
			if (((Product) this.products.get(i - 1)).getTypeid().equals("1")) {
				Intent intent = new Intent(this.context,ProductBrand_Activity.class); // 品牌专区
				intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
				intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(this.context,ProductLocalLife_Activity.class); // 本地生活
				intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
				intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
				this.startActivity(intent);
			}
		} else if (typeid.equals("1")) { // 团购惠
			Intent intent = new Intent(this.context,ProductSpecial_Activity.class);
			intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
			intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
			this.startActivity(intent);
		} else if (typeid.equals("3")||typeid.equals("19")) { // 积分汇
			Intent intent = new Intent(this.context,ProductRedemption_Activity.class);
			intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
			intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
			this.startActivity(intent);
		}else if (typeid.equals("22")) { // 梦断幻世
			Intent intent = new Intent(this.context,ProductConvert_Activity.class);
			intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
			intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
			this.startActivity(intent);
		} else if (typeid.equals("7") || typeid.equals("17")) { // 积分夺宝
			Intent intent = new Intent(this.context,ProductSnatch_Activity.class);
			intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
			intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
			this.startActivity(intent);
		} else if (typeid.equals("18")) { // 砍价断尾
			Intent intent= new Intent(this.context, ProductBargain_Activity.class);
			intent.putExtra("id", ((Product) this.products.get(i - 1)).getId());
			intent.putExtra("buyep", ((Product) this.products.get(i - 1)).getBuyEp());
			this.startActivity(intent);
		}
	}
}
