/*
 * Shows one page of web content in a WebView inside an action bar activity. onCreate styles the
 * action bar, configures the WebView and picks what to load: saved state first, then an asset path
 * built from the navigation-page intent extra, then the URL in this page's string resource. Each
 * lifecycle callback reports its stage to LifecycleHelper. Pause and resume also pause or resume
 * the WebView and cookie syncing, which relies on the CookieSyncManager instance that onCreate
 * creates. The back key and the refresh menu item act on the WebView's own history and current
 * page.
 */
package com.mivorio.dev326551.app312172;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage139575 extends SherlockActivity {

	/**
	 * Here -1 means the color has not been read yet, so onCreate fetches it from ActionBarHelper;
	 * onStart reapplies the same value on every start.
	 */
	int actionBarColor = -1;
	WebView webView;
	boolean loadFlag = true;
	/**
	 * Stays null until onCreateOptionsMenu runs, so showing or hiding the progress indicator
	 * before then does nothing.
	 */
	private MenuItem refreshMenuItem;
	private boolean zoomControlsEnabled = true;
	boolean showRefreshProgress = false;
	boolean geolocationEnabled = false;

	/**
	 * Invokes the named no-argument WebView method through reflection, so
	 * that methods missing on older OS versions are simply skipped.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView == null)
			return;

		try {
			// getMethod finds only public methods, and an exception thrown inside the WebView
			// method arrives wrapped as InvocationTargetException and is dropped.
			Method m = WebView.class.getMethod(name);
			m.invoke(webView);
		} catch (NoSuchMethodException nsme) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	protected final void showRefreshProgressIndicator() {
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideRefreshProgressIndicator() {
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(null);
	}


	@Override
	public void onBackPressed() {
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage139575);

		if (actionBarColor == -1)
			actionBarColor = ActionBarHelper.getActionBarColor(this);

		final ActionBar ab = this.getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setHomeAsUp(ab, false);
			ActionBarHelper.applyBackground(ab, actionBarColor);
		}

		// onPause and onResume call CookieSyncManager.getInstance, which needs this instance to
		// exist first.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage139575ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// Enable JavaScript disk caching
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases go under /data/data/<package name>/databases/, inside the app's private
		// data folder.
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only above API level 7, because WebSettings.setPluginState is not
		// present earlier.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Enable device zoom
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
		webView.getSettings().setSupportZoom(zoomControlsEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);

		webView.getSettings().setUseWideViewPort(zoomControlsEnabled);

		webView.setDownloadListener(new PageDownloadListener(this));

		String internalUri = "";
		Intent intent = getIntent();
		if (intent != null) {
			internalUri = intent
					.getStringExtra("com.mivorio.dev326551.app312172.NAVIGATION_PAGE");
		}
		// A saved Bundle wins over the extra, so a recreated activity gets its history back. With
		// no Bundle, an absent extra (null from getStringExtra) or an empty one falls back to the
		// resource URL.
		if (savedInstanceState != null || internalUri == null || internalUri.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(this
						.getString(R.string.Custompage139575_webview_content));
			}
		} else {
			String url = "file:///android_asset/Custompage139575" + internalUri;
			webView.loadUrl(url);

		}

		LifecycleHelper.onActivityCreated();

		StartupHelper.initialize(this);
		
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this
				.getSupportMenuInflater();

		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);

		if (showRefreshProgress)
			showRefreshProgressIndicator();

		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy() {
		LifecycleHelper.onActivityDestroyed();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back steps through the WebView's history and is consumed. Only when there is no earlier
		// page does the key reach the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;

		// Refresh reloads the page and reports the item as handled. Other items go to
		// ActionBarHelper first and reach the superclass only when it returns false.
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			if (!ActionBarHelper.handleOptionsItem(this, item)) {
				retVal = super.onOptionsItemSelected(item);
			}
			break;
		}

		return retVal;
	}

	protected void onPause() {
		// The helper hears of the pause before the superclass and the WebView are paused, and
		// cookie syncing stops last.
		LifecycleHelper.onActivityPausing();
		LifecycleHelper.onActivityPaused();
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			default:
				super.onPrepareDialog(id, dialog);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onActivityResumed(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The WebView's back-forward list goes into the Bundle that onCreate later hands to
		// restoreState.
		webView.saveState(outState);
	}

	protected void onStart() {
		super.onStart();

		LifecycleHelper.onActivityStarted();
		
		ActionBarHelper.refreshBackground(this.getSupportActionBar(), this.actionBarColor);
	}

	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStopped();
	}

}
