/*
 * Handles the reply to a phone-number check made from ForgetPasswordOne. A failure reply moves on
 * to the second reset step with the entered phone number and password. A success reply only shows
 * a not-registered toast and keeps the user on this screen.
 */
package telvevex.com.tutortrain.login;

import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class ForgetPasswordCheckCallback implements ApiClient.ResponseCallback {
    private final ForgetPasswordOne activity;
    private final String phoneNumber;
    private final String password;

    ForgetPasswordCheckCallback(ForgetPasswordOne activity, String phoneNumber, String password) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.jumpForgetPasswordTwo(phoneNumber, password);
    }

    @Override
    public void onSuccess(String message) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, "此号码尚未注册！");
    }
}
