/*
 * Turns a web view download into a view intent that carries the file's URL and MIME type, so that
 * another app opens the file. When no app can take it, a short toast says so and the page stays
 * open.
 */
package com.mivorio.dev326551.app312172;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

public class PageDownloadListener implements DownloadListener {
	private final Activity activity;

	public PageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	// hands the file to an app that can open it
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimetype);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.download_no_app, Toast.LENGTH_SHORT).show();
		}
	}
}
