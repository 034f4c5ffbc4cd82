/*
 * Only logs the outcome of push registration at debug level: the error code and message on
 * failure, and the returned data on success.
 */
package telvevex.com.tutortrain.login;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
    private final LoginCallback loginCallback;

    PushRegisterCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("----TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("----TPush", "注册成功，设备token为：" + data);
    }
}
