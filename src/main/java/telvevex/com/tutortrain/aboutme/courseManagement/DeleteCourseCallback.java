/*
 * Handles the delete request EditCourseActivity sends after confirmation. A failure shows the
 * returned message through ToastUtil and keeps the screen, while success finishes it.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 删除课程 回调实现类
 */
class DeleteCourseCallback implements ResponseCallback {

    final EditCourseActivity activity;

    DeleteCourseCallback(EditCourseActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        // The error code is dropped; only the message text is shown.
        new ToastUtil().showToast(activity, 0, message);
    }

    /**
     * The result string is not parsed; any success closes the screen without setting a result.
     */
    @Override
    public void onSuccess(String result) {
        // Closing the screen is the only success action; on error the screen stays open and shows
        // the message.
        activity.finish();
    }
}
