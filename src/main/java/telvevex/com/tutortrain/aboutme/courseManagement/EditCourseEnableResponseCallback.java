/*
 * Handles the reply to the reopen-course request; failure shows the server's message. Success
 * restores the open-state texts and sets courseOpen, so the next stop tap asks for confirmation.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EditCourseEnableResponseCallback implements ApiClient.ResponseCallback {
    final EditCourseActivity activity;

    EditCourseEnableResponseCallback(EditCourseActivity editCourseActivity) {
        activity = editCourseActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, 0, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        activity.statusView.setText("开课中");
        activity.stopView.setText("暂时停课");
        activity.courseOpen = true;
        new ToastUtil().showToast(activity, 1, "已成功开课！！");
    }
}
