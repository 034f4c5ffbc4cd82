/*
 * Shows an order in progress to either party, chosen by the char extra "identity": 's' (the
 * default) for the student, 't' for the tutor. bindItem picks which side's name and avatar to show
 * and sets the titles by ORDER_TYPE. The other public methods are view handlers: they dial the
 * other party, open chat, the time-and-address page or the problem page for the same ORDER_ID, or
 * confirm the meeting on the server. Each handler reads item and identity, so it relies on
 * onCreate having run bindViews and then bindItem.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class TutorStudentMeetFourActivity extends BaseActivity {

    private TextView orderNoText;
    private TextView phoneText;
    ImageView avatarView;
    private TextView nameText;
    private TextView priceText;
    /**
     * The handled values are 's' and 't'. Any other value matches no case in the identity switches
     * of bindItem and chat, and callPhone treats it like a student.
     */
    private char identity;
    private TextView cancelText;
    MyApplication app;
    private TextView titleTypeText;
    private TextView dateText;
    GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;
    private TextView acceptText;

    //bindViews
    private void bindViews() {
        orderNoText = (TextView) findViewById(R.id.orderNO);
        titleTypeText = (TextView) findViewById(R.id.title_type);
        dateText = (TextView) findViewById(R.id.launchDate);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        cancelText = (TextView) findViewById(R.id.cancel);
        phoneText = (TextView) findViewById(R.id.phone);
        acceptText = (TextView) findViewById(R.id.accept);
    }

    //进行设置
    private void bindItem() {
        item = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent().getSerializableExtra("ITEMSEntity");
        identity = getIntent().getCharExtra("identity", 's');
        // Stays empty if identity is neither 's' nor 't', so the image request then goes to
        // baseUrl alone.
        String url = "";
        switch (identity) {
            //如果是学员
            case 's':
                phoneText.setText("导师电话");
                // Hidden for students, so only the tutor side sees the accept view.
                acceptText.setVisibility(View.GONE);
                nameText.setText(item.TEACHER_REALNAME);
                url = item.TEACHER_AVATAR_THUMBNAIL;
                break;
            //导师
            case 't':
                phoneText.setText("学员电话");
                nameText.setText(item.APPLICANT_NICKNAME);
                url = item.APPLICANT_AVATAR_THUMBNAIL;
                break;
        }
        // CR has no case of its own, so it falls to default and gets the invitation titles. Only
        // TR changes the cancel label.
        switch (item.ORDER_TYPE) {
            case "TR":
                if (identity == 't')
                    titleTypeText.setText("申请内训");
                else
                    titleTypeText.setText("内训导师");
                cancelText.setText("取消内训");
                break;
            case "DT":
            default:
                //邀约导师
                if (identity == 't')
                    titleTypeText.setText("申请邀约");
                else
                    titleTypeText.setText("邀约导师");
                break;
        }
        //日期
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                Double.valueOf(Double.valueOf(item.ORDER_TIMESTAMP) * 1000)));
        //设置价格
        priceText.setText(String.format("%s元/次", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
        //订单编号
        orderNoText.setText(String.format("订单编号:%s", item.ORDER_ID));

        app = (MyApplication) getApplication();
        // The refund listener receives this activity, so it can reach package-visible fields such
        // as app and item.
        cancelText.setOnClickListener(new TutorStudentMeetRefundClickListener(this));
        //设置图片请求
        apiClient.getImageLoader().get(
                apiClient.baseUrl + url,
                new TutorStudentMeetAvatarListener(this)
        );
    }

    public void back(View view) {
        finish();
    }


    //拨打电话
    public void callPhone(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // Tutors dial the applicant's number; every other identity, including unknown ones, dials
        // the teacher.
        if (identity == 't') {
            intent.setData(Uri.parse("tel:" + item.APPLICANT_MSISDN));
        } else {
            intent.setData(Uri.parse("tel:" + item.TEACHER_MSISDN));
        }
        startActivity(intent);
    }

    //跳转聊天
    public void chat(View view) {
        Intent intent = new Intent(getApplication(), ChatActivity.class);
        intent.putExtra("orderID", item.ORDER_ID);
        // The chat target is the other party. An identity other than 's' or 't' leaves targetId
        // unset.
        switch (identity) {
            case 's':
                intent.putExtra("targetId", item.TEACHER_USER_ID);
                break;
            case 't':
                intent.putExtra("targetId", item.APPLICANT_USER_ID);
                break;
        }
        startActivity(intent);
    }

    //查看时间和地点
    public void showTimeAndAddress(View view) {
        // TR and CR (a course, as on the applying list) open the training page; DT and all other
        // types open the meeting page.
        switch (item.ORDER_TYPE) {
            case "TR":
            case "CR": {
                Intent intent = new Intent(getApplication(), TrainingTimeAndAddressActivity.class);
                intent.putExtra("orderID", item.ORDER_ID);
                startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(getApplication(), MeetTimeAndAddressActivity.class);
                intent.putExtra("orderID", item.ORDER_ID);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_meet_four);

        // Order matters, because bindItem writes into the views that bindViews caches.
        bindViews();
        bindItem();
    }

    //查看问题和介绍
    public void showProblem(View view) {
        Intent intent = new Intent(getApplicationContext(), ProblemAndIntroActivity.class);
        intent.putExtra("orderID", item.ORDER_ID);
        startActivity(intent);
    }

    //接受请求
    public void accept(View view) {
        // Builds a JSON body with ORDER_ID and the teacher's user id as both SELF_USER_ID and
        // TEACHER_USER_ID. It then posts the body to the met-confirm URL with a callback that
        // holds this activity.
        JSONObject params = new JSONObject();
        try {
            params.put("ORDER_ID", item.ORDER_ID);
            params.put("SELF_USER_ID", item.TEACHER_USER_ID);
            params.put("TEACHER_USER_ID", item.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TutorStudentMeetFinishCallback callback = new TutorStudentMeetFinishCallback(this);
        apiClient.requestJson(getString(R.string.url_tutor_meet_met_confirm), params, callback, pageName);
    }
}
