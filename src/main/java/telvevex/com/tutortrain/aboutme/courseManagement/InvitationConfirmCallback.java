/*
 * Handles the confirm button of a dialog by asking EditInvitationActivity to send its request that
 * disables the invitation. Only the confirm action is handled here.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.DialogUtil.DialogCallback;

/**
 * 1for1 off Confirm
 */
class InvitationConfirmCallback implements DialogCallback {

    final EditInvitationActivity activity;

    InvitationConfirmCallback(EditInvitationActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        activity.requestDisableInvitation();
    }
}
