/*
 * Builds an alert dialog with the app name as title, the about text as message, and an OK button
 * whose null listener just closes it.
 */
package com.mivorio.dev326551.app312172;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {

	private DialogFactory() {
	}

	// the About dialog
	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
