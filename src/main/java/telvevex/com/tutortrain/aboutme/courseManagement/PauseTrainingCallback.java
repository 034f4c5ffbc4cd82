/*
 * Handles the reply to the request that pauses internal training. On success it sets
 * EditTrainingActivity's status label to paused, relabels the toggle button to offer turning
 * training back on, and clears enabled. On failure it only toasts the server's message.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 暂停内训 回调类
 */
class PauseTrainingCallback implements ResponseCallback {

    final EditTrainingActivity activity;

    PauseTrainingCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        // These labels and the enabled flag change only here on success, so the screen always
        // shows a state the server has confirmed.
        activity.statusView.setText("已暂停");
        activity.stopView.setText("开启内训");
        activity.enabled = false;
        new ToastUtil().showToast(activity, 1, "已暂停内训！！");
    }
}
