/*
 * Footer for a refresh-and-load list. It inflates the footer layout and exposes its content area,
 * progress bar and hint text. hide and show collapse the content height to zero or restore
 * wrap-content. setBottomMargin moves the content during a pull, and setState picks which
 * indicator is displayed.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.R;

public class LoadFooterView extends LinearLayout 
{
	
	private TextView hintView;

	private Context context;

	private View contentView;

	private View progressBar;

	public LoadFooterView(Context context)
	{
		super(context);
		init(context);

	}

	private void init(Context context)
	{
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// Inflated without a root, so the layout's own params are dropped and the fill-width,
		// wrap-height params are set here.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView
				.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * 隐藏底部ListView
	 */
	public void hide()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		// Only the content collapses while the footer wrapper stays in place, so show can restore
		// it.
		lp.height = 0;
		contentView.setLayoutParams(lp);

	}

	/**
	 * 显示底部ListView
	 */
	public void show()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);

	}

	public int getBottomMargin()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 底部ListView设置margin
	 * 
	 * @param height
	 */
	public void setBottomMargin(int height)
	{
		// Negative values are ignored and leave the previous margin unchanged.
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 设置加载状态
	 * 
	 * @param status
	 */
	public void setState(int status)
	{
		// Both indicators are hidden first, so exactly one is visible after the branch.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		// 1 shows the ready hint and 2 shows the progress bar. Any other value shows the normal
		// hint; for example, 0 shows the normal text.
		if (status == 1)
		{
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.footer_hint_ready);
		}
		else if (status == 2)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.footer_hint_normal);
		}
	}

}
