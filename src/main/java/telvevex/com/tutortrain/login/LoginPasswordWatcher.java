/*
 * Watches the password field of LoginActivity and, together with the phoneValid flag that
 * LoginUsernameWatcher sets, decides when enableLoginButton is called.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables login once the password has at least 6 characters and the phone number is valid.
 */
class LoginPasswordWatcher implements TextWatcher {
    private final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher only enables: when the condition fails nothing is called, so the button
        // keeps whatever state it had.
        if (activity.phoneValid && s.length() >= 6) {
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
