package com.mivorio.dev326551.app312172;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class PageChromeClient extends WebChromeClient {

	// pages that turn geolocation on let their pages use it
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
	}
}
