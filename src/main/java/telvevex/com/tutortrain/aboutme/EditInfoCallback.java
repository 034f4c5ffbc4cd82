/*
 * Handles the reply to an edit request made for EditTutorInfoActivity. Both outcomes close the
 * optional dialog. A failure shows the error message in a toast and keeps the screen open, while a
 * success shows a confirmation toast and finishes the activity.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EditInfoCallback implements ApiClient.ResponseCallback {

    final EditTutorInfoActivity activity;
    final Dialog dialog;

    EditInfoCallback(EditTutorInfoActivity editTutorInfoActivity, Dialog dialog) {
        activity = editTutorInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The dialog may be null, so callers can send the request without one.
        if (dialog != null) {
            dialog.dismiss();
        }
        new ToastUtil().showToast(activity, 0, errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        // On success the dialog, when there is one, is dismissed and then the activity is closed.
        new ToastUtil().showToast(activity, 1, "您已经成功修改信息！");
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
