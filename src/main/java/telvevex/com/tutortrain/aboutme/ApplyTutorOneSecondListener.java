package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button that closes the dialog and then opens the gallery.
 */
class ApplyTutorOneSecondListener implements View.OnClickListener {
    final ApplyForTutorOneActivity activity;
    final Dialog dialog;
    ApplyTutorOneSecondListener(ApplyForTutorOneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openGallery();
    }
}
