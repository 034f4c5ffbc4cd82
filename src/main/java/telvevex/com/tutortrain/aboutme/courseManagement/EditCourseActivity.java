/*
 * Edits one existing course passed in through the "courseInfo" intent extra. onCreate binds the
 * views, then loadCourse fills them from the course and captures the current time. New start and
 * end times come from a DateTimeDialog whose callback returns into setPickedTime, with pickTarget
 * deciding which time is set. editCourse validates the inputs and posts them as JSON, while pause,
 * reopen and delete send form requests carrying the user and course IDs. statusView, stopView and
 * courseOpen are package-visible so response callbacks can update the open or stopped state.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DateTimeDialog;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class EditCourseActivity extends BaseActivity {

    private MyApplication app;
    /**
     * Time when the page loaded. The date dialog opens at it and editCourse rejects times before
     * it, so this lower bound does not move while the page stays open.
     */
    private long nowMillis;
    // 0 = picking the start time, 1 = picking the end time
    private int pickTarget = 0;
    /**
     * Epoch milliseconds of the chosen times; loadCourse fills them from the server strings and
     * each pick overwrites one. If parsing fails they stay 0, which editCourse rejects as earlier
     * than nowMillis until both are picked.
     */
    private long endMillis = 0;
    private long startMillis = 0;

    private EditText nameInput;
    private EditText introduceInput;
    private EditText priceInput;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView peopleNumberView;
    private EditText addressInput;

    /**
     * The course being edited, read once from the intent; its COURSE_ID identifies it in every
     * request.
     */
    private CourseManageEntity.DATAEntity.COURSESEntity course;
    TextView statusView;
    TextView stopView;

    /**
     * True while the course is open. It decides whether the stop button asks to pause or reopens
     * directly, and the reopen callback sets it back to true.
     */
    boolean courseOpen = true;

    private void initViews() {
        nameInput = findViewById(R.id.course_name);
        priceInput = findViewById(R.id.price);
        addressInput = findViewById(R.id.address);
        startTimeView = findViewById(R.id.startTime);
        endTimeView = findViewById(R.id.endTime);
        introduceInput = findViewById(R.id.introduce);
        statusView = findViewById(R.id.status);
        peopleNumberView = findViewById(R.id.people_number);
        stopView = findViewById(R.id.stop);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so a minute of 5
     * shows as 5分 rather than 05分, unlike the padded pattern in loadCourse. A pickTarget other
     * than 0 or 1 changes nothing.
     */
    final void setPickedTime(Calendar calendar) {
        switch (pickTarget) {
            case 0:
                startMillis = calendar.getTimeInMillis();
                startTimeView.setText(String.format(Locale.CHINA,
                    "%d年%d月%d日%d时%d分",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
            case 1:
                endMillis = calendar.getTimeInMillis();
                endTimeView.setText(String.format(Locale.CHINA,
                        "%d年%d月%d日%d时%d分",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
        }
    }

    private void loadCourse() {
        app = (MyApplication) getApplication();
        nowMillis = System.currentTimeMillis();
        course = (CourseManageEntity.DATAEntity.COURSESEntity) getIntent().getSerializableExtra("courseInfo");
        // Only "ON" and "OF" are handled; any other status leaves the layout's texts and
        // courseOpen at true.
        switch (course.STATUS) {
            case "ON":
                statusView.setText("开课中");
                break;
            case "OF":
                statusView.setText("停课");
                stopView.setText("开 课");
                courseOpen = false;
                break;
        }
        peopleNumberView.setText(course.ORDERED_NUM);
        nameInput.setText(course.NAME);
        // Shown with two decimals, so a stored price of "12.5" appears as 12.50.
        priceInput.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", Double.valueOf(course.PRICE)));
        addressInput.setText(course.ADDRESS);
        // A parse failure is logged and shows the server's text, and that time keeps its previous
        // value.
        try {
            startMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.SIMPLIFIED_CHINESE).parse(course.START_TIME).getTime();
            // startMillis is assigned before END_TIME is parsed, so if only the end time fails,
            // startMillis already holds the new value while both views show the raw strings.
            endMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.SIMPLIFIED_CHINESE).parse(course.END_TIME).getTime();
            startTimeView.setText(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分",
                    Locale.SIMPLIFIED_CHINESE).format(startMillis));
            endTimeView.setText(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分",
                    Locale.SIMPLIFIED_CHINESE).format(endMillis));
        } catch (ParseException e) {
            e.printStackTrace();
            startTimeView.setText(course.START_TIME);
            endTimeView.setText(course.END_TIME);
        }
        introduceInput.setText(course.INTRODUCTION);
    }

    private void showDateDialog() {
        DateTimeDialog dialog = new DateTimeDialog(this, nowMillis);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDateTimeSetListener(new EditCourseDatePickCallback(this));
        dialog.show();
    }

    /**
     * The three course requests here send the same USER_ID and COURSE_ID form fields and differ
     * only in URL and response callback.
     */
    private void requestStartCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", app.getUserInfo().USER_ID);
        map.put("COURSE_ID", course.COURSE_ID);
        EditCourseEnableResponseCallback callback =
            new EditCourseEnableResponseCallback(this);
        apiClient.request(getString(R.string.url_course_on),
                map, callback, pageName);
    }

    /**
     * Called by StopCourseConfirmListener once the pause dialog is confirmed.
     */
    final void requestStopCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", app.getUserInfo().USER_ID);
        map.put("COURSE_ID", course.COURSE_ID);
        StopCourseCallback callback = new StopCourseCallback(this);
        apiClient.request(getString(R.string.url_course_off),
                map, callback, pageName);
    }

    final void requestDeleteCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("USER_ID", app.getUserInfo().USER_ID);
        map.put("COURSE_ID", course.COURSE_ID);
        DeleteCourseCallback callback = new DeleteCourseCallback(this);
        apiClient.request(getString(R.string.url_course_delete),
                map, callback, pageName);
    }

    public void back(View v) {
        finish();
    }

    /**
     * Only shows a confirm dialog; the delete itself is left to DeleteCourseConfirmCallback.
     */
    public void deleteCourse(View v) {
        DialogUtil.showChooseDialog(this, "删除课程", "删除课程后所有学员不能再次购买课程",
                    new DeleteCourseConfirmCallback(this)).show();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. Name, price and
     * address must be non-empty after trimming, and the introduction needs at least 100
     * characters.
     */
    public void editCourse(View view) {
        String name = nameInput.getText().toString().trim();
        String price = priceInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String intro = introduceInput.getText().toString().trim();
        if (name.isEmpty()) {
            new ToastUtil().showToast(this, 0, "课程名称必填！");
            return;
        }
        if (price.isEmpty()) {
            new ToastUtil().showToast(this, 0, "课程价格必填！");
            return;
        }
        if (address.isEmpty()) {
            new ToastUtil().showToast(this, 0, "课程地址必填！");
            return;
        }
        if (intro.length() < 100) {
            new ToastUtil().showToast(this, 0, "课程简介大于100必填！");
            return;
        }
        // Runs after the empty check, and parseDouble only sees a plain decimal number.
        if (!price.matches(AddCourseActivity.PRICE_PATTERN) || Double.parseDouble(price) < 0.01) {
            new ToastUtil().showToast(this, 0, "课程价格最小0.01元");
            return;
        }
        // Both times must be no earlier than nowMillis, which is the load time, not the time of
        // submission.
        if (nowMillis > startMillis || nowMillis > endMillis) {
            new ToastUtil().showToast(this, 0, "课程开始结束时间不能在今天之前！");
            return;
        }
        // Equal times are rejected too, so a start and end both at 10:00 fail here.
        if (startMillis >= endMillis) {
            new ToastUtil().showToast(this, 0, "课程开始时间在课程束时间之后了！");
            return;
        }
        // The server receives the times in the same yyyy-MM-dd HH:mm:ss form that loadCourse
        // parses.
        String startTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.SIMPLIFIED_CHINESE).format(startMillis);
        String endTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.SIMPLIFIED_CHINESE).format(endMillis);
        JSONObject params = new JSONObject();
        try {
            params.put("USER_ID", app.getUserInfo().USER_ID);
            params.put("COURSE_ID", course.COURSE_ID);
            params.put("NAME", name);
            params.put("DESCRIPTION", intro);
            params.put("PRICE", price);
            params.put("ADDRESS", address);
            params.put("START_DATE", startTime);
            params.put("END_DATE", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EditCourseSuccessCallback callback = new EditCourseSuccessCallback(this);
        // Unlike the other requests here, the edit is sent as a JSON body.
        apiClient.requestJson(getString(R.string.url_course_edit), params, callback, pageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_course);
        initViews();
        loadCourse();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Records which field was tapped before opening the dialog, so setPickedTime knows where the
     * chosen time goes. A view with another id keeps the previous target.
     */
    public void showDatePicker(View view) {
        switch (view.getId()) {
            case R.id.startTime:
                pickTarget = 0;
                break;
            case R.id.endTime:
                pickTarget = 1;
                break;
        }
        showDateDialog();
    }

    /**
     * Pausing needs confirmation through StopCourseConfirmListener, while a stopped course is
     * reopened at once.
     */
    public void stopCourse(View view) {
        if (courseOpen) {
            DialogUtil.showChooseDialog(this, "暂停课程",
                    "暂停课程后所有学员不能再次购买课程",
                    new StopCourseConfirmListener(this)
            ).show();
        } else {
            requestStartCourse();
        }
    }
}
