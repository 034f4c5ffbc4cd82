/*
 * Callback for one invest request: a failure shows the server message as a toast, and a success
 * rewrites the row's invest label with the click-time count plus one and tells the adapter's
 * UpdateListener.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import telvevex.com.tutortrain.core.ApiClient;

class InvestResponseListener implements ApiClient.ResponseCallback {
    final InvestAdapter adapter;
    final int investCount;
    final TextView investCountText;

    InvestResponseListener(InvestAdapter adapter, TextView investCountText, int investCount) {
        this.adapter = adapter;
        this.investCountText = investCountText;
        this.investCount = investCount;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(adapter.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        // A count of 4 at click time shows 投资(5).
        investCountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "投资(%d)", investCount + 1));
        adapter.listener.onInvested();
    }
}
