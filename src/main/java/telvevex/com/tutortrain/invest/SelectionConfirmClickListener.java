package telvevex.com.tutortrain.invest;

import android.view.View;

/**
 * Confirm button of that same dialog; a click cancels the dialog held in the owner's
 * selectionDialog field.
 */
class SelectionConfirmClickListener implements View.OnClickListener {
    final InvestActionListener owner;

    SelectionConfirmClickListener(InvestActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectionDialog.cancel();
    }
}
