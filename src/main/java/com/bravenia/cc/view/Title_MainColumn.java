/*
 * Draws a section heading: a narrow colored bar on the left, a title to its right and a smaller
 * grey subtitle after that. All three sit on a white band 65 scaled units high, with 15 units of
 * padding above and below. The constructors only prepare the container. bind builds the children,
 * fills them and adds the container to this view, so the setters work only after bind or
 * buildViews has run.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;

public class Title_MainColumn extends RelativeLayout {

	private Context context;
	private TextView titleText,subtitleText;
	private ImageView leftColorBar;
	private RelativeLayout container;
	private DHApplication app;
	
	public Title_MainColumn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.app = (DHApplication)context.getApplicationContext();
		this.container = new RelativeLayout(context);
		container.setBackgroundColor(getResources().getColor(R.color.white));
		// 65 units of height minus 15 + 15 of padding leaves 35 scaled units for the text.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtil.scaleForWidth(app, 65));
		 container.setPadding(0, DisplayUtil.scaleForWidth(app, 15),  
		            0, DisplayUtil.scaleForWidth(app, 15));  
		 container.setLayoutParams(params);
	}

	public Title_MainColumn(Context context) {
		super(context);
		this.context = context;
		this.app = (DHApplication)context.getApplicationContext();
		this.container = new RelativeLayout(context);
		container.setBackgroundColor(getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtil.scaleForWidth(app, 65));
		 container.setPadding(0, DisplayUtil.scaleForWidth(app, 15),  
		            0, DisplayUtil.scaleForWidth(app, 15));  
		 container.setLayoutParams(params);
	}

	/**
	 * subtitleText is null until buildViews runs, so this setter and the others need bind first.
	 */
	public void setSubtitle(int id){
		subtitleText.setText(id);
	}
	public void setTitle(int id){
		titleText.setText(id);
	}
	public void setLeftColor(int bgColor){
		this.leftColorBar.setBackgroundColor(bgColor);
	}
	public void buildViews(){
		leftColorBar = new ImageView(context);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 10),LayoutParams.MATCH_PARENT);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lparams.leftMargin = DisplayUtil.scaleForWidth(app, 0);
		// Ids 1 and 2 let the title sit RIGHT_OF the bar and the subtitle RIGHT_OF the title; they
		// must stay distinct within the container.
		leftColorBar.setId(1);
		leftColorBar.setLayoutParams(lparams);
		titleText = new TextView(context);
		RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparams2.leftMargin = DisplayUtil.scaleForWidth(app, 15);
		lparams2.addRule(RelativeLayout.RIGHT_OF,1);
		titleText.setTextColor(getResources().getColor(R.color.black));
		titleText.setTextSize(17.0F);
		titleText.setId(2);
		titleText.setLayoutParams(lparams2);
		titleText.setGravity(Gravity.BOTTOM);
		
		subtitleText = new TextView(context);
		RelativeLayout.LayoutParams lparams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The subtitle sits 30 scaled units right of the title, twice the title's 15-unit gap from
		// the bar.
		lparams3.leftMargin = DisplayUtil.scaleForWidth(app, 30);
		lparams3.addRule(RelativeLayout.RIGHT_OF,2);
		subtitleText.setTextColor(getResources().getColor(R.color.dark_grey));
		subtitleText.setTextSize(14.0F);
		subtitleText.setLayoutParams(lparams3);
		subtitleText.setGravity(Gravity.BOTTOM);
		
		container.addView(leftColorBar);
		container.addView(titleText);
		container.addView(subtitleText);
	}
	/**
	 * leftColor is a color resource id resolved here, while setLeftColor takes an already resolved
	 * color value; title and subTitle are string resource ids.
	 */
	public void bind(int leftColor, int title,int subTitle){
		buildViews();
		leftColorBar.setBackgroundColor(getResources().getColor(leftColor));
		titleText.setText(title);
		subtitleText.setText(subTitle);
		addView(container);
	}
}
