/*
 * Cancel handler for a picture dialog of PersonalDataEditActivity. A click dismisses exactly the
 * dialog given at construction and starts no camera, gallery or upload.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses its dialog; the edit screen is left as it was.
 */
class PictureDialogCancelListener implements View.OnClickListener {
    final PersonalDataEditActivity activity;
    final Dialog dialog;
    PictureDialogCancelListener(PersonalDataEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
