/*
 * Writes the phone field's validity into the phoneValid flag of RegisterActivityTwo and runs
 * updateNextStepEnabled again, which also reads the passwordValid flag that the password watcher
 * keeps.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the phone number valid at exactly 11 characters; the code button is enabled once the
 * password is valid too.
 */
class RegisterPhoneNumberWatcher implements TextWatcher {
    private final RegisterActivityTwo activity;

    RegisterPhoneNumberWatcher(RegisterActivityTwo act) {
        this.activity = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneValid = s.length() == 11;
        // Called on every change, valid or not, whereas the password watcher calls it only when
        // the length is valid.
        activity.updateNextStepEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
