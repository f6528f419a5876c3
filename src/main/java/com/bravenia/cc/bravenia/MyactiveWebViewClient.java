package com.bravenia.cc.bravenia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the activity page inside Myactive_Web_Activity's web view.
 */
class MyactiveWebViewClient extends WebViewClient {

	final Myactive_Web_Activity activity;

	MyactiveWebViewClient(Myactive_Web_Activity a) {
		activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
