/*
 * Handles the reply to the request that starts internal training. On success it sets
 * EditTrainingActivity's status label to active, relabels the toggle button to offer pausing, and
 * sets enabled to true. On failure it only toasts the server's message.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 开启内训 回调类
 */
class StartTrainingCallback implements ResponseCallback {

    final EditTrainingActivity activity;

    StartTrainingCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        activity.statusView.setText("开启中");
        activity.stopView.setText("暂停内训");
        // PauseTrainingCallback clears the same flag, so the two callbacks together keep enabled
        // matching the status label shown.
        activity.enabled = true;
        new ToastUtil().showToast(activity, 1, "已成功开启内训！！");
    }
}
