/*
 * Connection callback passed to RongIMClient.connect by LaunchActivity. It logs the outcome: the
 * error code, an incorrect-token notice, or the connected user ID through logUserId. It changes no
 * state.
 */
package telvevex.com.tutortrain.main;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.e("----------", "----connect onError ErrorCode----:"
				+ errorCode);
	}

	@Override
	public void onSuccess(String userId) {
		this.logUserId(userId);
	}

	@Override
	public void onTokenIncorrect() {
		Log.e("--------", "----connect onTokenIncorrect--");
	}

	public void logUserId(String userId) {
		Log.d("--------", "----connect onSuccess userId----:" + userId);
	}

	final LaunchActivity activity;

	RongConnectCallback(LaunchActivity activity) {
		this.activity = activity;
	}
}
