/*
 * Links a page's web view load events to the page. On load start it sets the page's
 * progressVisible flag, then calls showProgress. On finish it clears the flag, then calls
 * hideProgress.
 */
package com.mivorio.dev326551.app312172;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// shows the refresh spinner of its page while the page loads
class PageWebViewClient146446 extends WebViewClient {
	private final Custompage146446 page;

	PageWebViewClient146446(Custompage146446 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.progressVisible = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.progressVisible = false;
		page.hideProgress();
	}
}
