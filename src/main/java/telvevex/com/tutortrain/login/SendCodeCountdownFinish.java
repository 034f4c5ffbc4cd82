package telvevex.com.tutortrain.login;

/**
 * Same end-of-countdown reset as ForgetPasswordCountdownCallback, reaching the activity through
 * the listener.
 */
class SendCodeCountdownFinish implements LoginViewHelper.CountdownCallback {
    private final ForgetPasswordSendCodeListener listener;

    SendCodeCountdownFinish(ForgetPasswordSendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.activity.obtainCodeButton.setText("获得验证码");
        listener.activity.obtainCodeButton.setEnabled(true);
    }
}
