/*
 * Static helpers that the pages call for their action bar. They read the bar colour from the app's
 * resources, paint the bar with a flat ColorDrawable of that colour, and switch the up arrow on or
 * off. They also route the About menu item to dialog id 0.
 */
package com.mivorio.dev326551.app312172;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	public static int getActionBarColor(Context context) {
		return context.getResources().getColor(R.color.actionbar_background);
	}

	public static void setHomeAsUp(ActionBar actionBar, boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public static void applyBackground(ActionBar actionBar, int color) {
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	public static void refreshBackground(ActionBar actionBar, int color) {
		// A null bar is skipped rather than dereferenced, so callers need not check for one first.
		if (actionBar != null) {
			applyBackground(actionBar, color);
		}
	}

	// the default menu's About item shows the About dialog (id 0)
	public static boolean handleOptionsItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
