package telvevex.com.tutortrain.invest;

import android.view.View;

/**
 * Cancel button of the dialog built by InvestActionListener; it cancels the dialog held in that
 * listener's selectionDialog field.
 */
class SelectionCancelClickListener implements View.OnClickListener {
    final InvestActionListener owner;

    SelectionCancelClickListener(InvestActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectionDialog.cancel();
    }
}
