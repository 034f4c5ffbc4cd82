/*
 * Builds the payment waiting dialog in the loading_dialog style and returns it unshown, so the
 * caller decides when to show it.
 */
package telvevex.com.tutortrain.dialog;

import android.app.Activity;
import android.app.Dialog;

import telvevex.com.tutortrain.R;

/**
 * Dialogs of the payment screens.
 */
public class DialogHelper {

    /**
     * The waiting dialog shown while the order is confirmed and the pay link is fetched; the
     * callbacks of those requests dismiss it.
     */
    public static Dialog createPaymentDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_payment);
        // Not cancelable, so the back key cannot close it before a callback does.
        dialog.setCancelable(false);
        return dialog;
    }
}
