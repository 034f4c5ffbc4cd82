/*
 * Click handler for the camera option of a dialog: it closes the dialog and then calls openCamera
 * on EditTutorInfoActivity, so the dialog is gone before the camera step starts.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class DismissAndOpenCameraListener implements View.OnClickListener {
    final EditTutorInfoActivity activity;
    final Dialog dialog;

    DismissAndOpenCameraListener(EditTutorInfoActivity editTutorInfoActivity, Dialog dialog) {
        activity = editTutorInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openCamera();
    }
}
