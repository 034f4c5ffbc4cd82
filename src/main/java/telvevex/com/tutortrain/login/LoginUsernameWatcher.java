/*
 * Watches the username field of LoginActivity, which holds a phone number, and writes phoneValid,
 * the flag that LoginPasswordWatcher also reads.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the phone number valid at exactly 11 characters and enables login once the password is
 * long enough too.
 */
class LoginUsernameWatcher implements TextWatcher {
    private final LoginActivity activity;

    LoginUsernameWatcher(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneValid = s.length() == 11;
        // Reads the password field's current length directly, so typing the 11th digit after a
        // 6-character password enables login at once.
        if (activity.phoneValid && activity.passwordInput.length() >= 6) {
            activity.enableLoginButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
