/*
 * Connects the DialogUtil confirm dialog to EditTrainingActivity. Only onConfirm is implemented,
 * so only a confirmation reaches requestDeleteTraining.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.DialogUtil.DialogCallback;

/**
 * 培训课程取消Confirm类
 */
class DeleteTrainingConfirmCallback implements DialogCallback {

    final EditTrainingActivity activity;

    DeleteTrainingConfirmCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // Deleting the training is requested only after the user confirms the dialog.
        activity.requestDeleteTraining();
    }
}
