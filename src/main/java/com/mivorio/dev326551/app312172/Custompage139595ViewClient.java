/*
 * Ties a page's web view load events to that page. A load start sets the page's
 * showRefreshProgress flag and then calls its show method. A load finish clears the flag and then
 * calls its hide method.
 */
package com.mivorio.dev326551.app312172;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// shows the refresh spinner of its page while the page loads
class Custompage139595ViewClient extends WebViewClient {
	private final Custompage139595 page;

	Custompage139595ViewClient(Custompage139595 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.showRefreshProgress = true;
		page.showRefreshProgressIndicator();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.showRefreshProgress = false;
		page.hideRefreshProgressIndicator();
	}
}
