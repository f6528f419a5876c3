/*
 * Shows an HTML string from the html intent extra in a WebView laid out to fit the screen, with
 * JavaScript, zoom and cookies enabled. It uses the same layout as AliPay_Web_Activity but loads
 * the content before configuring the settings. The back key closes the page at once instead of
 * walking the WebView history.
 */
package com.bravenia.cc.bravenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravenia.app.R;

@SuppressWarnings("deprecation")
public class Alipay_web_details extends Activity {
	private  WebView webView;
	private  RelativeLayout webLayout;
	

	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
		setContentView(R.layout.activity_goodsinfo_web);
		webLayout = (RelativeLayout) findViewById(R.id.web_rl);
		// The web_rl part of the shared layout is hidden, leaving only the WebView.
		webLayout.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webview);
		String html = getIntent().getStringExtra("html");
		webView.loadDataWithBaseURL(html,html,"text/html","utf-8",null);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		// A wide viewport together with overview mode zooms the page out so its full width fits
		// the screen.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setVerticalScrollBarEnabled(false); // 设置滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
		// cookies缓存
		CookieManager.getInstance().setAcceptCookie(true);
		WebChromeClient wvccD = new WebChromeClient();
		webView.setWebChromeClient(wvccD);
		webView.requestFocus();
	}
	
	/**
	 * 监听返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns true, so no key reaches the default handling; only back acts, by
		// finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
	
	public void back(View v) {
		finish();
	}
}
