/*
 * Dialog callback that, on confirmation, has the main activity start its update service for the
 * APK URL given at construction.
 */
package telvevex.com.tutortrain.main;

import telvevex.com.tutortrain.common.util.DialogUtil;

class OptionalUpdateListener implements DialogUtil.DialogCallback {
	final MainActivity mainActivity;
	final String apkUrl;

	OptionalUpdateListener(MainActivity activity, String url) {
		this.mainActivity = activity;
		this.apkUrl = url;
	}

	@Override
	public void onConfirm() {
		// The URL is passed on unchanged, with no null or empty check made here.
		this.mainActivity.startUpdateService(this.apkUrl);
	}
}
