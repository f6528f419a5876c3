/*
 * Binds free-activity products to rows whose look depends on the type string fixed at
 * construction. getView inflates or reuses a row, caches its widgets in a FreeListViewHolder,
 * loads the icon, and fills in the title, percent and count. It then styles the action button by
 * type: "1" opens a draw web page, "2" shows the redemption window and opens the order detail, and
 * "3" shows a grey not-won state.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FreeListAdapter extends BaseAdapter {

	/**
	 * These fields are package-private so the click listeners in this package can read the context
	 * and the product list back from the adapter.
	 */
	Context context;
	List<Product> products;
	private FreeListViewHolder holder;
	private String type;
	private DHApplication app;

	public FreeListAdapter(Context context, List<Product> products, String type) {
		this.products = products;
		this.context = context;
		this.type = type;
		// The application object supplies the image base URL and is passed to DisplayUtil for
		// scaling, so the context's application must be a DHApplication or the cast throws.
		app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new FreeListViewHolder(this);
		// A null convertView means a fresh row: the layout is inflated, its widgets are looked up
		// once, and the holder is stored as the tag so later reuse skips the lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_myfreelistadpter,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.actimg);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.acttitle);

			holder.latestBidView = (TextView) convertView
					.findViewById(R.id.zuixin_chujia);
			holder.myBidView = (TextView) convertView
					.findViewById(R.id.wode_chujia);

			holder.latestBidLabel = (TextView) convertView
					.findViewById(R.id.zuixin_cj);
			holder.myBidLabel = (TextView) convertView
					.findViewById(R.id.wodechujia);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.act_time);

			holder.bottomLayout = (RelativeLayout) convertView
					.findViewById(R.id.actbottom);
			holder.timeBottomView = (TextView) convertView
					.findViewById(R.id.acttitle_tv);

			holder.actionButton = (Button) convertView
					.findViewById(R.id.actBotmBtn);
			holder.successButton = (Button) convertView
					.findViewById(R.id.succeeds);
			convertView.setTag(holder);
		} else {
			holder = (FreeListViewHolder) convertView.getTag();
		}
		// The icon URL is the application's image base URL with the product's icon path appended.
		ImageLoader.getInstance().displayImage(
				app.getImageBaseUrl() + products.get(position).getIcon(),
				holder.imageView);

		holder.titleView.setText(products.get(position).getName());
		holder.latestBidView.setText(products.get(position).getPercent() + "%");
		// Percent and count get a "%" and a "次" suffix, so 45 and 3 show as "45%" and "3次".
		holder.myBidView.setText(products.get(position).getCounts() + "次");

		android.view.ViewGroup.LayoutParams params = holder.actionButton
				.getLayoutParams();
		int width = DisplayUtil.scaleForWidth(app, 163);
		params.width = width;

		// Recycled rows keep the previous row's styling, so each branch sets the button's colour,
		// text and background and the visibility of both the time text and the success button.
		// Type "1" shows a white draw button that opens the draw web page.
		if (type.equals("1")) {
			holder.actionButton.setTextColor(Color.rgb(255, 255, 255));
			holder.actionButton.setText("去抽奖");
			holder.actionButton.setBackgroundResource(R.drawable.check);
			holder.timeBottomView.setVisibility(View.VISIBLE);
			holder.successButton.setVisibility(View.GONE);

			holder.actionButton
					.setOnClickListener(new FreeWebClickListener(this, position));
		} else if (type.equals("2")) {
			String start = "";
			String end = "";
			// A stored time of "0" is shown as the literal "0" rather than formatted. Any other
			// value is epoch seconds, multiplied by 1000 for Date, so 86400 becomes 86400000 ms,
			// one day after the epoch.
			if (products.get(position).getStarttime().equals("0")) {
				start = "0";
			} else {
				long pStart = Long.parseLong(products.get(position)
						.getStarttime());
				SimpleDateFormat sdfStart = new SimpleDateFormat("yyyy.M.dd");
				// The pattern yyyy.M.dd prints the month without padding and the day with two
				// digits, in the default time zone.
				start = sdfStart.format(new Date(pStart * 1000));
			}
			if (products.get(position).getEndtime().equals("0")) {
				end = "0";
			} else {
				long pEnd = Long.parseLong(products.get(position).getEndtime());
				SimpleDateFormat sdfEnd = new SimpleDateFormat("yyyy.M.dd");
				end = sdfEnd.format(new Date(pEnd * 1000));
			}
			// A backstatus of "1" shows the success button instead of the redemption window.
			// Otherwise, a nopoint of "1" asks the user to redeem soon and any other value says
			// points are short, each below the start-end window as HTML with a grey second line.
			if (products.get(position).getBackstatus().equals("1")) {
				holder.successButton.setVisibility(View.VISIBLE);

				holder.timeBottomView.setVisibility(View.GONE);
			} else {
				if (products.get(position).getNopoint().equals("1")) {
					holder.timeBottomView.setVisibility(View.VISIBLE);
					holder.timeBottomView
							.setText(Html
									.fromHtml("兑奖有效期："
											+ start
											+ "-"
											+ end
											+ "<br/><font color='#E4E4E4'>请尽快兑换奖品!</font>"));

					holder.successButton.setVisibility(View.GONE);
				} else {
					holder.timeBottomView.setVisibility(View.VISIBLE);
					holder.timeBottomView
							.setText(Html
									.fromHtml("兑奖有效期："
											+ start
											+ "-"
											+ end
											+ "<br/><font color='#E4E4E4'>积分不足，请尽快赞积分!</font>"));

					holder.successButton.setVisibility(View.GONE);
				}
			}

			// Type "2" always ends with the red view-details button opening the order screen for
			// this position, whatever the backstatus.
			holder.actionButton.setTextColor(Color.rgb(210, 30, 34));
			holder.actionButton.setText(" 查看详情 ");
			holder.actionButton.setBackgroundResource(R.drawable.button_login);

			holder.actionButton
					.setOnClickListener(new FreeOrderClickListener(this, position));
		} else if (type.equals("3")) {
			holder.actionButton.setTextColor(Color.rgb(61, 65, 69));
			holder.actionButton.setText("未中奖");
			holder.actionButton.setBackgroundResource(R.drawable.close);
			holder.timeBottomView.setVisibility(View.VISIBLE);
			holder.successButton.setVisibility(View.GONE);

			String endTime = "";
			String startTime = "";
			if (products.get(position).getEndtime().equals("0")) {
				endTime = "0";
			} else {
				long p = Long.parseLong(products.get(position).getEndtime());
				SimpleDateFormat sdfe = new SimpleDateFormat("yyyy.M.dd");
				endTime = sdfe.format(new Date(p * 1000));
			}

			if (products.get(position).getStarttime().equals("0")) {
				startTime = "0";
			} else {
				long s = Long.parseLong(products.get(position).getStarttime());
				SimpleDateFormat sdfe = new SimpleDateFormat("yyyy.M.dd");
				startTime = sdfe.format(new Date(s * 1000));
			}
			holder.timeBottomView.setText("兑奖有效期：" + startTime + "-" + endTime);
		}

		return convertView;
	}

}
