package com.mivorio.dev326551.app312172;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the launcher's part for one page and prints what its
 * screen shows. Run it with
 * mvn -q test -Dtest=LaunchApp -Dpage=Custompage139836 [-Dnavigation=/index.html]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	static final String PACKAGE = "com.mivorio.dev326551.app312172";

	// the page's launch intent, as the launcher sends it
	static Intent launchIntent(String page) {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(PACKAGE, PACKAGE + "." + page);
	}

	static ActivityController<? extends Activity> page(String name, Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(PACKAGE + "." + name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent);
	}

	// the colour that the action bar shows behind it
	static int actionBarColor(Activity activity) {
		int id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		View container = activity.getWindow().getDecorView().findViewById(id);
		return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
	}

	// the options menu, filled by the page as the framework has it filled
	static Menu optionsMenu(Activity activity) {
		Menu menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	@Test
	public void launch() throws Exception {
		String page = System.getProperty("page", "");
		if (page.isEmpty()) {
			page = "Custompage139503";
		}
		Intent intent = launchIntent(page);
		String navigation = System.getProperty("navigation", "");
		if (!navigation.isEmpty()) {
			intent.putExtra(PACKAGE + ".NAVIGATION_PAGE", navigation);
		}
		Activity activity = page(page, intent).setup().get();

		System.out.println("title: " + activity.getTitle());
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		System.out.println("url: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("action bar colour: " + String.format("#%08X", actionBarColor(activity)));
		Menu menu = optionsMenu(activity);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
	}
}
