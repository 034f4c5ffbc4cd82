/*
 * Callback for one support request. A failure shows the server message as a toast. A success
 * checks the row's heart, shows the click-time count plus one, notifies the UpdateListener and
 * marks the item at the stored position as supported.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;

class SupportResponseListener implements ApiClient.ResponseCallback {
    final InvestAdapter adapter;
    final int supportCount;
    final ImageView imageView;
    final TextView countText;
    final int position;

    SupportResponseListener(InvestAdapter investAdapter, ImageView supportIcon, TextView supportText, int count, int position) {
        adapter = investAdapter;
        imageView = supportIcon;
        countText = supportText;
        supportCount = count;
        this.position = position;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(adapter.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        imageView.setImageResource(R.mipmap.heart_checked);
        countText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "支持(%d)", supportCount + 1));
        adapter.listener.onSupported();
        // With IS_SP 1 the next bind shows the checked heart and disables the button, and support
        // answers with a toast instead of a request.
        adapter.items.get(position).IS_SP = 1;
    }
}
