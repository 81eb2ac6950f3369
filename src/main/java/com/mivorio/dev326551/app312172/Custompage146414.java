/*
 * Shows one page in a WebView under an ActionBarSherlock action bar. onCreate sets the bar color
 * and the WebView's clients and settings, then loads one of three things: a bundled asset page
 * named by the NAVIGATION_PAGE intent extra, the history saved by onSaveInstanceState, or a
 * default URL from a string resource. The lifecycle callbacks report to LifecycleHelper and pause
 * or resume both the WebView and cookie syncing. The refresh menu item reloads the page and can
 * show a spinner through showProgress and hideProgress.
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

public class Custompage146414 extends SherlockActivity {
	WebView webView;
	private MenuItem refreshItem;

	/**
	 * -1 marks the color as not yet chosen; onCreate replaces it with ActionBarHelper's color, and
	 * onStart reapplies the stored value.
	 */
	int actionBarColor = -1;

	boolean reloadOnResume = false;
	/**
	 * showProgress does nothing while refreshItem is null, so when this is true
	 * onCreateOptionsMenu shows the spinner once the item exists.
	 */
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	
	private boolean zoomEnabled = true;
		
	// Invokes a no-argument WebView method by name, ignoring it if unavailable.
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; if the lookup or the call throws, the
				// exception is swallowed and the view is left as it was.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException unused) {
			} catch (IllegalAccessException unused) {
			} catch (InvocationTargetException unused) {
			}
		}
	}

	/**
	 * Puts the indeterminate progress layout in place of the refresh icon; this is a no-op until
	 * onCreateOptionsMenu has stored refreshItem.
	 */
	protected final void showProgress() {
		if(refreshItem != null)
  			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if(refreshItem != null)
  			refreshItem.setActionView(null);
	}

   @Override
   public void onBackPressed() {
       LifecycleHelper.onActivityBackPressed(this);
       super.onBackPressed();
   }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
         setContentView(R.layout.custompage146414);
         if(actionBarColor == -1)
         	actionBarColor = ActionBarHelper.getActionBarColor(this);
         ActionBar actionBar = getSupportActionBar();
     	if(actionBar != null) {
         	ActionBarHelper.setHomeAsUp(actionBar, false);
     		ActionBarHelper.applyBackground(actionBar, actionBarColor);
         }
         // Creating the manager here lets onPause and onResume call
         // CookieSyncManager.getInstance().
         CookieSyncManager.createInstance(this);
         webView = (WebView)findViewById(R.id.webView1);
         webView.setWebChromeClient(new PageChromeClient());
         if(geolocationEnabled)
         	webView.getSettings().setGeolocationEnabled(true);
         
         webView.setWebViewClient(new PageWebViewClient146414(this));
         webView.getSettings().setJavaScriptEnabled(true);
         webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
         webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));

		String url = "";
          Intent intent = getIntent();
          // getStringExtra gives null when the extra is absent, so url may be null and is checked
          // below.
          if (intent != null)
              url = intent.getStringExtra("com.mivorio.dev326551.app312172.NAVIGATION_PAGE");
          if(savedInstanceState == null && url != null && !url.equals(""))
          {
              url = "file:///android_asset/Custompage146414" + url;
              webView.loadUrl(url);
          }
          else if(savedInstanceState != null)
         {
         	webView.restoreState(savedInstanceState);
         }
         else
         {
             webView.loadUrl(getString(R.string.Custompage146414_webview_content));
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
       }
       return dialog;
     }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// The item is looked up after both menus are inflated, so it is found in whichever
		// resource holds it. It is null if neither does.
		refreshItem = menu.findItem(R.id.refresh);
		if(progressVisible)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
       LifecycleHelper.onActivityDestroyed();
       super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retVal = true;
		// If the WebView has history, back steps through it and the key is consumed; only with no
		// history does the activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
		case R.id.refresh:
			if(webView != null)
				webView.reload();
			break;
		default:
			// ActionBarHelper gets the first chance, then the superclass; the item counts as
			// unhandled only if both decline.
			if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item))
                handled = false;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// Both helper notices run before super.onPause; the WebView and cookie sync are paused
		// after it.
		LifecycleHelper.onActivityPausing();
       LifecycleHelper.onActivityPaused();
       super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
	protected void onResume() {
       super.onResume();
		// Runs in the reverse order of onPause: super first, then the WebView, cookie sync, and
		// the helper last.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onActivityResumed(this);
	}

	@Override
    protected void onSaveInstanceState (Bundle outState)
    {
   	// Writes the WebView's back/forward list into the bundle that onCreate hands to restoreState.
   	webView.saveState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onActivityStarted();
		// Reapplies the stored color on every start, not only after onCreate.
		ActionBarHelper.refreshBackground(getSupportActionBar(), actionBarColor);
	}

	@Override
	protected void onStop() {
		super.onStop();
       LifecycleHelper.onActivityStopped();
	}

}
