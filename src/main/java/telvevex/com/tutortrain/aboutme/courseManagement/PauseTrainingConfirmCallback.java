/*
 * Connects a DialogUtil confirm dialog to EditTrainingActivity. A confirmation calls
 * requestDisableTraining, and nothing else on the dialog reaches the activity.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.DialogUtil.DialogCallback;

/**
 * 停用内训 dialog回调函数
 */
class PauseTrainingConfirmCallback implements DialogCallback {

    final EditTrainingActivity activity;

    PauseTrainingConfirmCallback(EditTrainingActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // The disable request goes out only after the user confirms the dialog.
        activity.requestDisableTraining();
    }
}
