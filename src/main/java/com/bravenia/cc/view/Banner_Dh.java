/*
 * Shows a paging image banner from the main_banner layout, with dots or a counter over it.
 * setImages sizes the view through adjustHeight, builds one ImageView per page, builds the
 * indicators for the mode value, then installs the adapter and the page-change listener.
 * startAutoScroll schedules BannerAutoScrollTask on a single-thread executor, and stopAutoScroll
 * shuts that executor down. setBannerUrl must run before setImages for the links to reach the
 * adapter.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.util.MyImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Banner_Dh extends LinearLayout {
	private RelativeLayout pointsLayout;
	private ViewGroup pointsGroup;
	private DHApplication app;
	private TextView indicatorView;

	private Context context;
	ViewPager viewPager;
	List pageViews;
	private TextView[] indicators;
	private LinearLayout pagerLayout;

	// 当前图片的索引号
	int index = 0;
	// 定时任务  
	private ScheduledExecutorService scheduler;

	// 切换当前显示的图片  
	Handler handler = new BannerHandler(Banner_Dh.this);
	/**
	 * Link targets handed to the adapter; read only when setImages builds it.
	 */
	private String[] bannerUrls;  

	/**
	 * Sets up only the LinearLayout; the other methods need the fields filled by the two-argument
	 * constructor.
	 */
	public Banner_Dh(Context context) {
		super(context);
	}

	public Banner_Dh(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The application context must be a DHApplication or this cast throws ClassCastException.
		app = (DHApplication) context.getApplicationContext();
		View contentView = (View) LayoutInflater.from(context).inflate(
				R.layout.main_banner, this, true);
		pagerLayout = (LinearLayout) contentView.findViewById(R.id.ll_Pager);
		viewPager = (ViewPager) contentView.findViewById(R.id.vPager);

		pointsLayout = (RelativeLayout) contentView
				.findViewById(R.id.points_rl);
		pointsGroup = (ViewGroup) contentView.findViewById(R.id.viewGroup);

	}

	/**
	 * Each call makes a new executor and overwrites scheduler without shutting the earlier one;
	 * the first run comes after 1 second, then one every 3 seconds.
	 */
	public void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 每隔3秒钟切换一次图片
		scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(Banner_Dh.this),
				1, 3, TimeUnit.SECONDS);

	}

	/**
	 * 根据传入的值，动态设置控件高度
	 * 
	 * @param value
	 */
	public void adjustHeight(int value) {

		// 0 and -1 are mode codes turned into heights 168 and 386 in design units; any other value
		// is used as the height directly.
		if (value == 0) {
			value = 168;
		} else if (value == -1) {
			value = 386;
		}

		LinearLayout.LayoutParams layout_params_im = (LinearLayout.LayoutParams) pagerLayout
				.getLayoutParams();
		layout_params_im.height = DisplayUtil.scaleForWidth(app, value);
		pagerLayout.setLayoutParams(layout_params_im);

		// The radio_white drawable is decoded only to read its pixel height, used as the right
		// margin in the 168 layout.
		int imgH = BitmapFactory.decodeResource(getResources(),
				R.drawable.radio_white).getHeight();
		LayoutParams layout_params_ll = (LayoutParams) pointsLayout
				.getLayoutParams();
		layout_params_ll.height = DisplayUtil.scaleForWidth(app, 50);
		// So 0 pulls the indicator layout up 30 units; -1 and any other height pull it up 120 with
		// a 10-unit right margin.
		if (value == 168) {
			layout_params_ll.topMargin = -DisplayUtil.scaleForWidth(app, 30);
			layout_params_ll.rightMargin = DisplayUtil.scaleForWidth(app, imgH);
		} else {
			layout_params_ll.topMargin = -DisplayUtil.scaleForWidth(app, 120);
			layout_params_ll.rightMargin = DisplayUtil.scaleForWidth(app, 10);
		}
		pointsLayout.setLayoutParams(layout_params_ll);

	}

	/**
	 * 传入URL，创建ImageView并加载图片
	 * 
	 * @param url
	 *            传入的图片的URL
	 * @param value
	 *            获取图片的高度
	 */
	public void setImages(String[] url, int value, int width) {
		// adjustHeight changes only its own copy, so the checks below still see 0 or -1; the 386
		// branch runs only when a caller passes 386 itself.
		adjustHeight(value);

		pageViews = new ArrayList();
		// With no URLs a single page loads the base image URL by itself.
		if (url == null || url.length == 0) {
			MyImageView iv = new MyImageView(context, null);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(app.getImageBaseUrl() + "", iv);
			pageViews.add(iv);
		} else {
			// -1 shows only the first URL; otherwise a copy of the last image goes in front and a
			// copy of the first at the end, so URLs a,b,c give pages c,a,b,c,a.
			if (value == -1) {
				// 只显示第一张图片
				MyImageView iv = new MyImageView(context, null);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(
						app.getImageBaseUrl()
								+ url[0],
						iv);
				pageViews.add(iv);

			} else {
				// 首尾各多加一张图片，用于循环轮播
				MyImageView iv = new MyImageView(context, null);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(
						app.getImageBaseUrl()
								+ url[url.length - 1],
						iv);
				pageViews.add(iv);

				for (int i = 0; i < url.length; i++) {
					MyImageView iv_more = new MyImageView(context, null);
					iv_more.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageLoader.getInstance().displayImage(
							app.getImageBaseUrl() + url[i], iv_more);
					pageViews.add(iv_more);
				}

				MyImageView iv_end = new MyImageView(context, null);
				iv_end.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(
						app.getImageBaseUrl() + url[0], iv_end);
				pageViews.add(iv_end);

			}
		}

		// 更新小圆点
		pointsGroup.removeAllViews();
		// Mode 0 makes one dot per real image: five pages minus the two copies gives 3 dots, and a
		// single page gives 1.
		if (value == 0) {
			((LinearLayout)pointsGroup).setGravity(Gravity.CENTER);

			if (pageViews.size() == 1) {
				indicators = new TextView[pageViews.size()];
			} else {
				indicators = new TextView[pageViews.size()-2];
			}
			for (int i = 0; i < pageViews.size(); i++) {
				// Keeps i below size-2 so it fits the indicators array, except when there is only
				// one page.
				if (pageViews.size() == 1 | i < pageViews.size() - 2) {
					indicatorView = new TextView(context);
					LayoutParams layout_params = new LayoutParams(
							DisplayUtil.scaleForWidth(app, 20),
							DisplayUtil.scaleForWidth(app, 20));
					indicatorView.setLayoutParams(layout_params);
					// 设置边距
					indicatorView.setPadding(
							0,
							0,
							5,
							0);
					// The first dot starts red, matching the page that setCurrentItem(1) selects.
					if (i == 0) {
						indicatorView
								.setBackgroundResource(R.drawable.radio_red);

					} else {
						indicatorView
								.setBackgroundResource(R.drawable.radio_white);
					}

					indicators[i] = indicatorView;
					pointsGroup.addView(indicators[i]);
				}
			}
		} else if (value == 386) {
			((LinearLayout)pointsGroup).setGravity(Gravity.RIGHT);
			// Mode 386 shows one oval counter instead of dots, "1/3" for three images; the array
			// is sized per image but only slot 0 is filled.
			if (pageViews.size() == 1) {
				indicators = new TextView[pageViews.size()];
			} else {
				indicators = new TextView[pageViews.size() - 2];
			}
			indicatorView = new TextView(context);
			LayoutParams layout_params = new LayoutParams(
					DisplayUtil.scaleForWidth(app, 40),
					DisplayUtil.scaleForWidth(app, 40));
			indicatorView.setLayoutParams(layout_params);
			indicatorView.setGravity(Gravity.CENTER);
			indicatorView.setBackgroundResource(R.drawable.tv_oval_background);
			indicatorView.setTextSize(12);
			indicatorView.setTextColor(Color.WHITE);
			indicators[0] = indicatorView;
			indicators[0].setText("1/" + indicators.length);
			pointsGroup.addView(indicators[0]);
		}

		// The adapter gets bannerUrls as they are at this moment, plus the mode value.
		viewPager.setAdapter(new BannerViewPagerAdapter(pageViews,bannerUrls,context,value));

		// Index 1 is the first real image when the wrap copies are in the list.
		viewPager.setCurrentItem(1);

		// For values other than 0 and 386 the listener gets whatever array an earlier call left in
		// indicators, or null.
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(
				Banner_Dh.this, indicators, value));

	}

	/**
	 * 停止定时任务
	 */
	public void stopAutoScroll() {
		// Throws NullPointerException if startAutoScroll never ran; after shutdown no further runs
		// start.
		scheduler.shutdown();
	}

	/**
	 * 为广告栏添加超链接
	 */
	public void setBannerUrl(String[] SUrls) {
		this.bannerUrls = SUrls;
	}
}
