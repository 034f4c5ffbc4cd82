/*
 * Handles the server's reply to a course edit. On failure it shows the server's message as a
 * toast. On success it shows a "course edited" toast and closes the EditCourseActivity it was
 * built with.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 编辑课程成功 回调函数
 */
class EditCourseSuccessCallback implements ResponseCallback{

    final EditCourseActivity activity;

    EditCourseSuccessCallback(EditCourseActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 0, message);
    }

    @Override
    public void onSuccess(String result) {
        new ToastUtil().showToast(activity, 1, "您已成功编辑课程！！");
        // The activity closes only after a successful reply, so a failed edit leaves the form open
        // for another try.
        activity.finish();
    }
}
