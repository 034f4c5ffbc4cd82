/*
 * Closes the financing popup when the menu key is pressed while the popup is showing, and consumes
 * that key event.
 */
package telvevex.com.tutortrain.invest;

import android.view.KeyEvent;
import android.view.View;

class FinancingMenuKeyListener implements View.OnKeyListener {
    final FinancingFragment fragment;

    FinancingMenuKeyListener(FinancingFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_MENU && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            consumed = true;
        }
        // Returning false for any other key or state lets the event go on to normal handling.
        return consumed;
    }
}
