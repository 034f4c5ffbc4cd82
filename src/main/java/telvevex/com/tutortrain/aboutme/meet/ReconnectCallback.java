/*
 * Logs, at debug level, the outcome of a RongIMClient reconnection for ChatActivity. None of the
 * three callbacks changes any state, so a failed reconnect shows up only in the log.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class ReconnectCallback extends RongIMClient.ConnectCallback {
    final ChatActivity activity;

    ReconnectCallback(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * token 错误
     */
    public void onTokenIncorrect() {
        Log.d("-------reconnect", "onTokenIncorrect");
    }

    /**
     * 连接服务器成功
     */
    public void onSuccess(String s) {
        Log.d("-------reconnect", "onSuccess" + s);
    }

    /**
     * 连接失败或出错
     */
    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Log.d("-------reconnect", "onError" + e.toString());
    }
}
