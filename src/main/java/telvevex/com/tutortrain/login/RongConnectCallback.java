/*
 * Receives the result of connecting the IM client and only logs it under LoginActivity's log tag.
 * It logs the user ID on success, the error code on error, and a message when the token is
 * rejected. The login flow does not wait for or react to any of these.
 */
package telvevex.com.tutortrain.login;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    private final LoginActivity activity;

    RongConnectCallback(LoginActivity act) {
        this.activity = act;
    }

    public void onConnectSuccess(String userId) {
        Log.d(activity.logTag, "----connect onSuccess userId----:" + userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e(activity.logTag, "----connect onError ErrorCode----:" + errorCode);
    }

    @Override
    public void onSuccess(String userId) {
        onConnectSuccess(userId);
    }

    @Override
    public void onTokenIncorrect() {
        Log.e(activity.logTag, "----connect onTokenIncorrect--");
    }
}
