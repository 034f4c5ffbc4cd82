/*
 * Handles a tap on ForgetPasswordTwo's obtain-code button. It disables the button, runs the
 * 60-second countdown in the button's own text, and requests an SMS code for the activity's phone
 * number.
 */
package telvevex.com.tutortrain.login;

import android.view.View;

class ForgetPasswordSendCodeListener implements View.OnClickListener {
    final ForgetPasswordTwo activity;

    ForgetPasswordSendCodeListener(ForgetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.obtainCodeButton.setEnabled(false);
        // SendCodeCountdownFinish restores the label and re-enables the button when the count
        // ends.
        LoginViewHelper.startCountdown(activity.handler, activity.obtainCodeButton, new SendCodeCountdownFinish(this));
        activity.requestSmsCode(activity.phoneNumber);
    }
}
