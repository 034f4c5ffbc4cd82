/*
 * When the pause dialog reports confirmation, asks EditCourseActivity to send the stop-course
 * request.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.DialogUtil;

class StopCourseConfirmListener implements DialogUtil.DialogCallback {
    final EditCourseActivity activity;

    StopCourseConfirmListener(EditCourseActivity editCourseActivity) {
        activity = editCourseActivity;
    }

    @Override
    public void onConfirm() {
        activity.requestStopCourse();
    }
}
