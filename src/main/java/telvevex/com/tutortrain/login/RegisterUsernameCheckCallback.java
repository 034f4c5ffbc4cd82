/*
 * Receives the reply to the username check of RegisterActivityTwo and records it in the activity's
 * usernameTaken and usernameChecked flags. The values captured at construction let a successful
 * check go on to sendSmsCode with the phone number and password that were submitted.
 */
package telvevex.com.tutortrain.login;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

/**
 * Handles the username check reply; both outcomes set usernameChecked, so the next submit skips
 * the check.
 */
class RegisterUsernameCheckCallback implements ApiClient.ResponseCallback {
    private final RegisterActivityTwo activity;
    /**
     * RegisterSendCodeListener passes true, so a check it starts is followed by sending the code.
     */
    private final boolean sendCodeAfterCheck;
    /**
     * Captured at click time, so edits made to the fields while the check runs don't change what
     * is sent afterwards.
     */
    private final String phoneNumber;
    private final String password;

    RegisterUsernameCheckCallback(RegisterActivityTwo act, boolean sendCodeAfterCheck, String phoneNumber, String password) {
        this.activity = act;
        this.sendCodeAfterCheck = sendCodeAfterCheck;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // usernameTaken stays true after a failure, which makes RegisterSendCodeListener refuse
        // further submits.
        activity.usernameTaken = true;
        activity.usernameChecked = true;
        activity.messageHelper.showToast(activity, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onSuccess(String responseString) {
        activity.usernameTaken = false;
        activity.usernameChecked = true;
        // Only with sendCodeAfterCheck does a successful check go straight on to send the SMS code.
        if (sendCodeAfterCheck) {
            activity.sendSmsCode(phoneNumber, password);
        }
    }
}
