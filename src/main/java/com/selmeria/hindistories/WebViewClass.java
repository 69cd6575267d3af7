package com.selmeria.hindistories;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the page given under "url", or, when that is a message and not an address, the message.
 */
public class WebViewClass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		String url = getIntent().getStringExtra("url");
		WebView webView = (WebView) findViewById(R.id.webview);
		if (URLUtil.isNetworkUrl(url)) {
			// Links open in this view rather than in a browser.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(url);
		} else {
			webView.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_message)).setText(url);
		}
	}
}
