/*
 * Hook that LoginViewHelper's countdown runs when it finishes; it puts the obtainCodeButton of
 * ForgetPasswordTwo back to its idle label and state.
 */
package telvevex.com.tutortrain.login;

/**
 * Restores the code button label and re-enables it when the countdown ends.
 */
class ForgetPasswordCountdownCallback implements LoginViewHelper.CountdownCallback {
    private final ForgetPasswordTwo activity;

    ForgetPasswordCountdownCallback(ForgetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.obtainCodeButton.setText("获得验证码");
        activity.obtainCodeButton
                .setEnabled(true);
    }
}
