/*
 * Shows the outcome of a free-order offer from values passed in the launching Intent, then updates
 * it from a server reply. onCreate reads the order id, start and end times, amount and return
 * status, and only then calls initViews, which sizes the layouts, formats the validity period and
 * picks the message. Click listeners for the convert button and the back area are built around
 * this activity. onResponse handles reply flag 1, replacing the message and then either showing a
 * confirmation dialog or hiding the convert button.
 */
package com.bravenia.cc.bravenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeOrder_Activity extends DHActivity {


	private LinearLayout drawLinearLayout;
	private RelativeLayout winningLayout;
	private RelativeLayout textLayout;
	private RelativeLayout timeLayout;
	private Button convertButton;
	private LinearLayout drawButtonLayout;
	private DHApplication app;
	private TextView drawTextView;
	private TextView timeTextView;

	private Context context = this;
	String orderId;
	private String startTime;
	private String endTime;
	private String money;
	private String backStatus;

	/**
	 * Sizes each block from a fixed design value through DisplayUtil.scaleForWidth, wires the two
	 * listeners and fills the texts. startTime, endTime and backStatus must be non-null here,
	 * since equals is called on each of them.
	 */
	private void initViews() {
		drawLinearLayout = (LinearLayout) findViewById(R.id.draw_linear);
		drawLinearLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,316);
		winningLayout = (RelativeLayout) findViewById(R.id.draw_winning);
		winningLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,96);
		textLayout = (RelativeLayout) findViewById(R.id.draw_relat_text);
		textLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,123);
		timeLayout = (RelativeLayout) findViewById(R.id.draw_relat_time);
		timeLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,97);

		convertButton = (Button) findViewById(R.id.convert_btn);
		convertButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app,200);
		convertButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app,85);

		drawTextView = (TextView) findViewById(R.id.draw_text);
		timeTextView = (TextView) findViewById(R.id.draw_time);

		convertButton.setOnClickListener(new FreeOrderClickListener(this));
		drawButtonLayout = (LinearLayout) findViewById(R.id.draw_btn);

		drawButtonLayout.setOnClickListener(new FreeOrderBackListener(this));

		// 时间戳为秒，"0" 表示未设置
		if (startTime.equals("0")) {
			startTime = "0";
		} else {
			// A non-zero value is read as seconds and multiplied by 1000 for Date; for example
			// 86400 becomes 86400000 ms and, with a UTC default zone, prints as 1970.1.02. A value
			// that is not a number throws NumberFormatException here.
			long timeStamp1 = Long.parseLong(startTime);
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy.M.dd");
			startTime = format1.format(new Date(timeStamp1 * 1000L));

		}

		if (endTime.equals("0")) {
			endTime = "0";
		} else {
			long timeStamp2 = Long.parseLong(endTime);
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy.M.dd");
			endTime = format2.format(new Date(timeStamp2 * 1000L));

		}

		// When both times are "0" the line reads 活动有效期：0-0, because the unset markers are kept as
		// text.
		timeTextView.setText("活动有效期：" + startTime + "-" + endTime);

		// Only the exact string "1" counts as returned; any other value shows the low-points
		// message and leaves the convert button visible.
		if (backStatus.equals("1")) {

			drawTextView.setText(money + "元已返还到您的账户！");
			convertButton.setVisibility(View.GONE);

		} else {
			drawTextView.setText("您的积分不足，请尽快在活动有效期间积累足够的积分！");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freeorderlist);

		// app must be assigned before initViews, because every size call there passes it.
		app = (DHApplication) context.getApplicationContext();

		Intent intent = getIntent();

		orderId = intent.getStringExtra("orderId");

		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endtime");
		money = intent.getStringExtra("money");
		backStatus = intent.getStringExtra("backstatus");

		initViews();
	}

	@Override
	public void onResponse(JSONObject response, String status,int reqeustFlag) throws JSONException {
		// Only flag 1 with status "1" changes the screen; other statuses leave it untouched. The
		// datalist object must hold both result and backstr, or getString throws JSONException out
		// of this method.
		switch (reqeustFlag) {
		case 1:

			if (status.equals("1")) {

				JSONObject DHObj;

				DHObj = response.getJSONObject("datalist");


				String result = DHObj.getString("result");

				String backstr = DHObj.getString("backstr");

				// On "-1" the button stays visible and a dialog built from the dialog_integral
				// layout is shown, its confirm button handled by FreeOrderDialogListener; any
				// other result hides the button so it cannot be pressed again.
				if ( result.equals("-1") ){

					drawTextView.setText(backstr);

					Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

					LayoutInflater inflater = getLayoutInflater();
					final View aaaView = inflater.inflate(
							R.layout.dialog_integral, null);

					new AlertDialog.Builder(context)
						.setView(aaaView)
						.setPositiveButton("确定", new FreeOrderDialogListener(this))
						.show();

				}else{

					drawTextView.setText(backstr);
					convertButton.setVisibility(View.GONE);

				}
			}
			break;
		default:
			break;
		}
	}

}
