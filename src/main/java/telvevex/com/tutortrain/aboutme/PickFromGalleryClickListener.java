/*
 * Closes the dialog and then starts the edit screen's gallery pick, so the dialog is already gone
 * whatever pickFromGallery opens next.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class PickFromGalleryClickListener implements View.OnClickListener {
    final PersonalDataEditActivity activity;
    final Dialog dialog;
    PickFromGalleryClickListener(PersonalDataEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.pickFromGallery();
    }
}
