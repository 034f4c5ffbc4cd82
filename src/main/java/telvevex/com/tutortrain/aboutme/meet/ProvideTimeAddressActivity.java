/*
 * Lets a tutor propose a meeting for an order: a duration in minutes, up to three addresses and up
 * to three start times. These are posted as JSON to the confirm endpoint. addData shows extra
 * address and time rows and revoke hides them. A row's visibility decides whether its value is
 * checked and sent. showDatePicker records in selectedIndex which time slot is being edited and
 * opens a DateTimeDialog whose listener is given this activity; setSelectedTime writes a chosen
 * calendar into that slot. confirm validates the input, shows loadingDialog and passes the
 * response to ProvideTimeAddressCallback.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DateTimeDialog;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.core.ApiClient;

public class ProvideTimeAddressActivity extends BaseActivity {
    private EditText durationInput;
    private EditText address1Input;
    private View address2Layout;
    private View address3Layout;
    private View addAddressButton;
    private View date2Layout;
    private View date3Layout;
    private View addDateButton;
    private EditText address2Input;
    private EditText address3Input;
    private TextView date1View;
    private TextView date2View;
    private TextView date3View;

    /**
     * Slot 0–2 being edited; showDatePicker sets it before the dialog opens, and setSelectedTime
     * writes to it.
     */
    private int selectedIndex = 0;
    /**
     * Epoch milliseconds per time slot, where 0 means not picked, which confirm relies on. Hiding
     * a row does not clear its value.
     */
    private long[] selectedTimes = new long[3];

    /**
     * Created anew on each confirm, just before the request is sent.
     */
    Dialog loadingDialog;

    private MyApplication app;
    private String orderId;
    /**
     * Set in initData and used as the picker's starting time. confirm overwrites it with the
     * current time, so later pickers open at the time of the last confirm.
     */
    long currentTime;

    /**
     * Calendar.MONTH is zero-based, hence the + 1. Fields are not zero-padded, so 9:05 shows as
     * 9时5分. An index outside 0–2 changes nothing.
     */
    final void setSelectedTime(Calendar calendar) {
        switch (selectedIndex) {
            case 0:
                selectedTimes[0] = calendar.getTimeInMillis();
                date1View.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
            case 1:
                selectedTimes[1] = calendar.getTimeInMillis();
                date2View.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
            case 2:
                selectedTimes[2] = calendar.getTimeInMillis();
                date3View.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
        }
    }

    private void initViews() {
        address1Input = (EditText) findViewById(R.id.address1);
        address2Layout = findViewById(R.id.Layout_address2);
        address2Input = (EditText) findViewById(R.id.address2);
        address3Layout = findViewById(R.id.Layout_address3);
        address3Input = (EditText) findViewById(R.id.address3);
        addAddressButton = findViewById(R.id.add_address);
        date1View = (TextView) findViewById(R.id.date1);
        date2Layout = findViewById(R.id.Layout_date2);
        date2View = (TextView) findViewById(R.id.date2);
        date3Layout = findViewById(R.id.Layout_date3);
        date3View = (TextView) findViewById(R.id.date3);
        addDateButton = findViewById(R.id.add_date);
        durationInput = (EditText) findViewById(R.id.duration);
    }

    private void initData() {
        currentTime = Calendar.getInstance().getTimeInMillis();

        Intent intent = getIntent();
        // Read under "ORDER_ID", while the other meet screens read "orderID".
        orderId = intent.getStringExtra("ORDER_ID");

        app = (MyApplication) getApplication();
    }

    public void showDateTimePicker() {
        // The dialog opens at currentTime, not at any value already picked for the slot.
        DateTimeDialog dialog = new DateTimeDialog(this, currentTime);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDateTimeSetListener(new DateTimePickCallback(this));
        dialog.show();
    }

    /**
     * The first tap shows row 2. A later tap shows row 3 and hides the add button, which stops at
     * three rows.
     */
    public void addData(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                if (address2Layout.getVisibility() == View.GONE)
                    address2Layout.setVisibility(View.VISIBLE);
                else {
                    address3Layout.setVisibility(View.VISIBLE);
                    addAddressButton.setVisibility(View.GONE);
                }
                break;
            case R.id.add_date:
                if (date2Layout.getVisibility() == View.GONE)
                    date2Layout.setVisibility(View.VISIBLE);
                else {
                    date3Layout.setVisibility(View.VISIBLE);
                    addDateButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Checks run in order: duration, address 1, time 1 set, time 1 in the future, then times 2 and
     * 3. The first failure shows a dialog and returns before anything is sent.
     */
    public void confirm(View view) {
        String address1 = address1Input.getText().toString().trim();
        String address2 = address2Input.getText().toString().trim();
        String address3 = address3Input.getText().toString().trim();
        String durationText = durationInput.getText().toString().trim();

        if (durationText.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "时长", "必须填写一个时长").show();
            return;
        }

        if (address1.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "地址1必填", "必须填写一个地址").show();
            return;
        }

        if (selectedTimes[0] == 0) {
            DialogUtil.showSuggestDialog(this, "时间1必填", "必须填写一个时间").show();
            return;
        }

        // Now is read again, so a time picked some minutes earlier is compared against the current
        // moment.
        currentTime = System.currentTimeMillis();
        if (selectedTimes[0] <= currentTime) {
            DialogUtil.showSuggestDialog(this, "时间1超限", "不能预约现在之前的时间").show();
            return;
        }

        // A visible row with no picked time (0) passes and is simply left out of the request.
        if (date2Layout.getVisibility() == View.VISIBLE && selectedTimes[1] != 0 && selectedTimes[1] <= currentTime) {
            DialogUtil.showSuggestDialog(this, "时间2超限", "不能预约现在之前的时间").show();
            return;
        }
        if (date3Layout.getVisibility() == View.VISIBLE && selectedTimes[2] != 0 && selectedTimes[2] <= currentTime) {
            DialogUtil.showSuggestDialog(this, "时间3超限", "不能预约现在之前的时间").show();
            return;
        }

        // Minutes to milliseconds: 90 becomes 5,400,000. Text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        int duration = Integer.valueOf(durationText) * 60 * 1000;

        JSONObject params = new JSONObject();

        loadingDialog = ApiClient.createLoadingDialog(this);
        assert loadingDialog != null;
        loadingDialog.show();

        try {
            params.put("ORDER_ID", orderId);
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            // Times are sent as decimal strings of epoch milliseconds.
            params.put("TIME1", "" + selectedTimes[0]);
            params.put("ADDRESS1", address1);
            // DAYS carries the duration in milliseconds, as a string.
            params.put("DAYS", "" + duration);
            // Both TEACHER_USER_ID and SELF_USER_ID carry the signed-in user's USER_ID.
            params.put("TEACHER_USER_ID", app.getUserInfo().USER_ID);
            // Optional fields are added only for visible, non-empty rows, so text left in a hidden
            // row is not sent.
            if (address2Layout.getVisibility() == View.VISIBLE && !address2.isEmpty())
                params.put("ADDRESS2", address2);
            if (address3Layout.getVisibility() == View.VISIBLE && !address3.isEmpty())
                params.put("ADDRESS3", address3);
            if (date2Layout.getVisibility() == View.VISIBLE && selectedTimes[1] != 0)
                params.put("TIME2", "" + selectedTimes[1]);
            if (date3Layout.getVisibility() == View.VISIBLE && selectedTimes[2] != 0)
                params.put("TIME3", "" + selectedTimes[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProvideTimeAddressCallback callback = new ProvideTimeAddressCallback(this);
        apiClient.requestJson(getString(R.string.url_tutor_meet_applying_confirm), params, callback, pageName);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provide_time_address);

        initViews();

        initData();
    }

    /**
     * Hiding row 3 brings the add button back. Hiding row 2 leaves the button as it was. No
     * entered value is cleared.
     */
    public void revoke(View view) {
        switch (view.getId()) {
            case R.id.revoke_address2:
                address2Layout.setVisibility(View.GONE);
                break;
            case R.id.revoke_address3:
                address3Layout.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.VISIBLE);
                break;
            case R.id.revoke_date2:
                date2Layout.setVisibility(View.GONE);
                break;
            case R.id.revoke_date3:
                date3Layout.setVisibility(View.GONE);
                addDateButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An unknown id keeps the previous selectedIndex, and the picker still opens.
     */
    public void showDatePicker(View view) {
        switch (view.getId()) {
            case R.id.date1:
                selectedIndex = 0;
                break;
            case R.id.date2:
                selectedIndex = 1;
                break;
            case R.id.date3:
                selectedIndex = 2;
                break;
        }
        showDateTimePicker();
    }
}
