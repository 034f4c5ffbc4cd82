/*
 * Handles the reply to a meet request from StudentMeetThreeActivity. A failure toasts the error
 * and dismisses the payment dialog, while success moves on to the activity's requestAlipay step.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class MeetRequestCallback implements ApiClient.ResponseCallback {
    final StudentMeetThreeActivity activity;

    MeetRequestCallback(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        new ToastUtil().showToast(activity, 0, errmsg);
        activity.paymentDialog.dismiss();
    }

    @Override
    public void onSuccess(String str) {
        activity.requestAlipay();
    }
}
