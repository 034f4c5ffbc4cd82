package telvevex.com.tutortrain.invest;

import android.view.View;

class InvestProjectDialogCancelClickListener implements View.OnClickListener {
    final InvestProjectActivity activity;

    InvestProjectDialogCancelClickListener(InvestProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same as InvestProjectCancelClickListener: it cancels activity.dialog, so its cancel
        // listener runs.
        activity.dialog.cancel();
    }
}
