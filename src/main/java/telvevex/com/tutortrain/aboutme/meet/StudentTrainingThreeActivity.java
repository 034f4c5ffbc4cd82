/*
 * Lets a student confirm and pay for a training order, with one address view, a start time and a
 * duration, priced per day. initData shows the order from the "ITEMSEntity" extra, and then
 * loadApplyInfo requests the application data through ApplyInfoCallback. payment shows a dialog
 * and submitConfirm posts the time and address. requestAlipay fetches payment data through
 * PayInfoCallback, and startWorker runs PayRunnable on its own thread. applyInfo is not assigned
 * in this class, yet submitConfirm and both choice methods read it, so it must be set before they
 * run.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import telvevex.com.tutortrain.dialog.DialogHelper;

/**
 * 签约成功订单处理界面
 *支付宝支付
 * 
 */
public class StudentTrainingThreeActivity extends BaseActivity {
    Dialog paymentDialog;
    GoingOnMeetingEntity.DATAEntity.ITEMSEntity orderItem;
    ApplyInfoEntity.DATAEntity applyInfo;
    MyApplication app;
    /**
     * These start out pointing at addressView and startTimeView, so the first choice click has a
     * view to deselect.
     */
    private View selectedAddressView;
    private View selectedTimeView;
    private TextView orderNoView;
    TextView payMoneyView;
    private TextView launchDateView;
    ImageView avatarView;
    TextView addressView;
    TextView durationView;
    TextView startTimeView;
    private TextView tutorNameView;
    private TextView tutorPriceView;
    private TextView cancelView;

	/**
	 * null until a choice method stores a value. submitConfirm then uses applyInfo.TIME and
	 * ADDRESS1.
	 */
	private String selectedTime = null;
	private String selectedAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_training_three);
        bindViews();
        initData();
    }

    private void bindViews() {
        orderNoView = (TextView) findViewById(R.id.orderNO);
        launchDateView = (TextView) findViewById(R.id.launchDate);

        avatarView = (ImageView) findViewById(R.id.tutor_avatar);//导师头像
        tutorNameView = (TextView) findViewById(R.id.tutor_name);//导师名字
        tutorPriceView = (TextView) findViewById(R.id.tutor_price);//导师单次价格
        cancelView = (TextView) findViewById(R.id.cancel);//取消邀约
        addressView = (TextView) findViewById(R.id.address);//签约地点
        startTimeView = (TextView) findViewById(R.id.startTime);
        durationView = (TextView) findViewById(R.id.duration);
        payMoneyView = (TextView) findViewById(R.id.payMoney);
    }

    /**
     * Created when the activity is constructed, before onCreate, and tied to this activity through
     * PayResultHandler.
     */
    Handler handler = new PayResultHandler(this);

    private void initData() {

        selectedAddressView= addressView;
        selectedTimeView = startTimeView;

        orderItem = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent()
                .getSerializableExtra("ITEMSEntity");
        /**
         * 初始化数据
         */
        tutorNameView.setText(String.format("%s", orderItem.TEACHER_REALNAME));
        // Training is priced per day, so the unit reads 元/天.
        tutorPriceView
                .setText(String.format("%s元/天", orderItem.ACTUAL_UNIT_PRICE));
        orderNoView.setText(String.format("订单编号:%s", orderItem.ORDER_ID));
        // Converts the seconds string to milliseconds before formatting, as in the meeting
        // screens.
        launchDateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.SIMPLIFIED_CHINESE).format(Double.valueOf(Double
                .valueOf(orderItem.ORDER_TIMESTAMP) * 1000)));
        app = (MyApplication) getApplication();
        cancelView.setOnClickListener(new CancelOrderClickListener (this));

        // 头像url
       apiClient.getImageLoader().get(
                apiClient.baseUrl+ orderItem.TEACHER_AVATAR_THUMBNAIL,
                new AvatarImageListener(this));
        // Runs last because it needs orderItem.ORDER_ID.
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ORDER_ID", orderItem.ORDER_ID);
       ApplyInfoCallback callback = new ApplyInfoCallback(this);
        apiClient.request(getString(R.string.url_applying_info), paramsMap,callback, pageName);
    }

    /**
     * A JSONException is only printed, and the request is still sent with the keys added so far.
     */
    final void requestAlipay() {
        JSONObject params = new JSONObject();
        try {
            params.put("ORDER_ID", orderItem.ORDER_ID);
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            params.put("TEACHER_USER_ID", orderItem.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayInfoCallback callback = new PayInfoCallback(this);
        apiClient.requestJson(getString(R.string.url_pay_alipay), params, callback,pageName);
    }

    
    /**
     * The default time comes from applyInfo.TIME and the address is sent under the key "ADDRESS".
     * Example: with no choice made, the body carries TIME = applyInfo.TIME and ADDRESS =
     * applyInfo.ADDRESS1, along with both user ids and the order id.
     */
    private void submitConfirm(){
        if(selectedTime==null){
            selectedTime = applyInfo.TIME;
        }
        if(selectedAddress==null){
            selectedAddress = applyInfo.ADDRESS1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            params.put("TEACHER_USER_ID", orderItem.TEACHER_USER_ID);
            params.put("ORDER_ID", orderItem.ORDER_ID);
            params.put("TIME", selectedTime);
            params.put("ADDRESS", selectedAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Prints the whole request body at error level under the tag "-----params".
        Log.e("-----params",params.toString());
        PaySubmitCallback callback = new PaySubmitCallback(this);
        apiClient.requestJson(getString(R.string.url_student_confirm), params,callback, pageName);
    }
    /**
     * result is passed as is to PayRunnable, and each call starts a new thread.
     */
    public void startWorker(String result) {
        /**
         * 支付的工作线程
         */
        PayRunnable runnable = new PayRunnable(this,result);
        new Thread(runnable).start();
    }
    //返回
    public void back(View v) {
        finish();
    }

    public void showProblem(View v) {
        Intent intent = new Intent(getApplicationContext(),ProblemAndIntroActivity.class);
        intent.putExtra("orderID", orderItem.ORDER_ID);
        startActivity(intent);
    }
    /**
     * 选择地址、时间、付款
     *
     * @param v
     */
    public void choiceAddress(View v) {
        // A click on any view other than the current one moves the highlight. Only ids address1 to
        // address3 change selectedAddress and any other keeps its old value, so with none of them
        // clicked the submit uses ADDRESS1.
        if (v.getId() != selectedAddressView.getId()) {
            selectedAddressView.setSelected(false);
            selectedAddressView = v;
            selectedAddressView.setSelected(true);
            switch (v.getId()) {
                case R.id.address1:
                    selectedAddress = applyInfo.ADDRESS1;
                    break;
                case R.id.address2:
                    selectedAddress = applyInfo.ADDRESS2;
                    break;
                case R.id.address3:
                    selectedAddress = applyInfo.ADDRESS3;
                    break;
            }
        }
    }

    public void choiceTime(View v) {
        // Follows the same pattern as choiceAddress. Only time1 to time3 store TIME1 to TIME3;
        // otherwise submitConfirm's TIME fallback applies.
        if (v.getId() != selectedTimeView.getId()) {
            selectedTimeView.setSelected(false);
            selectedTimeView = v;
            selectedTimeView.setSelected(true);
            switch (v.getId()) {
                case R.id.time1:
                    selectedTime= applyInfo.TIME1;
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

    /**
     * The dialog is shown before the submit request. When createPaymentDialog gives null, the
     * submit still goes out.
     */
    public void payment(View v) {
        paymentDialog= DialogHelper.createPaymentDialog(this);
        if(paymentDialog!=null)paymentDialog.show();
        submitConfirm();
    }

    /**
     * startTime is a milliseconds string whose fraction is dropped, so "1000.9" gives 1000 ms. The
     * result shows the date, hour and minute only.
     */
    final String formatTime(String startTime) {
        long time = (long) Double.parseDouble(startTime);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.SIMPLIFIED_CHINESE).format(time);
    }
}
