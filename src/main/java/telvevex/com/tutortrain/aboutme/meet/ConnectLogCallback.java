/*
 * Receives the result of a RongIMClient connection attempt for ChatActivity and only writes it to
 * the error log: a rejected token, the connected user id, or the error code.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class ConnectLogCallback extends RongIMClient.ConnectCallback {
    final ChatActivity activity;

    ConnectLogCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public void onTokenIncorrect() {
        Log.e("---------", "--connect--onTokenIncorrect-------");
    }

    public void onSuccess(String userId) {
        Log.e("---------", "--connect--onSuccess----userId---"+userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("---------", "--connect--errorCode-------"+errorCode);
    }
}
