/*
 * Dismisses the given dialog when the cancel button is clicked, leaving the first
 * tutor-application screen as it was.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class ApplyTutorOneCancelListener implements View.OnClickListener {
    final ApplyForTutorOneActivity activity;
    final Dialog dialog;
    ApplyTutorOneCancelListener(ApplyForTutorOneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
