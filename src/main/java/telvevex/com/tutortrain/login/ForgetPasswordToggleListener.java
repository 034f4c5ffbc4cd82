package telvevex.com.tutortrain.login;

import android.text.InputType;
import android.view.View;

/**
 * Same toggle as RegisterPasswordToggleListener; when passwordShown is true, this tap masks the
 * field, and otherwise it shows it. The flag flips after every tap.
 */
class ForgetPasswordToggleListener implements View.OnClickListener {
    private final ForgetPasswordOne activity;

    ForgetPasswordToggleListener(ForgetPasswordOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordShown) {
            activity.lookupPasswordButton.setText("显示");
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_NORMAL
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.lookupPasswordButton.setText("加密");
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        activity.passwordShown = !activity.passwordShown;
    }
}
