/*
 * Handles the reply to the request that opens an invitation. On success it sets
 * EditInvitationActivity's status label to active, relabels the toggle button to offer pausing,
 * and sets enabled. On failure it toasts the server's message.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 开启 1for1 回调函数
 */
class StartInvitationCallback implements ResponseCallback {

    final EditInvitationActivity activity;

    StartInvitationCallback(EditInvitationActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 1, message);
    }

    @Override
    public void onSuccess(String result) {
        activity.statusView.setText("开启中");
        activity.stopView.setText("暂停邀约");
        // This sets enabled to true, the opposite of what PauseInvitationCallback does, so the
        // flag stays in step with the labels that were just written.
        activity.enabled = true;
        new ToastUtil().showToast(activity, 1, "已成功开启邀约！！");
    }
}
