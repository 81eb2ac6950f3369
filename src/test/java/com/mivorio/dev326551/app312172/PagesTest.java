/*
 * Robolectric tests of the pages as the launcher starts them. launcherPages asks the package
 * manager for this package's launcher activities and strips the package prefix. The resulting
 * class names are what page and launchIntent turn back into activities. The tests check each
 * page's start URL, title and asset file, and where a NAVIGATION_PAGE extra leads. They also check
 * that back walks the web view history before finishing, and that a recreated page reloads its
 * last history entry.
 */
package com.mivorio.dev326551.app312172;

import static com.mivorio.dev326551.app312172.LaunchApp.PACKAGE;
import static com.mivorio.dev326551.app312172.LaunchApp.launchIntent;
import static com.mivorio.dev326551.app312172.LaunchApp.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

// the pages as the launcher starts them: their content, NAVIGATION_PAGE, back and saved state
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * The extra's key is the package name plus a suffix, the same key that LaunchApp.launch puts
	 * on its intent.
	 */
	static final String NAVIGATION_PAGE = PACKAGE + ".NAVIGATION_PAGE";

	// one page of each family
	static final String[] FAMILIES = {"Custompage139503", "Custompage139573", "Custompage139836", "Custompage140256"};

	static ShadowWebView webView(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	// the pages that the launcher lists
	static List<String> launcherPages() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
		List<String> names = new ArrayList<String>();
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// activityInfo.name is the fully qualified class name. Cutting the package length plus
			// one for the dot turns com.mivorio.dev326551.app312172.Custompage139503 into
			// Custompage139503.
			names.add(entry.activityInfo.name.substring(PACKAGE.length() + 1));
		}
		return names;
	}

	@Test
	public void everyLauncherEntryOpensItsPageAtItsContent() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<String> names = launcherPages();
		// Sixteen launcher entries are expected, so a page added to or dropped from the launcher
		// fails here before any page starts.
		assertEquals(16, names.size());
		for (String name : names) {
			Activity activity = page(name, launchIntent(name)).setup().get();
			int content = context.getResources().getIdentifier(name + "_webview_content", "string", PACKAGE);
			assertEquals(name, "file:///android_asset/" + name + "/index.html", context.getString(content));
			assertEquals(name, context.getString(content), webView(activity).getLastLoadedUrl());
			int label = context.getResources().getIdentifier(name + "_label", "string", PACKAGE);
			assertEquals(name, context.getString(label), activity.getTitle());
			// Opening the asset throws when the page's index.html is not among the assets, so a
			// missing file fails the test even if the URL string is right.
			context.getAssets().open(name + "/index.html").close();
		}
	}

	@Test
	public void navigationPageOpensTheAssetAndFamilyCRefusesAnotherPagesFolder() throws Exception {
		for (String name : launcherPages()) {
			// A NAVIGATION_PAGE of /index.html is expected to land on the same asset URL as a
			// launch with no extra.
			Intent intent = launchIntent(name).putExtra(NAVIGATION_PAGE, "/index.html");
			Activity activity = page(name, intent).setup().get();
			assertEquals("file:///android_asset/" + name + "/index.html", webView(activity).getLastLoadedUrl());
		}
		// These four pages are given a path that climbs with .. into another page's folder. They
		// are expected to stay at their own index.html.
		for (String name : new String[] {"Custompage139836", "Custompage139837", "Custompage139905", "Custompage140255"}) {
			Intent intent = launchIntent(name).putExtra(NAVIGATION_PAGE, "/../Custompage139503/index.html");
			Activity activity = page(name, intent).setup().get();
			assertEquals(name, "file:///android_asset/" + name + "/index.html", webView(activity).getLastLoadedUrl());
		}
	}

	@Test
	public void backGoesThroughTheHistoryThenFinishes() throws Exception {
		for (String name : FAMILIES) {
			Activity activity = page(name, launchIntent(name)).setup().get();
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			String content = webView.getUrl();
			// The current URL is pushed and then another page of the same folder. This way the
			// first back press has an entry to return to and the second has none.
			shadowOf(webView).pushEntryToHistory(content);
			shadowOf(webView).pushEntryToHistory("file:///android_asset/" + name + "/other.html");

			// Each back press is sent as a down and then an up event, the pair a hardware key
			// delivers.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(name, content, webView.getUrl());
			assertFalse(name, activity.isFinishing());

			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// With only the first entry left, back is expected to finish the activity instead of
			// moving in the history.
			assertTrue(name, activity.isFinishing());
		}
	}

	// also when it was opened at a NAVIGATION_PAGE, which it keeps in its intent
	@Test
	public void recreatedPageRestoresItsWebView() throws Exception {
		for (String name : FAMILIES) {
			for (Intent intent : new Intent[] {launchIntent(name), launchIntent(name).putExtra(NAVIGATION_PAGE, "/index.html")}) {
				ActivityController<? extends Activity> controller = page(name, intent).setup();
				String other = "file:///android_asset/" + name + "/other.html";
				webView(controller.get()).pushEntryToHistory(other);

				// recreate saves the state and builds a new activity. The new web view's last
				// loaded URL must be the pushed other.html, not the start URL, for both the plain
				// and the NAVIGATION_PAGE intent.
				Activity recreated = controller.recreate().get();
				assertEquals(name, other, webView(recreated).getLastLoadedUrl());
			}
		}
	}
}
