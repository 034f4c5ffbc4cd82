/*
 * Handles the server reply to an add-course request. A failure shows the server's error text as a
 * toast. Success shows a confirmation toast and finishes the add-course screen, closing it.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class AddCourseResponseCallback implements ApiClient.ResponseCallback {
    final AddCourseActivity activity;

    AddCourseResponseCallback(AddCourseActivity addCourseActivity) {
        activity = addCourseActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, 0, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        new ToastUtil().showToast(activity, 1, "您已成功添加课程！！");
        activity.finish();
    }
}
