/*
 * Click handler for the gallery button of a dialog shown by ApplyForTutorOneActivity; it keeps
 * both objects and hands control back to the activity.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button that closes the dialog and then opens the gallery.
 */
class ApplyTutorOneGalleryListener implements View.OnClickListener {
    final ApplyForTutorOneActivity activity;
    final Dialog dialog;
    ApplyTutorOneGalleryListener(ApplyForTutorOneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is already closed when openGallery starts.
        dialog.dismiss();
        activity.openGallery();
    }
}
