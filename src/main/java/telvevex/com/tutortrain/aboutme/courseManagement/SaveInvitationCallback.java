/*
 * Handles the save response for EditInvitationActivity. Success finishes the screen without
 * setting a result; failure shows the server message through ToastUtil and leaves all edits in
 * place.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

/**
 * 保存邀约 回调函数
 */
class SaveInvitationCallback implements ResponseCallback {

    final EditInvitationActivity activity;

    SaveInvitationCallback(EditInvitationActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(int code, String message) {
        new ToastUtil().showToast(activity, 0, message);
    }

    /**
     * The result string is not parsed; any success callback closes the screen.
     */
    @Override
    public void onSuccess(String result) {
        // A successful save closes the edit screen; on failure the screen stays open and shows
        // the server message.
        activity.finish();
    }
}
