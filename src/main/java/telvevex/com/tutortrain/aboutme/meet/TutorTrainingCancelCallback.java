/*
 * Handles the reply to TutorTrainingCancelClickListener's cancel request for
 * TutorTrainingTwoActivity, and shows feedback through ToastUtil. A failure shows the server
 * message, and success shows a confirmation and finishes the activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class TutorTrainingCancelCallback implements ApiClient.ResponseCallback {

    final TutorTrainingCancelClickListener clickListener;

    TutorTrainingCancelCallback(TutorTrainingCancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        new ToastUtil().showToast(clickListener.activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        new ToastUtil().showToast(clickListener.activity, 1, "已成功取消约见");

        clickListener.activity.finish();
    }
}
