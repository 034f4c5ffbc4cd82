/*
 * Handles the reply to the request that stops a course. On success it marks EditCourseActivity's
 * status label as stopped, relabels its button to reopen the course, and clears courseOpen. On
 * failure it only toasts the server's message.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 停课 回调实现类
 */
class StopCourseCallback implements ResponseCallback {

    final EditCourseActivity activity;

    StopCourseCallback(EditCourseActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        activity.statusView.setText("停课中");
        activity.stopView.setText("开 课");
        // courseOpen is cleared only after the server confirms, so a failed request leaves the
        // activity's view of the course unchanged.
        activity.courseOpen = false;
        new ToastUtil().showToast(activity, 1, "已成功停课！！");
    }
}
