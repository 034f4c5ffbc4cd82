/*
 * Dialog callback for a forced upgrade: confirming starts UpdateAPKService through
 * MainActivity.startUpdateService with the download URL captured at construction.
 */
package telvevex.com.tutortrain.main;

import telvevex.com.tutortrain.common.util.DialogUtil;

class ForcedUpdateListener implements DialogUtil.DialogCallback {
	final MainActivity mainActivity;
	final String apkUrl;

	ForcedUpdateListener(MainActivity activity, String url) {
		this.mainActivity = activity;
		this.apkUrl = url;
	}

	@Override
	public void onConfirm() {
		this.mainActivity.startUpdateService(apkUrl);
	}
}
