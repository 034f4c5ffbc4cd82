/*
 * Confirm handler for showUpgradeConfirmDialog. It calls onConfirm without a null check, so the
 * callback must be set, and then dismisses the dialog.
 */
package telvevex.com.tutortrain.common.util;

import android.app.Dialog;
import android.view.View;

final class UpgradeConfirmClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogUtil.DialogCallback callback;

    UpgradeConfirmClickListener(DialogUtil.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        callback.onConfirm();
        dialog.dismiss();
    }
}
