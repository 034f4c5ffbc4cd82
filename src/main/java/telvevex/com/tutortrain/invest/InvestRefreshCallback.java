/*
 * After a successful request, shows the activity's selection dialog and rebuilds the investor
 * list. Failures only show a toast with the message.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class InvestRefreshCallback implements ApiClient.ResponseCallback {
    final InvestProjectActivity activity;

    InvestRefreshCallback(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String body) {
        activity.showSelectionDialog();
        // InvestorListCallback only appends rows, so the old rows must be removed before
        // loadInvestors runs, or every investor would appear twice.
        activity.investorLayout.removeAllViews();
        activity.loadInvestors();
    }

    @Override
    public void onFailure(int code, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
