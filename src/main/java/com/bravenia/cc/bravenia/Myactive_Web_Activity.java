/*
 * Opens the URL passed in the "html" intent extra in a WebView with zoom, wide viewport,
 * JavaScript and cookies enabled, and hides the web_rl container of the reused goods info layout.
 */
package com.bravenia.cc.bravenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravenia.app.R;

public class Myactive_Web_Activity extends Activity{

	private WebView webView;
	private RelativeLayout webContainer;
	
	/**
	 * Public and taking a View, the form Android needs for a handler named in a layout's onClick
	 * attribute.
	 */
	public void back(View v) {
		finish();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodsinfo_web);
		
		webContainer = (RelativeLayout)findViewById(R.id.web_rl);
		webContainer.setVisibility(View.GONE);
		
		webView = (WebView)findViewById(R.id.webview);
		String urlString = getIntent().getStringExtra("html");
		Log.d("-*/*-*-*-*--*-", urlString);
		webView.getSettings().setSupportZoom(true);			
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		//接受Cookie
		CookieManager.getInstance().setAcceptCookie(true);
		webView.loadUrl(urlString);
		// Page navigation inside the WebView is handled by MyactiveWebViewClient, which is given
		// this activity.
		webView.setWebViewClient(new MyactiveWebViewClient(this));
		webView.requestFocus();
	}
	
}
