/*
 * Collects a training application for one tutor and posts it to the server as JSON. initData takes
 * the tutor from the launching intent and the user from the application object. The user fills in
 * text fields and up to three appointment times. showDatePicker records which time slot was tapped
 * and opens a DateTimeDialog, and updateDateText stores the chosen moment in selectedTimes and
 * shows it in that slot's text view. addData and revoke show and hide the second and third slots,
 * and submit checks every field in a fixed order before it sends the request with a
 * TrainingCallback.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Dialog;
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
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class TrainingActivity extends BaseActivity
{

    private TextView issueText;
    private TextView introText;
    private TextView addressText;
    private TextView date1Text;
    private View date2Layout;
    private TextView date2Text;
    private TextView date3Text;
    private View date3Layout;
    private View addMeetTimeView;
    private EditText durationEdit;

    /**
     * Slot (0 to 2) that the next chosen time is written to; showDatePicker sets it just before it
     * opens the dialog.
     */
    private int selectedDateIndex = 0;
    /**
     * Set in initData and set again at the start of each submit; it is also passed to every
     * DateTimeDialog.
     */
    long currentTime;
    private TutorEntity tutor;
    private UserInfoEntity userInfo;
    Dialog loadingDialog;
    /**
     * Epoch milliseconds per slot, in the order date1, date2, date3; 0 means no time has been
     * chosen for that slot.
     */
    private long[] selectedTimes = new long[3];

    /**
     * 选定时间
     */
    final void updateDateText(Calendar c)
    {
        // Any index outside 0 to 2 changes nothing. Calendar.MONTH counts from zero, so January
        // (0) is shown as 1, and minutes are not zero-padded, so 9:05 is shown as 9时5分.
        switch (selectedDateIndex)
        {
            case 0:
                selectedTimes[0] = c.getTimeInMillis();
                date1Text.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
                break;
            case 1:
                selectedTimes[1] = c.getTimeInMillis();
                date2Text.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
                break;
            case 2:
                selectedTimes[2] = c.getTimeInMillis();
                date3Text.setText(String.format(Locale.CHINA, "%d年%d月%d日%d时%d分",
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
                break;
        }
    }

    private void bindViews()
    {
        issueText = (TextView) findViewById(R.id.issue);
        introText = (TextView) findViewById(R.id.intro);
        addressText = (TextView) findViewById(R.id.address);
        date1Text = (TextView) findViewById(R.id.date1);
        date2Layout = findViewById(R.id.Layout_date2);
        date2Text = (TextView) findViewById(R.id.date2);
        date3Layout = findViewById(R.id.Layout_date3);
        date3Text = (TextView) findViewById(R.id.date3);
        addMeetTimeView = findViewById(R.id.add_meet_time);
        durationEdit = (EditText) findViewById(R.id.duration);
    }

    private void initData()
    {
        currentTime = Calendar.getInstance().getTimeInMillis();
        // Null if the launching intent has no "tutorEntity" extra; submit reads the user ID from
        // it.
        tutor = (TutorEntity) getIntent().getSerializableExtra("tutorEntity");
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        // Created once per activity; submit shows it and onDestroy dismisses it.
        loadingDialog = ApiClient.createLoadingDialog(this);
    }

    public void showDateTimeDialog()
    {
        DateTimeDialog dialog = new DateTimeDialog(this, currentTime);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDateTimeSetListener(new DateSetCallback(this));
        dialog.show();
    }

    public void addData(View view)
    {
        switch (view.getId())
        {
            case R.id.add_meet_time:
                // The first tap reveals slot 2, and the second tap reveals slot 3 and hides the
                // add button, because three slots is the maximum.
                if (date2Layout.getVisibility() == View.GONE)
                    date2Layout.setVisibility(View.VISIBLE);
                else
                {
                    date3Layout.setVisibility(View.VISIBLE);
                    addMeetTimeView.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void back(android.view.View view)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle inState)
    {
        super.onCreate(inState);
        setContentView(R.layout.activity_training);
        bindViews();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    public void revoke(View view)
    {
        switch (view.getId())
        {
            case R.id.revoke_date2:
                // Hiding a slot keeps its value in selectedTimes, but submit ignores it, because
                // both the time check and the TIME2 or TIME3 parameter require the layout to be
                // VISIBLE.
                date2Layout.setVisibility(View.GONE);
                break;
            case R.id.revoke_date3:
                date3Layout.setVisibility(View.GONE);
                // Once slot 3 is removed, the add button returns so that slot 3 can be shown
                // again.
                addMeetTimeView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showDatePicker(View view)
    {
        switch (view.getId())
        {
            case R.id.date1:
                selectedDateIndex = 0;
                break;
            case R.id.date2:
                selectedDateIndex = 1;
                break;
            case R.id.date3:
                selectedDateIndex = 2;
                break;
        }
        // The slot index must be set before the dialog opens, because the time that is picked
        // later goes to whichever slot is current.
        showDateTimeDialog();
    }

    /**
     * 提交
     */
    public void submit(android.view.View view)
    {
        String issue = issueText.getText().toString().trim();
        String intro = introText.getText().toString().trim();
        String durationStr = durationEdit.getText().toString().trim();

        String address = addressText.getText().toString().trim();
        currentTime = Calendar.getInstance().getTimeInMillis();
        // Each check runs only if all earlier ones passed, and the first failure shows one dialog
        // and sends nothing. Slot 1 is required; a visible slot 2 or 3 that is still 0 is allowed
        // and is simply not sent.
        if (selectedTimes[0] == 0)
        {
            DialogUtil.showSuggestDialog(this, "时间必填", "必须填写一个时间！").show();
        }
        else if (selectedTimes[0] <= System.currentTimeMillis())
        {
            // Slot 1 is compared with a fresh System.currentTimeMillis(), while slots 2 and 3 are
            // compared with currentTime taken a few lines earlier; both mean the time must be
            // strictly in the future.
            DialogUtil.showSuggestDialog(this, "时间1超限", "不能预约现在之前的时间").show();
        }
        else if (date2Layout.getVisibility() == View.VISIBLE && selectedTimes[1] != 0 && selectedTimes[1] <= currentTime)
        {
            DialogUtil.showSuggestDialog(this, "时间2超限", "不能预约现在之前的时间").show();
        }
        else if (date3Layout.getVisibility() == View.VISIBLE && selectedTimes[2] != 0 && selectedTimes[2] <= currentTime)
        {
            DialogUtil.showSuggestDialog(this, "时间3超限", "不能预约现在之前的时间").show();
        }
        else if (address.isEmpty())
        {
            DialogUtil.showSuggestDialog(this, "地址没填", "请填写地址").show();
        }
        else if (issue.length() < 30)
        {
            // Length counts trimmed characters, so 29 characters are refused and 30 are accepted;
            // the same limit applies to the introduction below.
            DialogUtil.showSuggestDialog(this, "", "问题的字数不够！！").show();
        }
        else if (intro.length() < 30)
        {
            DialogUtil.showSuggestDialog(this, "", "自己简介字数不够！！").show();
        }
        else if (durationStr.length() <= 0)
        {
            DialogUtil.showSuggestDialog(this, "", "最长天数必需要填写！").show();
        }
        else if (!durationStr.matches("\\d{1,9}") || Integer.parseInt(durationStr) <= 0)
        {
            // Input that is not a number of at most nine digits, such as "99999999999", is
            // refused here too, before Integer.parseInt could throw NumberFormatException.
            DialogUtil.showSuggestDialog(this, "", "天数不能为零！").show();
        }
        else
        {
            // From here on the request is always built and sent.
            loadingDialog.show();
            JSONObject params = new JSONObject();
            try
            {
                params.put("APPLY_TYPE", "TR");
                params.put("TEACHER_USER_ID", tutor.getUserID());
                params.put("SELF_USER_ID", userInfo.USER_ID);
                params.put("QUESTION", issue);
                params.put("SELF_INTRODUCTION", intro);
                params.put("ADDRESS", address);
                // The days value is sent exactly as typed, so "007" passes the check above,
                // because it parses to 7, and is sent as "007".
                params.put("MAXIMUM_DAYS", "" + durationStr);
                // Times go as decimal strings of epoch milliseconds, not as JSON numbers.
                params.put("TIME1", "" + selectedTimes[0]);
                // TIME2 and TIME3 appear only for visible slots that hold a time, so the payload
                // carries one to three TIME keys.
                if (date2Layout.getVisibility() == View.VISIBLE && selectedTimes[1] != 0)
                    params.put("TIME2", "" + selectedTimes[1]);
                if (date3Layout.getVisibility() == View.VISIBLE && selectedTimes[2] != 0)
                    params.put("TIME3", "" + selectedTimes[2]);
            }
            catch (JSONException e)
            {
                loadingDialog.dismiss();
                e.printStackTrace();
            }
            TrainingCallback callback = new TrainingCallback(this);
            // The request is tagged with this page's pageName.
            apiClient.requestJson(getString(R.string.url_tutor_apply), params, callback, pageName);
        }
    }
}
