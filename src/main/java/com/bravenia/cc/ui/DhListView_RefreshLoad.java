/*
 * A ListView with a pull-down refresh header and a pull-up load-more footer. onTouchEvent feeds
 * drag distances, divided by 1.8, into the header's visible height or the footer's bottom margin,
 * and those updates also set each view's state. On release the code may start a refresh or a load
 * and tell the RefreshLoadListener, and a Scroller then eases the header or footer back through
 * computeScroll. The list is its own scroll listener and forwards callbacks to an outer listener
 * given to setOnScrollListener. refreshing and loadingMore stay true until stopRefresh or
 * stopLoadMore is called.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bravenia.app.R;

import java.text.DateFormat;
import java.util.Date;

public class DhListView_RefreshLoad extends ListView implements
		AbsListView.OnScrollListener {

	/**
	 * -1 means that no position is tracked, and the next touch event takes its raw Y as the
	 * starting point.
	 */
	private float lastTouchY = -1;

	private boolean pullLoadEnabled; //是否可以上拉加载
	
	private boolean pullRefreshEnabled = true;//是否可以下拉刷新
	
	/**
	 * Picks which view computeScroll drives with the Scroller's current Y.
	 */
	private int scrollTarget; // 0--header 1--footer

	private boolean loadingMore; // 是否正在加载

	private LoadHeaderView headerView; //刷新头部

	RelativeLayout headerContent; 

	private TextView headerTimeView;

	/**
	 * The threshold the header's visible height is compared against while dragging, on release and
	 * when resetting.
	 */
	int headerHeight;

	private boolean refreshing = false; //是否正在刷新
	
	private boolean footerAdded;

	private LoadFooterView footerView; //加载尾部

	/**
	 * Saved from onScroll so that onTouchEvent can tell when the last row is visible.
	 */
	private int totalItemCount;

	private RefreshLoadListener listRefreshListener; //加载监听器

	private   Scroller scroller; 
	/**
	 * Receives the forwarded scroll callbacks; if it also implements ScrollViewListener, it is
	 * told about header movement.
	 */
	private AbsListView.OnScrollListener outerScrollListener;

	public DhListView_RefreshLoad(Context context) {
		super(context);
		initView(context);
	}

	public DhListView_RefreshLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DhListView_RefreshLoad(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight(((int) delta + headerView
				.getVisiableHeight()));

		// The state changes only while no refresh runs: above headerHeight it is set to 1;
		// otherwise it is set to 0 and the time label shows the current date and time.
		if (pullRefreshEnabled && !refreshing) {
			System.out.println("mHeaderView.getVisiableHeight() : "+ headerView.getVisiableHeight() + "   mHeaderViewHeight: " + headerHeight);
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
				setRefreshTime(DateFormat.getDateTimeInstance().format(
						new Date()));
			}
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);

	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// This calls the super method because the override below only stores the outer listener.
		super.setOnScrollListener(this);
		headerView = new LoadHeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new LoadFooterView(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));

	}

	private void updateFooterMargin(float delta) {
		// The margin grows as the user drags upward; past 50 pixels, state 1 marks that letting go
		// would load more.
		int bottomMargin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (bottomMargin > 50) { // more than 50 pixels
				// load more
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(bottomMargin);
	}

	private void notifyScrollChanged() {
		if (this.outerScrollListener instanceof ScrollViewListener) {
			((ScrollViewListener) this.outerScrollListener)
					.onViewScrolled(this);
		}
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0)
			// not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerHeight) {
			return;
		}
		// For example, while refreshing with height 150 and headerHeight 100, it scrolls by -50
		// over 400 ms; when not refreshing, it scrolls back to 0.
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		// This must be set before startScroll so that computeScroll drives the header rather than
		// the footer.
		scrollTarget = 0;
		System.out.println("height : "+height+"   finalHeight : "+(finalHeight - height));
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	/**
	 * 重置尾部边距
	 */
	private void resetFooterMargin() {
		int marginBottom = footerView.getBottomMargin();
		// For example, a margin of 80 is scrolled by -80 back to 0.
		if (marginBottom >= 0) {
			scrollTarget = 1;
			scroller.startScroll(0, marginBottom, 0, -marginBottom, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		// This flag stops release from starting a second load until stopLoadMore clears it.
		loadingMore = true;
		footerView.setState(2);
		if (listRefreshListener != null)
			listRefreshListener.onLoadMore();
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(0);
		}
	}
	
	/**
	 * 重写 触发活动监听
	 */
	@Override
	public void computeScroll() {
		
		// Each frame, the Scroller's current Y becomes the header height or the footer margin, and
		// postInvalidate schedules the next frame until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollChanged();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		this.totalItemCount = totalItemCount;
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}

	}

	/**
	 * 响应滚动事件 触发刷新头布局更新 刷新状态
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		System.out.println("touch........ mLastY : "+lastTouchY);
		// This covers a gesture whose down event never reached this view.
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive delta means the finger moves down the screen.
			float deltaY = ev.getRawY() - lastTouchY; //滑动的距离
			lastTouchY = ev.getRawY(); //将手指第一个坐标改为当前滑动到的位置
			System.out.println("deltaY: " + deltaY + " ");
			// the first item is showing, header has shown or pull down.
			if (getFirstVisiblePosition() == 0 && //第一个item
					(headerView.getVisiableHeight() > 0 || deltaY > 0)) { //刷新头出现 或者继续向下滑
				// 更新头的状态
				updateHeaderHeight(deltaY / 1.8f);//1/1.8
				
				notifyScrollChanged(); //通知监听
				
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// 位于最后一个
				updateFooterMargin(-deltaY / 1.8f);
			}
			break;
		default:
			// The default case covers up, cancel and every other action.
			lastTouchY = -1; // 手指抬起后 第一个位置重置
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerHeight) { 
					//符合刷新条件 执行刷新头标志 以及刷新接口
					refreshing = true;
					headerView.setState(2);
					if (listRefreshListener != null) {
						listRefreshListener.onRefresh();
					}
				}
				resetHeaderHeight(); //刷新之后重新设置头大小
				
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && !loadingMore && footerView.getBottomMargin() > 50) {
					startLoadMore(); //更新加载尾状态，通知加载监听
				}
				
				resetFooterMargin();
			}
			
			break;
		}
		return super.onTouchEvent(ev);
		
	}
	
	/**
	 * 重写 添加加载尾
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The flag adds the footer only once, however often setAdapter is called.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView); //如果没有 添加加载尾
		}
		super.setAdapter(adapter);
	}

	public void setListListener_DH(RefreshLoadListener l) {
		this.listRefreshListener = l;
	}

	/**
	 * 外部设置监听
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// This does not call super, so the list's real listener stays this view, and l only gets
		// the forwarded callbacks.
		outerScrollListener = l;
	}

	/**
	 * 选择设置打开加载，关闭加载
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		System.out.println("enalbe:...... "+enable);
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new LoadClickListener(this));
		}
	}

	/**
	 * 设置下拉刷新
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		System.out.println("pull 下拉刷新..........");
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// INVISIBLE hides the content but keeps the space, so the header can still be dragged;
			// only refresh states and triggers are turned off.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

}
