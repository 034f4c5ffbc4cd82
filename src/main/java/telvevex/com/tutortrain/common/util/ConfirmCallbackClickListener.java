/*
 * Confirm handler that runs the callback, when one is given, and then dismisses the dialog; with a
 * null callback the dialog still closes.
 */
package telvevex.com.tutortrain.common.util;

import android.app.Dialog;
import android.view.View;

final class ConfirmCallbackClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogUtil.DialogCallback callback;

    ConfirmCallbackClickListener(DialogUtil.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
}
