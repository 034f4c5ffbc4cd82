/*
 * Handles the save response for EditTrainingActivity. Success finishes it without setting a
 * result; failure keeps the screen and edits and shows the message through ToastUtil.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 保存内训 回调类
 */
class SaveTrainingCallback implements ResponseCallback {

    final EditTrainingActivity activity;

    SaveTrainingCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        // The error code is dropped; only the message text is shown.
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        // A successful save finishes the screen; on error it stays open and shows the message.
        activity.finish();
    }
}
