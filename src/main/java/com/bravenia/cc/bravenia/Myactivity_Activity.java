/*
 * Shows a fixed menu of three activity tiles, sizing each area through DisplayUtil.scaleForWidth
 * from design values and attaching a separate click listener object to each tile. No request is
 * sent, so the onReady and onResponse callbacks do nothing. initViews needs app, which onCreate
 * assigns just before calling it.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONObject;

public class Myactivity_Activity extends DHActivity implements ActivityCallback {

	private Title_Dh titleBar;
	private LinearLayout referralLayout,titleLayout;
	private RelativeLayout bargainLayout,snatchLayout,freeLayout;
	private DHApplication app;
	private ImageView bargainImage,snatchImage,freeImage;
	Context context = this;
	
	/**
	 * Heights are also passed through scaleForWidth, so every dimension here comes from the same
	 * width-based function.
	 */
	private void initViews(){
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.title_myact);
		
		referralLayout = (LinearLayout) findViewById(R.id.activity_referral);
		// Referral area set to 600 wide by 1278 high in design units before scaling.
		referralLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app,
				600);
		referralLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,
				1278);
		
		bargainLayout = (RelativeLayout) findViewById(R.id.Bargain_relat);
		// Each of the three tiles gets the same 213 by 214 design size.
		bargainLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app,
				213);
		bargainLayout.getLayoutParams().height =DisplayUtil.scaleForWidth(app,
				214);
		
		snatchLayout = (RelativeLayout) findViewById(R.id.Snatch_relat);
		snatchLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app,
				213);
		snatchLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,
				214);
		
		freeLayout = (RelativeLayout) findViewById(R.id.Free_relat);
		freeLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app,
				213);
		freeLayout.getLayoutParams().height =  DisplayUtil.scaleForWidth(app,
				214);
		
		titleLayout = (LinearLayout) findViewById(R.id.linear_titile);
		// The title row only has its height set, to 214 like a tile; its width stays as the layout
		// defines it.
		titleLayout.getLayoutParams().height =  DisplayUtil.scaleForWidth(app,
				214);	
		
		bargainImage = (ImageView) findViewById(R.id.Bargain_img);
		// The three tile icons are square, 50 by 50 before scaling.
		bargainImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app,50);
		bargainImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app,50);	
		snatchImage = (ImageView) findViewById(R.id.Snatch_img);
		snatchImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app,50);
		snatchImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app,50);	
		freeImage = (ImageView) findViewById(R.id.Free_img);
		freeImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app,50);
		freeImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app,50);	
		
		// Each listener is constructed with this activity; what a tap does is decided in those
		// listener classes.
		bargainLayout.setOnClickListener(new MyactivityBargainListener(this));
		snatchLayout.setOnClickListener(new MyactivitySnatchListener(this));
		freeLayout.setOnClickListener(new MyactivityFreeListener(this));
	}
	
	@Override
	public void onReady() {

	}

	@Override
	public void onResponse(JSONObject jobj, String result, int mark) {

	}

	@Override
	public void onBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myactivity);
		// app is assigned before initViews because every scaleForWidth call there takes it.
		app = (DHApplication)context.getApplicationContext();
		initViews();
	}
}
