/*
 * Click listener that closes the ProtocolDialog it holds whenever the clicked view fires, such as
 * the dialog's confirm button.
 */
package telvevex.com.tutortrain.utils;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ProtocolDialog dialog;

    DismissDialogListener(ProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
