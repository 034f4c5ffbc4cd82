/*
 * Handles the response to EditTrainingActivity's training delete request. A failure keeps the
 * screen and shows the message with ToastUtil, while success finishes the activity without setting
 * a result.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 取消培训课程 回调类
 */
class DeleteTrainingCallback implements ResponseCallback {

    final EditTrainingActivity activity;

    DeleteTrainingCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        // The error code is ignored; only the message text is shown.
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        // A successful cancel closes the edit screen; on failure the screen stays open and shows
        // the server message.
        activity.finish();
    }
}
