/*
 * Handles the change-password response on the account-state screen. Failure toasts the server
 * message briefly and keeps the screen open. Success toasts a fixed confirmation and closes the
 * activity without setting a result.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class ChangePasswordCallback implements ApiClient.ResponseCallback {

    final AccountStateActivity activity;

    ChangePasswordCallback(AccountStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        new ToastUtil().showToast(activity, Toast.LENGTH_LONG, "您已成功修改密码!");
        activity.finish();
    }
}
