/*
 * Handles the reply to a payment submit for StudentTrainingThreeActivity. Success calls
 * requestAlipay and leaves the payment dialog open, while failure shows the message and dismisses
 * the dialog.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class PaySubmitCallback implements ApiClient.ResponseCallback {

    final StudentTrainingThreeActivity activity;

    PaySubmitCallback(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        new ToastUtil().showToast(activity, 0, msg);
        activity.paymentDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        activity.requestAlipay();
    }
}
