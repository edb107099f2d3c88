/*
 * Shows a full-screen WebView and loads it once, at creation, with the address passed in the
 * intent extra "gamead.webview.url".
 */
package com.ralletra.phisics.dino;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AdWebMoreGame extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("gamead.webview.url"));
	}
}
