/*
 * Shows the points 夺宝 screen with a second 砍价 block below it. onCreate drops the window title,
 * inflates activity_main_duobao, fetches the DHApplication and then calls initViews. initViews
 * looks up each block, resizes it through DisplayUtil.scaleForWidth and gives each of the two
 * exchange buttons its own list click listener. The activity is also its own ActivityCallback,
 * where onBack closes the screen and onReady does nothing.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

public class Main_Duobao_Activity extends Activity implements ActivityCallback {
	/**
	 * Set in onCreate before initViews runs; every size in initViews is computed from it, so
	 * calling initViews earlier would throw a NullPointerException.
	 */
	private DHApplication app;
	Context context=Main_Duobao_Activity.this;
	//常用变量区域
	private Title_Dh titleView;//标题
	private LinearLayout kanjiaLayout,mainLayout;//外层布局、夺宝主体
	private LinearLayout kanjiaMainLayout;//砍价主体
	private RelativeLayout duobaoRelativeLayout,kanjiaRelativeLayout;//夺宝、砍价顶部相对布局
	private RelativeLayout braveniaTextLayout,kanjiaTextLayout;//夺宝、砍价文字区域
	private ImageView duobaoImage,kanjiaImage;//商品图片
	private Button braveniaButton,kanjiaButton;//兑换按钮
	//初始化控件并设置宽高
	private void initViews(){
		// Every width and height goes through scaleForWidth, heights included, so each box keeps
		// its aspect ratio on any screen. Full-width blocks all pass 640, the two images 50 by 60
		// and the two buttons 125 by 60.
		titleView=(Title_Dh)findViewById(R.id.duobao_title_dh);
		titleView.configure(this, 0, R.string.title_duobao);
		
		kanjiaLayout=(LinearLayout) findViewById(R.id.duobao_kanjia);
		// The params are changed in place without setLayoutParams; this takes effect because it
		// runs inside onCreate, before the first layout pass reads them.
		kanjiaLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		kanjiaLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 1000);
		
		mainLayout=(LinearLayout) findViewById(R.id.duobao_main);
		mainLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		mainLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 500);
		duobaoRelativeLayout=(RelativeLayout) findViewById(R.id.duobao_relat);
		duobaoRelativeLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		duobaoRelativeLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 125);
		duobaoImage=(ImageView) findViewById(R.id.duobao_imge);
		duobaoImage.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 50);
		duobaoImage.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 60);
		
		braveniaButton=(Button) findViewById(R.id.bravenia_btn);
		braveniaButton.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 125);
		braveniaButton.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 60);
		// The listener is handed this activity as its context; the 砍价 button below gets its own
		// listener class in the same way.
		braveniaButton.setOnClickListener(new DuobaoSnatchListClickListener(Main_Duobao_Activity.this));
		
		braveniaTextLayout=(RelativeLayout) findViewById(R.id.bravenia_text_relat);
		braveniaTextLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		braveniaTextLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 370);
		kanjiaMainLayout=(LinearLayout) findViewById(R.id.kanjia_main);
		kanjiaMainLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		kanjiaMainLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 463);
		kanjiaRelativeLayout=(RelativeLayout) findViewById(R.id.kanjia_relat);
		kanjiaRelativeLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		kanjiaRelativeLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 125);
		kanjiaImage=(ImageView) findViewById(R.id.kanjia_imge);
		kanjiaImage.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 50);
		kanjiaImage.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 60);
		
		kanjiaButton=(Button) findViewById(R.id.kanjia_btn);
		kanjiaButton.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 125);
		kanjiaButton.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 60);
		kanjiaButton.setOnClickListener(new DuobaoBargainListClickListener(Main_Duobao_Activity.this));
		
		kanjiaTextLayout=(RelativeLayout) findViewById(R.id.kanjia_text_relat);
		kanjiaTextLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		kanjiaTextLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 330);
	}
	
	@Override
	public void onReady() {}

	@Override
	public void onBack() {
		// Ends the activity without setting a result for the caller.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window refuses feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_duobao);
		app=(DHApplication) getApplicationContext();
		// Runs last, because it needs both the inflated layout and the app reference set above.
		initViews();
	}
}
