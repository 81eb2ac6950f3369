package com.mivorio.dev326551.app312172;

import android.app.Activity;

/**
 * Stand-in: the pages' lifecycle hooks for services that follow an app's
 * lifecycle, such as ads and analytics. This app has none, so each hook
 * does nothing.
 */
public final class LifecycleHelper {

	private LifecycleHelper() {
	}

	public static void onActivityBackPressed(Activity activity) {
	}

	public static void onActivityCreated() {
	}

	public static void onActivityDestroyed() {
	}

	public static void onActivityPausing() {
	}

	public static void onActivityPaused() {
	}

	public static void onActivityResumed(Activity activity) {
	}

	public static void onActivityStarted() {
	}

	public static void onActivityStopped() {
	}
}
