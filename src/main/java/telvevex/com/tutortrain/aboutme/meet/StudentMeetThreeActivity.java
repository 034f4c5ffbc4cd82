/*
 * Lets a student confirm a signed meeting order and pay for it. initData shows the order from the
 * "ITEMSEntity" extra, and then loadApplyInfo asks the server for the application info, which is
 * answered through MeetInfoCallback. choiceAddress and choiceTime move a highlight and record the
 * picked value from applyInfo, and payment shows a dialog before submitConfirm posts the choice.
 * requestAlipay fetches payment data through PayLinkCallback, and startWorker runs
 * MeetingPayRunnable with a result string on its own thread.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
public class StudentMeetThreeActivity extends BaseActivity {
    Dialog paymentDialog;
    GoingOnMeetingEntity.DATAEntity.ITEMSEntity orderItem;
    /**
     * Not assigned in this class, yet choiceAddress, choiceTime and submitConfirm all dereference
     * it, so it must be set before any of them runs.
     */
    ApplyInfoEntity.DATAEntity applyInfo;
    MyApplication app;
    /**
     * These hold the views of the current address and time choice. initData points them at
     * address1 and time1, so the first click always has a view to compare with and deselect.
     */
    private View selectedAddressView;
    private View selectedTimeView;
    private TextView orderNoView;
    private TextView payMoneyView;
    private TextView launchDateView;
    TextView address2View;
    TextView address3View;
    TextView time3View;
    ImageView avatarView;
    TextView address1View;
    TextView time2View;
    private TextView tutorNameView;
    private TextView tutorPriceView;
    private TextView cancelView;
	TextView time1View;
	/**
	 * null means the student never picked a different option, and submitConfirm then falls back to
	 * TIME1 and ADDRESS1.
	 */
	private String selectedTime = null;
	private String selectedAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_meet_three);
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
        address1View = (TextView) findViewById(R.id.address1);//签约地点
        address2View = (TextView) findViewById(R.id.address2);
        address3View = (TextView) findViewById(R.id.address3);
        time1View = (TextView) findViewById(R.id.time1);//签约时间
        time2View = (TextView) findViewById(R.id.time2);
        time3View = (TextView) findViewById(R.id.time3);
        payMoneyView = (TextView) findViewById(R.id.payMoney);
    }

    /**
     * Created when the activity is constructed, before onCreate, and tied to this activity through
     * PaymentHandler.
     */
    Handler handler = new PaymentHandler(this);

    private void initData() {

        selectedAddressView= address1View;
        selectedTimeView = time1View;

        orderItem = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent()
                .getSerializableExtra("ITEMSEntity");
        /**
         * 初始化数据
         */
        tutorNameView.setText(String.format("%s", orderItem.TEACHER_REALNAME));
        tutorPriceView
                .setText(String.format("%s元/次", orderItem.ACTUAL_UNIT_PRICE));
        orderNoView.setText(String.format("订单编号:%s", orderItem.ORDER_ID));
        // The amount due is the single unit price, the same value as the price line above.
        payMoneyView.setText(String.format("需付款%s元", orderItem.ACTUAL_UNIT_PRICE));
        // Converts seconds to milliseconds before formatting, as on the other order screens.
        launchDateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.SIMPLIFIED_CHINESE).format(Double.valueOf(Double
                .valueOf(orderItem.ORDER_TIMESTAMP) * 1000)));
        app = (MyApplication) getApplication();
        cancelView.setOnClickListener(new CancelMeetClickListener(this));

        // 头像url
        apiClient.getImageLoader().get(
                apiClient.baseUrl + orderItem.TEACHER_AVATAR_THUMBNAIL,
                new StudentMeetThreeAvatarListener(this));
        // Runs last because it needs orderItem.ORDER_ID, which is read a few lines earlier.
        loadApplyInfo();
    }

    /**
     * ORDER_ID is sent as a string map, and the reply goes to MeetInfoCallback with this activity.
     */
    private void loadApplyInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ORDER_ID", orderItem.ORDER_ID);
        MeetInfoCallback callback = new MeetInfoCallback(this);
        apiClient.request(getString(R.string.url_applying_info), paramsMap,
                callback, pageName);
    }

    /**
     * A JSONException is only printed, and the request still goes out with whatever keys were
     * added before it.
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
        PayLinkCallback callback = new PayLinkCallback(this);
        apiClient.requestJson(getString(R.string.url_pay_alipay), params, callback,pageName);
    }

    
    /**
     * Example: the student taps time2 but no address, so TIME is applyInfo.TIME2 and ADDRESS1 is
     * applyInfo.ADDRESS1. The chosen address is sent under the key "ADDRESS1".
     */
    private void submitConfirm(){
        if(selectedTime==null){
            selectedTime = applyInfo.TIME1;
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
            params.put("ADDRESS1", selectedAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MeetRequestCallback callback = new MeetRequestCallback(this);
        apiClient.requestJson(getString(R.string.url_student_confirm), params,callback, pageName);
    }
    /**
     * result is passed as is to MeetingPayRunnable, and each call starts a new thread.
     */
    public void startWorker(String result) {
        /**
         * 支付的工作线程
         */
        MeetingPayRunnable runnable = new MeetingPayRunnable(this,result);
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
        // Tapping the current choice does nothing. Because address1 starts as the current view,
        // tapping it first leaves selectedAddress null, and submitConfirm's fallback then gives
        // the same ADDRESS1. Tapping address3 instead deselects address1, selects address3 and
        // stores ADDRESS3. Any other id moves the highlight but keeps the old value.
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
        // Follows the same rules as choiceAddress, mapping time1 to time3 onto TIME1 to TIME3.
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
     * startTime is a milliseconds string, parsed as a double and truncated, so "1000.9" becomes
     * 1000. quantity is added in milliseconds, and the compound assignment casts back to long;
     * with 5400000, the end is 90 minutes later. Only the end's hour and minute follow " ~ ", so a
     * range that crosses midnight shows no second date.
     */
    final String formatTimeRange(String startTime, double quantity) {
        long time = (long) Double.parseDouble(startTime);
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.SIMPLIFIED_CHINESE).format(time);
        time += quantity;
        String end = new SimpleDateFormat(" ~ HH:mm",
                Locale.SIMPLIFIED_CHINESE).format(time);
        return start + end;
    }
}
