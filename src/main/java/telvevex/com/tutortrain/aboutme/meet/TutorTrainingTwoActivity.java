/*
 * Lets a tutor accept a training order. bindItem fills the header from the "ITEMSEntity" extra,
 * wires the cancel and avatar listeners and requests the applying info by ORDER_ID. The tutor then
 * picks one of three offered times and enters a day count and an address. accept checks these
 * against applyInfo before posting the confirmation while a loading dialog is shown. applyInfo is
 * the shared state: both choiceTime and accept do nothing until it is non-null.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.core.ApiClient;

public class TutorTrainingTwoActivity extends BaseActivity {

    private TextView orderNoText;
    private TextView dateText;
    private TextView nameText;
    private TextView priceText;
    private TextView cancelText;
    TextView problemText;
    ImageView avatarView;
    TextView time1Text;
    TextView time2Text;
    TextView time3Text;
    TextView daysText;
    TextView titleDayText;
    TextView addressText;
    TextView introduceText;
    GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;
    /**
     * Null until assigned from outside this class. It holds the offered times TIME1 to TIME3 and
     * MAXIMUM_DAYS, which choiceTime and accept read.
     */
    ApplyInfoEntity.DATAEntity applyInfo;
    /**
     * Created and shown by accept just before the confirmation request; this class does not
     * dismiss it itself.
     */
    Dialog loadingDialog;
    MyApplication app;

    /**
     * 将指定时间转换成日期字符串
     *
     * @param timestamp 指定时间的时间戳
     * @return 以yyyy-MM-dd HH:mm格式表示的日期字符串
     */

    final String formatTime(String timestamp) {
        // The value is taken directly as milliseconds with the fraction dropped, so "90000.7"
        // becomes 90000 ms. A non-numeric string throws NumberFormatException.
        long time = (long) Double.parseDouble(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE).format(time);
    }

    private void bindItem() {
        // Must be non-null before any choiceTime call, since choiceTime compares against its id.
        selectedView = time1Text;
        item = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent().getSerializableExtra("ITEMSEntity");
        nameText.setText(item.APPLICANT_NICKNAME);
        priceText.setText(String.format("%s元/次", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
        orderNoText.setText(String.format("订单编号:%s", item.ORDER_ID));
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                Double.valueOf(Double.valueOf(item.ORDER_TIMESTAMP) * 1000)));
        app = (MyApplication) getApplication();
        //设置取消按钮监听器
        cancelText.setOnClickListener(new TutorTrainingCancelClickListener(this));
        //设置图片请求
        apiClient.getImageLoader().get(
                apiClient.baseUrl + item.APPLICANT_AVATAR_THUMBNAIL,
                new TutorTrainingAvatarListener(this)
        );
        //请求申请内训的用户信息
        requestApplyingInfo();
    }

    private void bindViews() {
        orderNoText = (TextView) findViewById(R.id.orderNO);
        dateText = (TextView) findViewById(R.id.launchDate);
        avatarView = (ImageView) findViewById(R.id.tutor_avatar);
        nameText = (TextView) findViewById(R.id.proposer_name);
        priceText = (TextView) findViewById(R.id.tutor_price);
        cancelText = (TextView) findViewById(R.id.cancel);
        problemText = (TextView) findViewById(R.id.problem);
        introduceText = (TextView) findViewById(R.id.introduce);
        time1Text = (TextView) findViewById(R.id.time1);
        time2Text = (TextView) findViewById(R.id.time2);
        time3Text = (TextView) findViewById(R.id.time3);
        addressText = (TextView) findViewById(R.id.address);
        daysText = (TextView) findViewById(R.id.day);
        titleDayText = (TextView) findViewById(R.id.title_day);
    }

    //请求内训申请者的信息
    private void requestApplyingInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ORDER_ID", item.ORDER_ID);
        TrainingApplyInfoCallback callback = new TrainingApplyInfoCallback(this);
        apiClient.request(getString(R.string.url_applying_info), params, callback, pageName);
    }

    /**
     * Null until a slot is tapped. accept then falls back to TIME1, so the default matches the
     * initial time1 view.
     */
    private String selectedTime = null;

    public void accept(View view) {
        // Until the info request has filled applyInfo there is nothing to accept.
        if (applyInfo == null) return;
        if (selectedTime == null) selectedTime = applyInfo.TIME1;
        // The trimmed text must be a plain integer: " 3 " gives 3, while "3.5" or "abc" makes
        // parseInt throw NumberFormatException.
        String days = daysText.getText().toString().trim();
        if (days.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "时长", "必须填写一个时长").show();
            return;
        }
        int daysNumber = Integer.parseInt(days);
        // Accepted range is 1..MAXIMUM_DAYS inclusive. With MAXIMUM_DAYS "5", "5" passes and "6"
        // and "0" are rejected.
        if (daysNumber > Integer.parseInt(applyInfo.MAXIMUM_DAYS)) {
            DialogUtil.showSuggestDialog(this, "时长", "时长不能大于申请提供的最大时长").show();
            return;
        } else if (daysNumber <= 0) {
            DialogUtil.showSuggestDialog(this, "时长", "时长不能为零").show();
            return;
        }

        // The address is checked only after the day count passes both bounds. An empty address
        // shows a dialog and sends nothing.
        String address = addressText.getText().toString().trim();
        if (address.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "地址", "必须填写一个地址").show();
        } else {
            JSONObject params = new JSONObject();
            // The dialog is shown before the body is built, so it stays visible for the whole
            // request.
            loadingDialog = ApiClient.createLoadingDialog(this);
            assert loadingDialog != null;
            loadingDialog.show();
            try {
                params.put("ORDER_ID", item.ORDER_ID);
                params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
                // TIME and TIME1 both carry the chosen slot, and DAYS is the trimmed string rather
                // than the parsed number.
                params.put("TIME", selectedTime);
                params.put("TIME1", selectedTime);
                params.put("ADDRESS1", address);
                params.put("DAYS", "" + days);
                params.put("TEACHER_USER_ID", item.TEACHER_USER_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //设置回调函数
            TutorTrainingAcceptCallback callback = new TutorTrainingAcceptCallback(this);
            apiClient.requestJson(getString(R.string.url_tutor_meet_applying_confirm), params, callback, pageName);
        }
    }

    public void back(View view) {
        finish();
    }

    private View selectedView;

    public void choiceTime(View view) {
        // Tapping the current slot, or any slot before applyInfo is set, does nothing.
        if (applyInfo != null && view.getId() != selectedView.getId()) {
            // Deselects the previous view before selecting the tapped one, so the selection moves
            // rather than accumulates.
            selectedView.setSelected(false);
            selectedView = view;
            selectedView.setSelected(true);
            // A view id outside time1 to time3 still moves the selection but leaves selectedTime
            // unchanged.
            switch (view.getId()) {
                case R.id.time1:
                    selectedTime = applyInfo.TIME1;
                    break;
                case R.id.time2:
                    selectedTime = applyInfo.TIME2;
                    break;
                case R.id.time3:
                    selectedTime = applyInfo.TIME3;
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_tutor_two);

        // bindViews must come before bindItem, which sets selectedView to time1Text and writes
        // into the other views.
        bindViews();
        bindItem();
    }
}
