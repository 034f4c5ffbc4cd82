/*
 * Dismisses the gender dialog and sets the edit screen's gender text to the female value. Only the
 * displayed text changes here; nothing is sent to the server.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.view.View;

class FemaleGenderClickListener implements View.OnClickListener {

    final PersonalDataEditActivity activity;
    final Dialog dialog;

    FemaleGenderClickListener(PersonalDataEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.genderView.setText("女");
    }
}
