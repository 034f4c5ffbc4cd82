/*
 * Closes the dialog it was constructed with when the bound view is clicked, and does nothing else.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final EditTutorInfoActivity activity;
    final Dialog dialog;

    DismissDialogListener(EditTutorInfoActivity editTutorInfoActivity, Dialog dialog) {
        activity = editTutorInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
