/*
 * Runs when the financing popup closes. It sets the host activity window's alpha back to 1,
 * removing any dimming, and clears the popup's focusable flag.
 */
package telvevex.com.tutortrain.invest;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class FinancingMenuDismissListener implements PopupWindow.OnDismissListener {
    final FinancingFragment fragment;
    final Activity activity;

    FinancingMenuDismissListener(FinancingFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        // Changing the params object alone does not update the window, so it must be written back
        // with setAttributes.
        activity.getWindow().setAttributes(params);
        fragment.popupWindow.setFocusable(false);
    }
}
