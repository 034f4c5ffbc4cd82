/*
 * Click handler that only dismisses its dialog; showSuggestDialog attaches it to the confirm view.
 */
package telvevex.com.tutortrain.common.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
