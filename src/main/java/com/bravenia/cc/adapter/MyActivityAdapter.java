/*
 * Binds a user's activity records into rows whose labels and buttons depend on the type string
 * fixed at construction. Type "1" shows the participant count and my bid, with the first button
 * wired to BargainClickListener. Type "3" shows the same data but displays the second button
 * instead. Type "2" shows my bid and bid time and, depending on the order id, either a submit
 * button or view-order buttons with their listeners. Views are looked up once per inflated row and
 * reused through the view tag.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.MyActivity;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.common.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的活动中-- 参与报名或者砍价成功等状态 数据加载 Adapter类
 * 
 */
public class MyActivityAdapter extends BaseAdapter {

	Context context;

	DHApplication app;
	/**
	 * The field is typed, but the constructor takes a raw List; elements that are not MyActivity
	 * fail the casts in getView.
	 */
	List<MyActivity> activities;
	private ActivityViewHolder holder;
	/**
	 * This selects the branch in getView for every row, and it must not be null because equals is
	 * called on it.
	 */
	private String type;
	Handler handler;
	Product product;

	public MyActivityAdapter(Context context, DHApplication app,
			List activities, String type) {

		this.context = context;
		this.app = app;
		this.activities = activities;
		this.type = type;

	}

	@Override
	public int getCount() {
		return this.activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {

		// A fresh holder is made on each call and kept only when a view is inflated; when a view
		// is recycled, that view's tagged holder is used.
		holder = new ActivityViewHolder(MyActivityAdapter.this);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.myactivity_bargain, null);
			holder.imageView = (ImageView) view
					.findViewById(R.id.myactbargain_img);
			holder.titleView = (TextView) view
					.findViewById(R.id.myactbargain_title);
			holder.latestBidView = (TextView) view
					.findViewById(R.id.bargain_person_tv);
			holder.myBidView = (TextView) view
					.findViewById(R.id.bargain_person);
			holder.latestBidLabel = (TextView) view
					.findViewById(R.id.my_offer_tv);
			holder.myBidLabel = (TextView) view.findViewById(R.id.my_offer);
			holder.timeView = (TextView) view.findViewById(R.id.myact_validitydate);
			holder.firstButton = (Button) view
					.findViewById(R.id.continue_participate);
			holder.secondButton = (Button) view.findViewById(R.id.part_fail);
			holder.firstLayout = (RelativeLayout) view.findViewById(R.id.data);
			holder.secondLayout = (RelativeLayout) view
					.findViewById(R.id.data_success_rl);
			holder.thirdButton = (Button) view.findViewById(R.id.part_success);
			holder.fourthButton = (Button) view.findViewById(R.id.look_order);
			holder.fifthButton = (Button) view.findViewById(R.id.submit_order);
			view.setTag(holder);

		} else {

			holder = (ActivityViewHolder) view.getTag();
		}

		holder.fifthButton.getLayoutParams().width = DisplayUtil
				.scaleForWidth(app, 163);

		// The icon path is appended to app.getImageBaseUrl() to form the full URL handed to the
		// Universal Image Loader singleton.
		String imgurl = app.getImageBaseUrl()
				+ ((MyActivity) activities.get(position)).getIcon();
		ImageLoader.getInstance().displayImage(imgurl, holder.imageView);

		// 加载数据商品title
		holder.titleView
				.setText(((MyActivity) activities.get(position)).getTitle());
		// Validity dates are shown only for types 1 and 3; rows of type 2 leave timeView as it was
		// inflated.
		if (type.equals("1") || type.equals("3")) {
			String start_Time = ((MyActivity) activities.get(position))
					.getStarttime();
			String end_Time = ((MyActivity) activities.get(position))
					.getEndtime();
			// The start and end values are parsed as seconds; a null or non-numeric string throws
			// NumberFormatException and aborts the bind.
			long startTime = Long.parseLong(start_Time);
			long endTime = Long.parseLong(end_Time);

			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy.M.dd");
			// Date takes milliseconds, hence the long factor 1000, so 2 seconds becomes 2000 ms;
			// the pattern prints the month without padding and the day with two digits.
			String sTime = myFmt.format(new Date(1000 * startTime));
			String eTime = myFmt.format(new Date(1000 * endTime));
			System.out.println("start_Time : "+sTime+"  end_Time :  "+eTime+"");
			holder.timeView.setText("活动有效期：" + sTime + "-" + eTime);
		}

		// The image is made square, and this size and the button sizes below are reapplied on
		// every bind.
		ViewGroup.LayoutParams layoutParams = holder.imageView
				.getLayoutParams();
		layoutParams.width = layoutParams.height = DisplayUtil.scaleForWidth(
				app, 120);

		holder.imageView.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams buttonLayoutParamsFirst = holder.firstButton
				.getLayoutParams();
		buttonLayoutParamsFirst.width = DisplayUtil.scaleForWidth(app, 165);

		buttonLayoutParamsFirst.height = DisplayUtil.scaleForWidth(app, 60);
		holder.firstButton.setLayoutParams(buttonLayoutParamsFirst);

		ViewGroup.LayoutParams buttonLayoutParamsSecond = holder.secondButton
				.getLayoutParams();
		buttonLayoutParamsSecond.width = DisplayUtil.scaleForWidth(app, 165);
		buttonLayoutParamsSecond.height = DisplayUtil.scaleForWidth(app, 60);
		holder.secondButton.setLayoutParams(buttonLayoutParamsSecond);

		ViewGroup.LayoutParams buttonLayoutParamsThird = holder.thirdButton
				.getLayoutParams();
		buttonLayoutParamsThird.width = DisplayUtil.scaleForWidth(app, 165);
		buttonLayoutParamsThird.height = DisplayUtil.scaleForWidth(app, 60);
		holder.thirdButton.setLayoutParams(buttonLayoutParamsThird);

		ViewGroup.LayoutParams buttonLayoutParamsFourth = holder.fourthButton
				.getLayoutParams();
		buttonLayoutParamsFourth.width = DisplayUtil.scaleForWidth(app, 165);
		buttonLayoutParamsFourth.height = DisplayUtil.scaleForWidth(app, 60);
		holder.fourthButton.setLayoutParams(buttonLayoutParamsFourth);

		// Each branch sets visibility explicitly for the parts it uses, and since type never
		// changes, a recycled row always returns through the same branch.
		if (type.equals("1")) {
			holder.secondLayout.setVisibility(View.GONE);
			holder.secondButton.setVisibility(View.GONE);
			holder.firstButton.setVisibility(View.VISIBLE);
			// 加载数据
			holder.latestBidView.setText("参与人数:");
			// The count is wrapped in a font tag and parsed by Html.fromHtml, so the view shows it
			// colored rather than as raw markup.
			holder.myBidView.setText(Html
					.fromHtml("<font color=\"#333333\">"
							+ ((MyActivity) activities.get(position))
									.getPerson() + "</font>"));
			holder.latestBidLabel.setText("我的出价：");
			holder.myBidLabel
					.setText(Html
							.fromHtml("<font color='red'>"
									+ ((MyActivity) activities.get(position))
											.getMyprice() + "EP</font>"));

			// A new listener is created on each bind and captures this row's position, replacing
			// any listener the recycled button held.
			holder.firstButton
					.setOnClickListener(new BargainClickListener(this, position));

		} else if (type.equals("2")) {

			holder.firstLayout.setVisibility(View.GONE);
			holder.secondLayout.setVisibility(View.VISIBLE);

			// 加载数据
			holder.latestBidView.setText("我的出价:");
			holder.myBidView
					.setText(Html
							.fromHtml("<font color='red'>"
									+ ((MyActivity) activities.get(position))
											.getMyprice() + "EP</font>"));
			holder.latestBidLabel.setText("出价时间：");
			String time = ((MyActivity) activities.get(position)).getMytime();
			// The bid time is also in seconds; it is scaled to milliseconds and printed as
			// year-month-day with a two-digit month and day.
			long myTime = Long.parseLong(time);

			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			String mTime = fmt.format(new Date(1000 * myTime));

			holder.myBidLabel.setText(Html.fromHtml("<font color='#919191'>"
					+ mTime + "</font>"));

			// 根据订单状态显示不同的按钮
			if (((MyActivity) activities.get(position)).getOrderId().equals(
					"0")) {

				// An order id equal to "0" shows only the fifth button, wired to
				// ProductRequestClickListener; any other id shows the third and fourth buttons,
				// and the fourth opens order details.
				holder.thirdButton.setVisibility(View.GONE);

				holder.fourthButton.setVisibility(View.GONE);
				holder.fifthButton.setVisibility(View.VISIBLE);

				holder.fifthButton
						.setOnClickListener(new ProductRequestClickListener(
								this, position));

			} else {

				// All three button visibilities are set in both branches, so a recycled row cannot
				// keep the buttons from the other branch.
				holder.thirdButton.setVisibility(View.VISIBLE);
				holder.fourthButton.setVisibility(View.VISIBLE);
				holder.fifthButton.setVisibility(View.GONE);

				holder.fourthButton
						.setOnClickListener(new OrderDetailClickListener(
								this, position));

			}

		} else if (type.equals("3")) {

			// Type 3 repeats the type 1 texts but shows the second button, which is given no
			// listener here.
			holder.secondLayout.setVisibility(View.GONE);
			holder.firstButton.setVisibility(View.GONE);
			holder.secondButton.setVisibility(View.VISIBLE);
			// 加载数据

			holder.latestBidView.setText("参与人数:");
			holder.myBidView.setText(Html
					.fromHtml("<font color=\"#333333\">"
							+ ((MyActivity) activities.get(position))
									.getPerson() + "</font>"));
			holder.latestBidLabel.setText("我的出价：");
			holder.myBidLabel
					.setText(Html
							.fromHtml("<font color='red'>"
									+ ((MyActivity) activities.get(position))
											.getMyprice() + "EP</font>"));

		}

		// The shared handler field is replaced on each bind, so it always holds the handler made
		// by the latest getView call.
		handler = new BargainResultHandler(this);

		return view;
	}

}
