/*
 * Click handler for the gallery option of a dialog: it closes the dialog and then calls
 * openGallery on EditTutorInfoActivity, in that order.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class DismissAndOpenGalleryListener implements View.OnClickListener {

    final EditTutorInfoActivity activity;
    final Dialog dialog;

    DismissAndOpenGalleryListener(EditTutorInfoActivity editTutorInfoActivity, Dialog dialog) {
        activity = editTutorInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openGallery();

    }
}
