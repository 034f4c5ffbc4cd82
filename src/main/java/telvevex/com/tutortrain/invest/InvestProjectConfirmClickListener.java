/*
 * Cancels the dialog held by InvestProjectActivity on any click, whichever view was clicked.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

class InvestProjectConfirmClickListener implements View.OnClickListener {
    /**
     * Read only at click time, so activity.dialog must be set before the first click arrives.
     */
    final InvestProjectActivity activity;

    InvestProjectConfirmClickListener(InvestProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same as InvestProjectCancelClickListener: it cancels activity.dialog, so its cancel
        // listener runs.
        activity.dialog.cancel();
    }
}
