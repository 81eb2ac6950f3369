/*
 * Robolectric tests that start one page of each family through LaunchApp's helpers. One test
 * compares the colour the bar draws with the resource colour and checks that the up-arrow bit is
 * off. It then paints the bar black while the page is stopped and checks that starting again
 * brings the colour back. The other test clicks About and checks the latest dialog's title and
 * message. It also checks that handleOptionsItem declines the refresh item.
 */
package com.mivorio.dev326551.app312172;

import static com.mivorio.dev326551.app312172.LaunchApp.actionBarColor;
import static com.mivorio.dev326551.app312172.LaunchApp.launchIntent;
import static com.mivorio.dev326551.app312172.LaunchApp.optionsMenu;
import static com.mivorio.dev326551.app312172.LaunchApp.page;
import static com.mivorio.dev326551.app312172.PagesTest.FAMILIES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// the action bar's colour and up arrow, and the About item, in each family of pages
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
	@Test
	public void actionBarHasTheAppsColourAndNoUpArrowAlsoAfterARestart() throws Exception {
		for (String name : FAMILIES) {
			ActivityController<? extends Activity> controller = page(name, launchIntent(name)).setup();
			SherlockActivity activity = (SherlockActivity) controller.get();
			int color = activity.getResources().getColor(R.color.actionbar_background);
			ActionBar bar = activity.getSupportActionBar();
			assertEquals(name, color, actionBarColor(activity));
			// Masking with DISPLAY_HOME_AS_UP gives 0 only when the up arrow is off, whatever
			// other display options are set.
			assertEquals(name, 0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

			// The black paint comes after stop, so passing needs the page to reapply its colour
			// when it starts again, not only at creation.
			controller.pause().stop();
			bar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			controller.start();
			assertEquals(name, color, actionBarColor(activity));
		}
	}

	@Test
	public void aboutShowsTheAboutDialogAndOtherItemsAreLeftToThePage() throws Exception {
		for (String name : FAMILIES) {
			Activity activity = page(name, launchIntent(name)).setup().get();
			Menu menu = optionsMenu(activity);
			shadowOf(activity).clickMenuItem(R.id.about);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(name, dialog.isShowing());
			assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
			assertEquals(activity.getString(R.string.about_text), shadowOf(dialog).getMessage().toString());
			dialog.dismiss();

			// MenuItemWrapper adapts the framework menu item to the Sherlock MenuItem type that
			// handleOptionsItem takes.
			assertFalse(ActionBarHelper.handleOptionsItem(activity, new MenuItemWrapper(menu.findItem(R.id.refresh))));
		}
	}
}
