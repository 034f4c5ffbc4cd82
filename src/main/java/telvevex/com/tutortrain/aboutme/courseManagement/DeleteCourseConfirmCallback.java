/*
 * Connects the DialogUtil confirm dialog to EditCourseActivity. Only onConfirm reaches the
 * activity, so only a confirmation triggers requestDeleteCourse.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.DialogUtil.DialogCallback;

/**
 * 课程删除Confirm类
 */
class DeleteCourseConfirmCallback implements DialogCallback {

    final EditCourseActivity activity;

    DeleteCourseConfirmCallback(EditCourseActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // The delete request is sent only after the user confirms the dialog.
        activity.requestDeleteCourse();
    }
}
