/*
 * Closes the dialog passed at construction when clicked and leaves every value already chosen in
 * PersonalDataEditActivity untouched. Each dialog needs its own instance.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of an edit-screen dialog; only closes it and changes no field.
 */
class GenderDialogCancelListener implements View.OnClickListener {
    final PersonalDataEditActivity activity;
    final Dialog dialog;
    GenderDialogCancelListener(PersonalDataEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
