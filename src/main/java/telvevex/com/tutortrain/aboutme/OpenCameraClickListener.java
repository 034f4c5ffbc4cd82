/*
 * Closes the dialog and then starts the edit screen's camera flow, so the dialog is already gone
 * whatever openCamera opens next.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final PersonalDataEditActivity activity;
    final Dialog dialog;
    OpenCameraClickListener(PersonalDataEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openCamera();
    }
}
