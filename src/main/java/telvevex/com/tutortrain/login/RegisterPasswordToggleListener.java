/*
 * Switches RegisterActivityTwo's password field between masked and visible input types on each
 * tap. The button is relabelled to name the next action.
 */
package telvevex.com.tutortrain.login;

import android.text.InputType;
import android.view.View;

/**
 * Toggles the password field between masked and plain text; passwordShown holds the current
 * state and flips after every tap.
 */
class RegisterPasswordToggleListener implements View.OnClickListener {
    private final RegisterActivityTwo activity;

    RegisterPasswordToggleListener(RegisterActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // True means the field is visible now, so this tap masks it.
        if (activity.passwordShown) {
            activity.lookupPasswordButton.setText("显示");
            // NORMAL is 0, so the value is the text class plus PASSWORD (0x80), which masks the
            // input.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_NORMAL
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.lookupPasswordButton.setText("加密");
            // VISIBLE_PASSWORD (0x90) already contains the PASSWORD bit (0x80), so the OR equals
            // VISIBLE_PASSWORD and the text is shown.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        activity.passwordShown = !activity.passwordShown;
    }
}
