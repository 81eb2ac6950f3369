/*
 * Links a page's web view load events to the page. On load start it sets the page's
 * showProgressOnCreate flag, then calls showProgress. On finish it clears the flag, then calls
 * hideProgress.
 */
package com.mivorio.dev326551.app312172;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// shows the refresh spinner of its page while the page loads
class Page139503WebClient extends WebViewClient {
	private final Custompage139503 page;

	Page139503WebClient(Custompage139503 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.showProgressOnCreate = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.showProgressOnCreate = false;
		page.hideProgress();
	}
}
