/*
 * Drives two things on RegisterActivityTwo from the password field: the enabled state and color of
 * lookupPasswordButton, and the passwordValid flag that updateNextStepEnabled combines with the
 * phoneValid written by RegisterPhoneNumberWatcher.
 */
package telvevex.com.tutortrain.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * s is the whole current text of the watched field, not only the changed part.
 */
class RegisterPasswordWatcher implements TextWatcher {
    private final RegisterActivityTwo activity;

    RegisterPasswordWatcher(RegisterActivityTwo act) {
        this.activity = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text enables the visibility button; empty text greys it out and disables it.
        if (s.length() > 0) {
            activity.lookupPasswordButton.setEnabled(true);
            activity.lookupPasswordButton.setTextColor(Color.RED);
        } else {
            activity.lookupPasswordButton.setTextColor(Color.GRAY);
            activity.lookupPasswordButton.setEnabled(false);
        }

        // Valid range is 6 to 32 characters inclusive; updateNextStepEnabled runs only when the
        // length is valid.
        if (s.length() >= 6 && s.length() <= 32) {
            // passwordValid is written before updateNextStepEnabled runs, so that method sees the
            // new value; typing the 6th character sets it true and then checks again.
            activity.passwordValid = true;
            activity.updateNextStepEnabled();
        } else {
            // With an out-of-range length, such as 5 or 33 characters, only the flag is cleared
            // here.
            activity.passwordValid = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
