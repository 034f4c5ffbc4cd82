package telvevex.com.tutortrain.invest;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.invest.adapter.InvestAdapter;

/**
 * Handles item actions reported by InvestAdapter for FinancingFragment. An investment builds and
 * shows a single-selection dialog with cancel and confirm buttons, each wired to a listener that
 * gets this object back.
 */
class InvestActionListener implements InvestAdapter.UpdateListener {
    AlertDialog selectionDialog;
    final FinancingFragment fragment;

    InvestActionListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSupported() {

    }

    @Override
    public void onInvested() {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(fragment.getActivity());
        View dialogContentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_single_selection, null);
        dialogContentView.findViewById(R.id.cancel).setOnClickListener(new SelectionCancelClickListener(this));
        dialogContentView.findViewById(R.id.confirm).setOnClickListener(new SelectionConfirmClickListener(this));
        builder.setView(dialogContentView);
        // Kept in a field because the cancel and confirm listeners reach the dialog through this
        // object to close it. Each call builds a new dialog and replaces the previous one.
        selectionDialog = builder.create();
        selectionDialog.show();
    }
}
