package telvevex.com.tutortrain.login;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * Logs the IM connection outcome under the activity's logTag; errors and a rejected token are only
 * logged, never shown to the user.
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {
    private final LoginActivity activity;

    RongConnectCallback(LoginActivity act) {
        this.activity = act;
    }

    public void onConnectSuccess(String arg0) {
        Log.d(activity.logTag, "----connect onSuccess userId----:" + arg0);
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        Log.e(activity.logTag, "----connect onError ErrorCode----:" + arg0);
    }

    @Override
    public void onSuccess(String arg0) {
        onConnectSuccess(arg0);
    }

    @Override
    public void onTokenIncorrect() {
        Log.e(activity.logTag, "----connect onTokenIncorrect--");
    }
}
