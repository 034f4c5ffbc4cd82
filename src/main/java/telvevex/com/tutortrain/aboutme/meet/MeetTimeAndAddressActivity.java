/*
 * Shows the agreed meeting time range and address for an order. They are fetched from the
 * applying-info endpoint using the intent's orderID, and the response goes to
 * MeetTimeAddressLoadCallback, which is given this activity. formatTime builds the time-range
 * text. onStop cancels any toast shown through toastHelper.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class MeetTimeAndAddressActivity extends BaseActivity {

    ToastUtil toastHelper;

    TextView timeView; TextView addressView;

    /**
     * time is epoch milliseconds as a decimal string and duration is in milliseconds, and both are
     * formatted as Numbers. A start at 14:00 with duration 5400000 gives "yyyy-MM-dd 14:00~15:30"
     * with the actual date. Text that is not a number throws NumberFormatException, and a null
     * duration throws on unboxing.
     */
    final String formatTime(String time, Double duration) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        String start = simpleDateFormat.format(Double.parseDouble(time));

        simpleDateFormat = new SimpleDateFormat("~HH:mm", Locale.SIMPLIFIED_CHINESE);
        String end = simpleDateFormat.format(Double.parseDouble(time) + duration);

        return start + end;
    }

    private void loadApplyingInfo(String orderId) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("ORDER_ID", orderId);
        MeetTimeAddressLoadCallback callback = new MeetTimeAddressLoadCallback(this);
        apiClient.request(getString(R.string.url_applying_info), queryMap, callback, pageName);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_time_and_address);

        timeView = (TextView) findViewById(R.id.time);
        addressView = (TextView) findViewById(R.id.address);

        Intent intent = getIntent();
        // The request starts before toastHelper exists, so onStop checks it for null.
        loadApplyingInfo(intent.getStringExtra("orderID"));

        toastHelper = new ToastUtil();
    }

    @Override
    protected void onStop() {
        if (toastHelper != null) toastHelper.cancelToast();
        super.onStop();
    }
}
