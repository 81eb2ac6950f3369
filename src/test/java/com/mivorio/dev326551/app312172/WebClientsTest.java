/*
 * Robolectric tests of the clients and listener that the pages install on their web view. For
 * every launcher page, the test takes the client from the shadow web view and calls its load start
 * and finish by hand. It reads the refresh item's action view after each call, then clicks refresh
 * and counts reloads. A PDF download is tried once with an app to open it and once with none
 * resolving. A geolocation prompt is answered through a callback that records its arguments.
 */
package com.mivorio.dev326551.app312172;

import static com.mivorio.dev326551.app312172.LaunchApp.launchIntent;
import static com.mivorio.dev326551.app312172.LaunchApp.optionsMenu;
import static com.mivorio.dev326551.app312172.LaunchApp.page;
import static com.mivorio.dev326551.app312172.PagesTest.launcherPages;
import static com.mivorio.dev326551.app312172.PagesTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

// each page's web view client, and the chrome client and download listener that all pages share
@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {
	/**
	 * The download URL is expected to pass into the started intent's data unchanged.
	 */
	static final String PDF = "file:///android_asset/Custompage139503/guide.pdf";

	@Test
	public void refreshReloadsAndTheSpinnerShowsWhileAPageLoads() throws Exception {
		for (String name : launcherPages()) {
			Activity activity = page(name, launchIntent(name)).setup().get();
			ShadowWebView shadow = webView(activity);
			WebView view = (WebView) activity.findViewById(R.id.webView1);
			WebViewClient client = shadow.getWebViewClient();

			// The load callbacks are invoked directly with the last loaded URL, so the test
			// decides exactly when a load starts and ends.
			client.onPageStarted(view, shadow.getLastLoadedUrl(), null);
			// The menu is filled only after the load has started, so the ProgressBar check covers
			// a page that builds its menu mid-load.
			Menu menu = optionsMenu(activity);
			MenuItem refresh = menu.findItem(R.id.refresh);
			assertTrue(name, refresh.getActionView() instanceof ProgressBar);
			client.onPageFinished(view, shadow.getLastLoadedUrl());
			// A null action view after finish means the indicator has been taken off the refresh
			// item.
			assertNull(name, refresh.getActionView());
			// A second start must put the ProgressBar back on the same item without the menu being
			// filled again.
			client.onPageStarted(view, shadow.getLastLoadedUrl(), null);
			assertTrue(name, refresh.getActionView() instanceof ProgressBar);

			shadowOf(activity).clickMenuItem(R.id.refresh);
			// One click is expected to give exactly one reload call, not a reload per callback
			// seen before it.
			assertEquals(name, 1, shadow.getReloadInvocations());
		}
	}

	@Test
	public void downloadOpensTheFileOrSaysNoAppCan() throws Exception {
		Activity activity = page("Custompage139503", launchIntent("Custompage139503")).setup().get();
		webView(activity).getDownloadListener().onDownloadStart(PDF, "agent", "", "application/pdf", 100);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(PDF), started.getData());
		assertEquals("application/pdf", started.getType());

		// With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
		// resolves the intent, which sends the listener down its toast path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		webView(activity).getDownloadListener().onDownloadStart(PDF, "agent", "", "application/pdf", 100);
		assertEquals(activity.getString(R.string.download_no_app), ShadowToast.getTextOfLatestToast());
		// The activity is not finishing, so the caught exception leaves the page in place.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void geolocationPromptIsAnsweredYes() throws Exception {
		Activity activity = page("Custompage139836", launchIntent("Custompage139836")).setup().get();
		// A one-slot array lets the anonymous callback record what it gets, since a captured local
		// must be effectively final.
		final String[] answer = new String[1];
		webView(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						answer[0] = origin + " " + allow + " " + retain;
					}
				});
		// The string reads origin, allow true and retain false. The prompt is granted, but the
		// grant is not to be remembered for later prompts.
		assertEquals("https://example.org true false", answer[0]);
	}
}
