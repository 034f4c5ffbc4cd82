/*
 * Collects a new course's name, price, address, introduction and start and end times, checks them
 * and posts them as JSON to the course-add URL. onCreate finds the input views and records the
 * current time once; that time serves both as the earliest allowed course time and as the date
 * dialog's initial value. Tapping a time field sets pickerTarget and opens the date-time dialog,
 * and updateTimeText stores a picked Calendar into the field pickerTarget names. submitCourse runs
 * its checks in order, toasts the first that fails and sends nothing; if all pass,
 * AddCourseResponseCallback receives the server reply.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DateTimeDialog;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class AddCourseActivity extends BaseActivity {
    /** A plain decimal number, the only price text that Double.parseDouble is given. */
    static final String PRICE_PATTERN = "\\d+\\.?\\d*|\\.\\d+";
    private EditText courseNameInput, coursePriceInput, courseAddressInput, introInput;
    private TextView startTimeView, endTimeView;
    private MyApplication app;
    /**
     * startTime and endTime stay 0 until picked, and 0 is always earlier than currentTime, so
     * submitting without picking both fails the time check.
     */
    private long startTime, endTime, currentTime;


    private void initViews() {
        courseNameInput = (EditText) findViewById(R.id.course_name);
        coursePriceInput = (EditText) findViewById(R.id.course_price);
        courseAddressInput = (EditText) findViewById(R.id.course_address);
        startTimeView = (TextView) findViewById(R.id.course_startTime);
        endTimeView = (TextView) findViewById(R.id.course_endTime);
        introInput = (EditText) findViewById(R.id.course_intro);
    }

    // 0: picking the start time, 1: picking the end time
    private int pickerTarget = 0;

    /**
     * Calendar.MONTH counts from 0, hence the +1: a MONTH of 0 shows as 1月. A pickerTarget value
     * other than 0 or 1 leaves both times unchanged.
     */
    final void updateTimeText(Calendar calendar) {
        switch (pickerTarget) {
            case 0:
                startTime = calendar.getTimeInMillis();
                startTimeView.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                break;
            case 1:
                endTime = calendar.getTimeInMillis();
                endTimeView.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                break;
        }
    }

    private void initApp() {
        app = (MyApplication) getApplication();
        // Captured only once, so a page left open for a long time keeps the earlier lower bound.
        currentTime = System.currentTimeMillis();
    }

    /**
     * All text is trimmed first, so input made only of spaces counts as empty.
     */
    private void submitCourse() {
        String name = courseNameInput.getText().toString().trim();
        String price = coursePriceInput.getText().toString().trim();
        String address = courseAddressInput.getText().toString().trim();
        String intro = introInput.getText().toString().trim();
        if (name.isEmpty()) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程名称必填！");
        } else if (price.isEmpty()) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程价格必填！");
        } else if (address.isEmpty()) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程地址必填！");
        } else if (intro.length() < 100) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程简介大于100必填！");
        } else if (currentTime > startTime || currentTime > endTime) {

            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程开始结束时间不能在今天之前！");
        } else if (startTime >= endTime) {

            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程开始时间在课程束时间之后了！");
        } else if (!price.matches(PRICE_PATTERN) || Double.parseDouble(price) < 0.01) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程价格最少0.01元");
        } else if (startTime >= endTime) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程开始时间在课程束时间之后了！");
        } else if (startTime >= endTime) {
            new ToastUtil().showToast(this, Toast.LENGTH_SHORT, "课程开始时间在课程束时间之后了！");
        } else {
            // Price goes out as the trimmed text as typed, not as the parsed number.
            JSONObject params = new JSONObject();
            try {
                params.put("USER_ID", app.getUserInfo().USER_ID);
                params.put("NAME", name);
                params.put("INTRODUCTION", intro);
                params.put("PRICE", price);
                params.put("ADDRESS", address);
                // Times are sent in the same "yyyy-MM-dd HH:mm:ss" pattern that MyCourseAdapter
                // parses back.
                params.put("START_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(startTime));
                params.put("END_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(endTime));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // apiClient and pageName are inherited from BaseActivity.
            apiClient.requestJson(getString(R.string.url_course_add), params, new AddCourseResponseCallback(this), pageName);
        }
    }

    private void showDateDialog() {
        // The dialog opens at the page's creation time and is pinned to the bottom of the window.
        DateTimeDialog dialog = new DateTimeDialog(this, currentTime);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDateTimeSetListener(new AddCourseDatePickCallback(this));
        dialog.show();
    }


    public void back(View v) {
        finish();
    }

    public void confirm(View v) {
        submitCourse();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        initViews();
        initApp();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showDatePicker(View view) {
        // Any other view id keeps the previous pickerTarget, so the dialog would fill whichever
        // field was chosen last (start by default).
        switch (view.getId()) {
            case R.id.course_startTime:
                pickerTarget = 0;
                break;
            case R.id.course_endTime:
                pickerTarget = 1;
                break;
            default:
                break;
        }
        showDateDialog();
    }

}
