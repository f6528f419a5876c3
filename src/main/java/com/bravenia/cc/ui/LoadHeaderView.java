/*
 * Pull-down header for a refresh-and-load list. The inflated content starts at height zero, and
 * setVisiableHeight grows it as the user pulls. setState moves among three states, 0 normal, 1
 * ready and 2 loading. It turns the arrow up or back down and swaps the arrow for a progress bar
 * while loading.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravenia.app.R;

public class LoadHeaderView extends LinearLayout 
{

	private ImageView arrow;
	private TextView hintView;
	private ProgressBar progressBar;
	private Animation rotateUp;
	private Animation rotateDown;
	private LinearLayout headerContent;
	private int state = 0;
	private final int animationDuration = 180;

	public LoadHeaderView(Context context)
	{
		super(context);
		init(context);

	}

	/**
	 * 初始化界面
	 * 
	 * @param context
	 */
	private void init(Context context)
	{
		// Height zero keeps the header hidden until a pull sets its height.
		LinearLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, 0);

		headerContent = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(headerContent, lp);
		// Bottom gravity pins the content to the lower edge, so it appears from below as the
		// height grows.
		setGravity(Gravity.BOTTOM);
		arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		// Rotates about the image centre; fillAfter keeps the arrow turned after the 180 ms run.
		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(animationDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(animationDuration);
		rotateDown.setFillAfter(true);
	}

	/**
	 * 获取headerView的高度
	 * 
	 * @return
	 */
	public int getVisiableHeight()
	{
		return headerContent.getHeight();
	}

	/**
	 * 设置加载状态
	 * 
	 * @param status
	 */
	public void setState(int status)
	{
		// Repeating the current state does nothing, so the arrow animation does not restart on
		// every pull event.
		if (status == this.state)
		{
			return;
		}
		if (status == 2)
		{
			arrow.clearAnimation();
			arrow.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (status)
		{
		case 0:
			// Coming back from ready turns the arrow down again, while coming back from loading
			// just drops its rotation.
			if (this.state == 1)
			{
				arrow.startAnimation(rotateDown);
			}
			if (this.state == 2)
			{
				arrow.clearAnimation();
			}
			hintView.setText(R.string.header_hint_normal);
			break;
		case 1:
			if (this.state != 1)
			{
				arrow.clearAnimation();
				arrow.startAnimation(rotateUp);
				hintView.setText(R.string.header_hint_ready);
			}
			break;
		case 2:
			hintView.setText(R.string.loading);
			break;
		}

		this.state = status;
	}

	/**
	 * 设置头的可视高度
	 * 
	 * @param height
	 */
	public void setVisiableHeight(int height)
	{
		// Negative heights clamp to zero, so -20 gives 0.
		if (height < 0)
		{
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent
				.getLayoutParams();
		lp.height = height;
		headerContent.setLayoutParams(lp);
	}

}
