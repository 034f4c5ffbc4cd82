/*
 * Handles the server reply to an add-training request for AddTrainingActivity. A failure shows the
 * server's error text as a toast. Success shows a confirmation toast and finishes that activity,
 * closing the screen.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class AddTrainingResponseCallback implements ApiClient.ResponseCallback {
    final AddTrainingActivity activity;

    AddTrainingResponseCallback(AddTrainingActivity addTrainingActivity) {
        activity = addTrainingActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, 0, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        new ToastUtil().showToast(activity, 1, "您已成功添加内训！！");
        activity.finish();
    }

}
