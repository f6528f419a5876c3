/*
 * Displays an HTML string passed in the html intent extra inside a WebView with JavaScript, zoom,
 * wide viewport and cookies enabled. The same string is given to loadDataWithBaseURL as both base
 * URL and content. The back key steps through the WebView's history before falling through to the
 * activity's default back handling.
 */
package com.bravenia.cc.bravenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravenia.app.R;

/**
 * webview中支付宝支付页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class AliPay_Web_Activity extends Activity {
	private  WebView webView;
	private  RelativeLayout webLayout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
		setContentView(R.layout.activity_goodsinfo_web);
		webLayout = (RelativeLayout) findViewById(R.id.web_rl);
		// The web_rl part of the shared layout is hidden here, leaving only the WebView.
		webLayout.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webview);
		String html = getIntent().getStringExtra("html");
		Log.d("---------------***************", html);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false); // 设置滚动条
		webView.setHorizontalScrollBarEnabled(false);
		// cookies缓存
		CookieManager.getInstance().setAcceptCookie(true);
		webView.loadDataWithBaseURL(html, html, "text/html", "utf-8", null);
		WebChromeClient wvcc = new WebChromeClient();
		webView.setWebChromeClient(wvcc);
		webView.requestFocus();
	}
	
	/**
	 * 监听返回键实现网页后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once the history is exhausted, canGoBack is false and the key goes to the superclass's
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void back(View v) {
		finish();
	}
}
