/*
 * Shows one page of the app in a WebView inside an ActionBarSherlock activity, with JavaScript,
 * DOM storage, databases, plugins and zoom switched on. onCreate builds the view and picks the
 * first content in one of three ways: an asset page named by the intent's NAVIGATION_PAGE extra,
 * the WebView state saved by onSaveInstanceState, or the URL held in a string resource. The
 * lifecycle callbacks report to LifecycleHelper and pause, resume and cookie-sync the WebView in
 * step with the activity. Back walks the WebView history before leaving.
 */
package com.mivorio.dev326551.app312172;

import android.annotation.SuppressLint;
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
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage139836 extends SherlockActivity {

	/**
	 * Null until onCreateOptionsMenu looks it up, and still null if neither menu defines
	 * R.id.refresh; showProgress and hideProgress then do nothing.
	 */
	private MenuItem refreshItem;

	WebView webView;
	
	/**
	 * -1 marks that no colour has been read yet; onCreate fills it from ActionBarHelper and
	 * onStart reuses whatever value it holds.
	 */
	int actionBarColor = -1;

	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	private boolean zoomSupportEnabled = true;
	
	// calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				// An exception thrown by the WebView method itself arrives wrapped in
				// InvocationTargetException and is dropped as well.
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// ignore
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
		}
	}
	
	// true if the URL points to a file below the app's asset folder
	private static boolean isAssetUrl(String url) {
		try {
			String path = new URI(url).getPath();
			if (path == null) {
				return false;
			}
			// Rebuilding a URI from the path alone and normalizing removes "." and ".." segments,
			// e.g. "/android_asset/Custompage139836/../x" becomes "/android_asset/x".
			String normalized = new URI(null, null, path, null).normalize().getPath();
			// Any change made by normalizing rejects the URL, so the example above fails even
			// though its result still starts with "/android_asset/".
			return normalized != null && normalized.equals(path) && normalized.startsWith("/android_asset/");
		} catch (URISyntaxException e) {
			return false;
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	
	@Override
	public void onBackPressed() {
		// Reported before super, since super.onBackPressed may finish the activity.
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	

    @SuppressLint("SetJavaScriptEnabled") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage139836);

		if (actionBarColor == -1) {
			// first call ...
			// determine ActionBar colour
			actionBarColor = ActionBarHelper.getActionBarColor(this);

		}

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setHomeAsUp(bar, false);

			// apply ActionBar colour
			ActionBarHelper.applyBackground(bar, actionBarColor);
		}

		// Must run before the CookieSyncManager.getInstance calls in onPause and onResume, which
		// throw IllegalStateException otherwise.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage139836PageClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState is only called above ECLAIR_MR1; older devices skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All four settings follow the one zoomSupportEnabled flag, so zoom is switched on or off
		// as a group.
		webView.getSettings().setBuiltInZoomControls(zoomSupportEnabled);
		webView.getSettings().setSupportZoom(zoomSupportEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomSupportEnabled);
		webView.getSettings().setUseWideViewPort(zoomSupportEnabled);
		
		webView.setDownloadListener(new PageDownloadListener(this));

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev326551.app312172.NAVIGATION_PAGE");
		}

		if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("")
				&& isAssetUrl("file:///android_asset/Custompage139836" + navigationPage)) {
			String assetContent = "file:///android_asset/Custompage139836" + navigationPage;
			webView.loadUrl(assetContent);
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage139836_webview_content));
		}
		
		LifecycleHelper.onActivityCreated();
		StartupHelper.initialize(this);
	}

	@SuppressWarnings("deprecation")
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
		MenuInflater inflater = getSupportMenuInflater();

		// populate menu according to page-specific and default menu definition
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Looked up after both inflations, so the refresh item may come from either menu resource.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgressOnCreate) {
			showProgress();			
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onActivityDestroyed();
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With page history, Back goes back one page and is consumed, so onBackPressed and its
        // LifecycleHelper call are skipped until the WebView cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			result = true;
			break;
		default:
			// Items other than refresh go to ActionBarHelper first; only those it declines reach
			// the superclass.
			if (!ActionBarHelper.handleOptionsItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
			else {
				result = true;
			}

		}
		return result;
	}

	@Override
	protected void onPause() {
		// Both helper calls come before super.onPause, the reverse of onResume, where the helper
		// is told last.
		LifecycleHelper.onActivityPausing();
		LifecycleHelper.onActivityPaused();

		super.onPause();
		
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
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
        // Only the WebView state is written; this non-null bundle is what sends the next onCreate
        // into restoreState.
        webView.saveState(outState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		// The colour found in onCreate is applied again each time the activity becomes visible,
		// not only at creation.
		LifecycleHelper.onActivityStarted();

		// apply ActionBar colour
		ActionBarHelper.refreshBackground(getSupportActionBar(), actionBarColor);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStopped();
	}


    
}
