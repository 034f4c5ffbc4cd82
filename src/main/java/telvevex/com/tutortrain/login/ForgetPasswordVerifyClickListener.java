/*
 * Checks that the trimmed verification code is exactly six characters before passing it to
 * ForgetPasswordTwo.submitPasswordReset. Any other length, including empty, only shows a toast.
 */
package telvevex.com.tutortrain.login;

import android.view.View;
import android.widget.Toast;

class ForgetPasswordVerifyClickListener implements View.OnClickListener {
    private final ForgetPasswordTwo activity;

    ForgetPasswordVerifyClickListener(ForgetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String code = activity.verifyCodeInput.getEditableText()
                .toString().trim();

        // Only the length is checked, so six letters also pass.
        if (code.length() != 6) {
            Toast.makeText(activity.getApplication(), "请输入正确的验证码！",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.submitPasswordReset(code);
        }
    }
}
