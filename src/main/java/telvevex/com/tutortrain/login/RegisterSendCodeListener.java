/*
 * Handles the send-code click on RegisterActivityTwo: it reads both fields, stops at the first
 * rule that fails with a toast, and otherwise passes the values to checkUsername or to
 * sendSmsCode, choosing by the usernameChecked and usernameTaken flags that
 * RegisterUsernameCheckCallback sets.
 */
package telvevex.com.tutortrain.login;

import android.view.View;
import android.widget.Toast;

/**
 * Validates the phone and password fields, then either checks the number or goes straight to
 * requesting the SMS code.
 */
class RegisterSendCodeListener implements View.OnClickListener {
    private final RegisterActivityTwo activity;

    RegisterSendCodeListener(RegisterActivityTwo act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        final String phoneNumber = activity.phoneNumberInput.getEditableText()
                .toString().trim();
        final String password = activity.passwordInput.getEditableText()
                .toString().trim();
        // The rules run in the order password, phone, duplicate, so a short password is reported
        // even when the phone is also wrong; here the values are trimmed, unlike in the watchers.
        if (password.length() < 6) {
            activity.messageHelper
                    .showToast(activity, Toast.LENGTH_SHORT, "请输入6位以上的密码！");
        } else if (phoneNumber.length() != 11) {
            activity.messageHelper.showToast(activity,
                    Toast.LENGTH_SHORT, "请输入正确的手机号码！");
        } else if (activity.usernameTaken && activity.usernameChecked) {
            activity.messageHelper
                    .showToast(activity, Toast.LENGTH_SHORT, "不能重复注册！");
        } else {
            // Set once any check reply has arrived, so a second check is skipped.
            if (activity.usernameChecked) {
                activity.sendSmsCode(phoneNumber, password);
            } else {
                // Passing true makes the check callback go on to sendSmsCode with these same
                // values when the check succeeds.
                activity.checkUsername(phoneNumber, true, password);
            }
        }
    }
}
