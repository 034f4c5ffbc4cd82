/*
 * Handles the reply to the request that pauses an invitation. On success it writes the paused
 * state into EditInvitationActivity's fields: the status label, the label of the toggle button,
 * and the enabled flag. On failure it only toasts the server's message.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 暂停1for1 回调函数
 */
class PauseInvitationCallback implements ResponseCallback {

    final EditInvitationActivity activity;

    PauseInvitationCallback(EditInvitationActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure leaves both labels and enabled as they were, so the screen keeps showing the
        // state from before the request.
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        activity.statusView.setText("已暂停");
        activity.stopView.setText("开启邀约");
        activity.enabled = false;
        new ToastUtil().showToast(activity, 1, "已暂停邀约！！");
    }
}
