package telvevex.com.tutortrain.login;

/**
 * Restores the code button label and re-enables it when the countdown ends.
 */
class ResetCodeButtonReset implements LoginViewHelper.CountdownCallback {
    private final ForgetPasswordTwo activity;

    ResetCodeButtonReset(ForgetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.obtainCodeButton.setText("获得验证码");
        activity.obtainCodeButton
                .setEnabled(true);
    }
}
