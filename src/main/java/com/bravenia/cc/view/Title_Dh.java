/*
 * Builds a white title bar inside a RelativeLayout child. It holds an optional back area on the
 * left, a centered single-line title and an optional function text on the right. buildBar creates
 * these views, so setView or one of the configure methods must run before any setter; otherwise
 * the setters meet null fields. The varargs carry string resource ids: the first is the back
 * label, with 0 meaning the back icon, and the second is the function text. Every size comes from
 * DisplayUtil.scaleForWidth.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.listener.ActivityCallback;

public class Title_Dh extends LinearLayout {

	private Context context;
	private ImageView backIcon;
	private TextView backText,titleText,funcText;
	private RelativeLayout container;
	/**
	 * Set by each configure method before buildBar runs; setView leaves it unchanged.
	 */
	com.bravenia.cc.listener.ActivityCallback listener;
	private LinearLayout backLayout;
	private DHApplication app;
	
	public Title_Dh(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The application object must be a DHApplication or this cast throws; it supplies the
		// scaling used for every size.
		this.app = (DHApplication)context.getApplicationContext();
	    container = new RelativeLayout(context);
		this.addView(container);
		
	}

	public Title_Dh(Context context) {
		super(context);
		this.context = context;
		this.app = (DHApplication)context.getApplicationContext();
		container = new RelativeLayout(context);
		this.addView(container);
	}
	
	/**
	 * title is a string resource id for the centered text. titleOrTitleBtn[0] is read whenever
	 * isShowBack is true, and titleOrTitleBtn[1] whenever isShowFunc is true, so callers must pass
	 * that many values.
	 */
	public void buildBar(boolean isShowBack,boolean isShowFunc,int title,int...titleOrTitleBtn){
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,DisplayUtil.scaleForWidth(app, 90));
		container.setBackgroundResource(R.color.white);
		container.setLayoutParams(lparams);
		
		if(isShowBack){
			backLayout = new LinearLayout(context);
			RelativeLayout.LayoutParams blparams = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 150),DisplayUtil.scaleForWidth(app, 50));
			blparams.leftMargin = DisplayUtil.scaleForWidth(app, 30);
			blparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			blparams.addRule(RelativeLayout.CENTER_VERTICAL);
			backLayout.setLayoutParams(blparams);
			
			backIcon = new ImageView(context);
			LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 87), DisplayUtil.scaleForWidth(app, 35));
			iparams.setMargins(0, DisplayUtil.scaleForWidth(app, 5), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 5));
			iparams.gravity = Gravity.CENTER_VERTICAL;
			backIcon.setBackgroundResource(R.drawable.fanhui_2x);
			backIcon.setLayoutParams(iparams);

			backText = new TextView(context);
			LinearLayout.LayoutParams btparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btparams.gravity = Gravity.CENTER_VERTICAL;
			btparams.leftMargin = DisplayUtil.scaleForWidth(app, 10);
			backText.setText(R.string.back);
			backText.setTextColor(Color.rgb(83, 83, 83));
			backText.setTextSize(17.0F);
			backText.setLayoutParams(btparams);
			
          // A nonzero resource id replaces the icon with that label; 0 shows only the icon.
          if(titleOrTitleBtn[0] != 0){
        	  backText.setText(titleOrTitleBtn[0]);
        	  backLayout.addView(backText); 
          }
          else
        	  backLayout.addView(backIcon);
			backLayout.setOnClickListener(new TitleSecondaryClickListener(this));
			container.addView(backLayout);
		}
		
		titleText = new TextView(context);
		RelativeLayout.LayoutParams tallparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tallparams.addRule(RelativeLayout.CENTER_IN_PARENT);
    titleText.setTextColor(getResources().getColor(R.color.black));
    titleText.setTextSize(18);
    
    // Long titles stay on one line about ten ems wide and end in an ellipsis.
    titleText.setMaxEms(10);
    titleText.setSingleLine(true); 
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    
    titleText.setLayoutParams(tallparams);
    titleText.setText(title);
    container.addView(titleText);
    
    if(isShowFunc){
    	funcText = new TextView(context);
    	RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	lparams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	lparams2.addRule(RelativeLayout.CENTER_VERTICAL);
    	lparams2.rightMargin = DisplayUtil.scaleForWidth(app, 30);
    	funcText.setTextColor(getResources().getColor(R.color.hint_bravenia));
    	funcText.setTextSize(16);
    	funcText.setText(titleOrTitleBtn[1]);
    	funcText.setLayoutParams(lparams2);
    	funcText.setOnClickListener(new TitlePrimaryClickListener(this));
    	container.addView(funcText);
    }
	}
	
	/**
	 * backText exists only after a bar was built with isShowBack true.
	 */
	public void setBackColor(int id){
		backText.setTextColor(getResources().getColor(id));
	}
	
	 /**
	  * funcText exists only after a bar was built with isShowFunc true.
	  */
	 public void setFunc(int title){
	    	this.funcText.setText(title);
	    }
	 public void setFunc(String title){
		 funcText.setText(title);
	 }
	 public void setFuncColor(int id){
	    	this.funcText.setTextColor(getResources().getColor(id));
	    }
	 public void setTitle(int title){
		 titleText.setText(title);
	 }
	 public void setTitle(String title){
		 titleText.setText(title);
	 }
	 /**
	  * No varargs are passed, which works because neither index is read when both flags are false.
	  */
	 public void setView(int id){
		 buildBar(false, false, id);
	 }
	 public void configure(ActivityCallback bridge,int titleOrTitleBtn,int title) {
		   this.listener = bridge;
		   buildBar(true, false, title,titleOrTitleBtn);
	 }
	 public void configureWithFunc(ActivityCallback bridge,int titleOrTitleBtn,int title,int func) {
		   this.listener = bridge;
		   buildBar(true, true, title,titleOrTitleBtn,func);
	 }
	 /**
	  * Builds with app_name as a placeholder title, then replaces it with the given text.
	  */
	 public void configureWithTitle(ActivityCallback bridge,int backTitle,String text) {
		   this.listener = bridge;
		   buildBar(true, false, R.string.app_name, backTitle);
		   setTitle(text);
	}
	 public void configureWithTitleAndFunc(ActivityCallback bridge,int backTitle,String text,int func) {
		   this.listener = bridge;
		   buildBar(true, true, R.string.app_name, backTitle,func);
		   setTitle(text);
	}
}
