/*
 * Shows one tutor offering in one of three modes, picked by the "type" extra: 0 invites the tutor,
 * 1 books in-company training, and 2 enrols in a public course. onCreate fills the views from
 * intent extras. nextStep handles the action button. In modes 0 and 1 it opens a form activity and
 * finishes with RESULT_OK once that form returns OK. In mode 2 the first press reveals the payment
 * panel and sets isPaying, and the second press sends the course application. Back presses close
 * the payment panel before leaving the screen.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class DetailActivity extends BaseActivity {
    /**
     * Read from the "entity" extra, but passed on to the form activities under the "tutorEntity"
     * key.
     */
    private TutorEntity tutorEntity;
    /**
     * 0, 1 or 2. It falls back to 2 when the extra is missing, and any other value leaves
     * nextStep's switch with nothing to do.
     */
    private int type;
    /**
     * Created anew on each paying press of nextStep and shown only when creation returned
     * non-null.
     */
    Dialog loadingDialog;
    private TextView score, duration, money, titleView, tutorName, attributeOne, attributeTwo,
            nextStepView, info, moneyInfo, courseDate, courseAddress;
    private View layoutCourse1, layoutCourse2, layoutScore;
    private TextView payMoney;//需要付的钱

    private View layoutPay;//支付钱币的布局

    private TextView scoreUnit;//分数评分单位

    /**
     * True only while the payment panel is visible; nextStep and onBackPressed both branch on it.
     */
    private boolean isPaying = false;//是支付中？
    Handler handler = new PayResultHandler(this);

    private UserInfoEntity userInfo;
    private MyApplication application;

    /**
     * Set only for type 2 in onCreate. isPaying becomes true only in nextStep's case 2, so
     * applyCourse and that case both run with this already loaded.
     */
    private TutorDetailEntity.DATAEntity.COURESEEntity courseEntity;

    private void initViews(){
        titleView = (TextView) findViewById(R.id.title);
        tutorName = (TextView) findViewById(R.id.tutor_name);
        attributeOne = (TextView) findViewById(R.id.attribute_one);
        attributeTwo = (TextView) findViewById(R.id.attribute_two);
        money = (TextView) findViewById(R.id.money);
        duration = (TextView) findViewById(R.id.duration);
        moneyInfo = (TextView) findViewById(R.id.money_info);
        score = (TextView) findViewById(R.id.score);
        courseDate = (TextView) findViewById(R.id.course_date);
        courseAddress = (TextView) findViewById(R.id.course_address);
        info = (TextView) findViewById(R.id.info);
        nextStepView = (TextView) findViewById(R.id.next_step);
        layoutCourse1 = findViewById(R.id.Layout_course1);
        layoutCourse2 = findViewById(R.id.Layout_course2);
        layoutPay = findViewById(R.id.layout_pay);

        payMoney = (TextView) findViewById(R.id.payMoney);

        layoutScore = findViewById(R.id.layout_score);

        scoreUnit = (TextView) findViewById(R.id.score_unit);
    }

    /**
     * 报名培训课程
     */
    private void applyCourse(){
        JSONObject obj = new JSONObject();

        try {
            // Sends the course ID with the current user's ID; the reply is handled by
            // OrderCallback, which holds this activity.
            obj.put("COURSE_ID", courseEntity.COURSE_ID);
            obj.put("USER_ID", userInfo.USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OrderCallback callback = new OrderCallback(this);
        apiClient.requestJson(getString(R.string.url_course_apply), obj, callback, pageName);
    }

    /**
     * Package-visible entry point that posts an order ID and the user ID to the Alipay URL, with
     * LinkCallback receiving the reply.
     */
    final void submitAlipayOrder(String orderId){
        JSONObject obj = new JSONObject();

        try {
            obj.put("ORDER_ID", orderId);
            obj.put("USER_ID", userInfo.USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinkCallback callback = new LinkCallback(this);
        apiClient.requestJson(getString(R.string.url_course_alipay), obj, callback, pageName);
    }

    /**
     * Goes through onBackPressed rather than finish, so the on-screen back button also closes an
     * open payment panel first.
     */
    public void back(View v){
        onBackPressed();
    }

    public void nextStep(View v){
        // The own-offer check comes first and is skipped when USER_ID is null, so it never throws.
        // The login check then treats both null and an empty string as logged out.
        if (userInfo.USER_ID != null && userInfo.USER_ID.equals(tutorEntity.getUserID()))
            new ToastUtil().showToast(this, 0, "请不要够买自己的东西！");
        else if (userInfo.USER_ID == null || userInfo.USER_ID.equals(""))//判断用户是否登录
            goToLogin();
        else if (isPaying){
            // Only reached in mode 2 after the panel is open, so this second press submits the
            // application.
            loadingDialog = ApiClient.createLoadingDialog(this);
            if (loadingDialog != null) loadingDialog.show();
            applyCourse();//报名课程
        } else {
            switch (type){
                case 0://邀约导师
                    Intent inviIntent = new Intent(getApplication(), InviteTutorActivity.class);
                    inviIntent.putExtra("tutorEntity", tutorEntity);
                    // Request codes 1001 and 1003 must match onActivityResult, which finishes this
                    // screen with RESULT_OK when either form succeeds.
                    startActivityForResult(inviIntent, 1001);
                    break;
                case 1://企业内训
                    Intent trainIntent = new Intent(getApplication(), TrainingActivity.class);
                    trainIntent.putExtra("tutorEntity", tutorEntity);
                    startActivityForResult(trainIntent, 1003);
                    break;
                case 2://公开课
                    layoutPay.setVisibility(View.VISIBLE);//显示支付框
                    info.setVisibility(View.GONE);
                    // Shows the price as Double.toString, so a price of 100 reads "需付款100.0元",
                    // unlike the two-decimal amount set in onCreate.
                    payMoney.setText(String.format("需付款%s元", Double.valueOf(courseEntity.PRICE)));
                    nextStepView.setText("立即支付");
                    isPaying = true;
                    break;
            }
        }
    }

    /**
     * 去登陆界面
     */
    private void goToLogin(){
        // Code 1002 makes onActivityResult reload the cached user info. The user must then press
        // the button again to continue.
        startActivityForResult(new Intent(getApplication(), LoginActivity.class), 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: //邀约导师
                case 1003://企业内训
                    // Only the OK result is forwarded to this screen's caller; the returned Intent
                    // data is dropped.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1002: //登陆，获取应用缓存的用户信息
                    application = (MyApplication) getApplication();
                    // Refreshes userInfo so the login check in nextStep passes on the next press.
                    userInfo = application.getUserInfo();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *  启动支付宝支付
     * @param order 支付宝订单
     */
    public void startAlipayPayment(String order){
        // PayRunnable gets this activity and the order string, and runs on a new background
        // thread, keeping the payment call off the UI thread. No reference to the thread is kept.
        final Runnable payRunnable = new PayRunnable(this, order);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onBackPressed() {
        // Restores the state onCreate set for mode 2: the panel is hidden, the description is
        // shown again and the button text is reset.
        if (isPaying){//回到填写订单界面
            isPaying = false;
            layoutPay.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
            nextStepView.setText("立即报名");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        application = (MyApplication) getApplication();
        initViews();
        // May have no USER_ID yet; nextStep sends the user to login in that case.
        userInfo = application.getUserInfo();

        Intent intent = getIntent();
        tutorEntity = (TutorEntity) intent.getSerializableExtra("entity");
        tutorName.setText(tutorEntity.getTutorName());
        // Attributes are separated by underscores: "A_B" fills both labels, while "A" fills only
        // the first and leaves attributeTwo at its layout visibility.
        String[] attributes = tutorEntity.getTutorAttributes().split("_");
        attributeOne.setText(attributes[0]);
        if (attributes.length > 1) {
            attributeTwo.setVisibility(View.VISIBLE);
            attributeTwo.setText(attributes[1]);
        }

        type = intent.getIntExtra("type", 2);
        String grade = intent.getStringExtra("grade");
        //计算评分
        if (grade != null && !grade.equals("暂无评分")){
            grade = grade.substring(0, grade.length()-1);
        } else {
            scoreUnit.setVisibility(View.GONE);
        }
        switch (type){
            case 0://邀约导师
                titleView.setText("邀约导师");
                String price = intent.getStringExtra("price");
                money.setText(price);
                score.setText(grade);
                info.setText(intent.getStringExtra("description"));
                duration.setText("元/次");
                nextStepView.setText("立即邀约");
                layoutCourse1.setVisibility(View.GONE);
                layoutCourse2.setVisibility(View.GONE);
                break;
            case 1:
                titleView.setText("企业内训");
                duration.setText("元/天");
                money.setText(intent.getStringExtra("price"));
                score.setText(grade);
                info.setText(intent.getStringExtra("description"));
                nextStepView.setText("立即内训");
                layoutCourse1.setVisibility(View.GONE);
                layoutCourse2.setVisibility(View.GONE);
                break;
            case 2:
                layoutScore.setVisibility(View.INVISIBLE);
                titleView.setText(intent.getStringExtra("courseName"));
                nextStepView.setText("立即报名");
                courseEntity = (TutorDetailEntity.DATAEntity.COURESEEntity) intent.getSerializableExtra("courseEntity");
                // Two decimals in a Chinese locale, so a price of 100 shows "100.00".
                money.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", Double.valueOf(courseEntity.PRICE)));
                duration.setText(String.format("元/%s天", intent.getStringExtra("days")));
                info.setText(courseEntity.INTRODUCTION);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
                try {
                    // Parses both full timestamps first, then reuses the same formatter with new
                    // patterns. The start date keeps a trailing tilde and is joined straight to
                    // the end date.
                    long start = simpleDateFormat.parse(courseEntity.START_TIME).getTime();
                    long end = simpleDateFormat.parse(courseEntity.END_TIME).getTime();
                    simpleDateFormat.applyPattern("yyyy年MM月dd日~");
                    String startTime = simpleDateFormat.format(start);
                    simpleDateFormat.applyPattern("yyyy年MM月dd日");
                    String endTime = simpleDateFormat.format(end);
                    courseDate.setText(String.format("%s%s", startTime, endTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                courseAddress.setText(courseEntity.ADDRESS);
                moneyInfo.setText("立即报名交平台费");
                break;
        }
    }
}
