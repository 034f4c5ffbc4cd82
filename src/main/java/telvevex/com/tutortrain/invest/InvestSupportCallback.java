/*
 * On success, sets the activity's support field to 1 and shows a confirmation toast. On failure,
 * support is left as it was and the server message is shown instead.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class InvestSupportCallback implements ApiClient.ResponseCallback {
    final InvestProjectActivity activity;

    InvestSupportCallback(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String body) {
        activity.support = 1;
        Toast.makeText(activity.getApplicationContext(), "您已成功支持！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int code, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
