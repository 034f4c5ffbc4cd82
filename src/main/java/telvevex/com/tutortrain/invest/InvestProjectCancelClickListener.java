/*
 * Cancels the InvestProjectActivity dialog on click. Using cancel rather than dismiss also
 * triggers any cancel listener set on the dialog.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

class InvestProjectCancelClickListener implements View.OnClickListener {
    final InvestProjectActivity activity;

    InvestProjectCancelClickListener(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
