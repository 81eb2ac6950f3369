package com.mivorio.dev326551.app312172;

import android.app.Activity;

/**
 * Stand-in: the pages' start-up hook for services such as ads and
 * analytics. This app has none, so it does nothing.
 */
public final class StartupHelper {

	private StartupHelper() {
	}

	public static void initialize(Activity activity) {
	}
}
