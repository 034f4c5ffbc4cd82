/*
 * Shows a finished order and its review to either party, chosen by the char extra "identity" ('s'
 * by default, or 't'). bindItem fills the views from the "ITEMSEntity" extra. When a review is
 * expected, it requests the order's applying info through a callback that holds this activity;
 * otherwise the tutor sees a no-review notice. The view handlers open a view-only chat, the
 * problem page or the time-and-address page for the same ORDER_ID.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.common.BaseActivity;

public class TutorStudentMeetSixActivity extends BaseActivity {
    private TextView orderNoText;
    ImageView avatarView;
    private TextView nameText;
    private TextView priceText;
    private TextView titleTypeText;
    private char identity;
    /**
     * Package-visible, like avatarView, so classes of this package that are built with this
     * activity can fill it.
     */
    TextView remarkText;
    private TextView dateText;
    private TextView remarkTitleText;
    private TextView noRemarkText;
    private GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;

    private void requestApplyingInfo() {
        Map<String, String> params = new HashMap<>();
        // Reads ORDER_ID, so item must already be set; bindItem calls this only after assigning
        // item.
        params.put("ORDER_ID", item.ORDER_ID);
        TutorStudentMeetSixReviewCallback callback = new TutorStudentMeetSixReviewCallback(this);
        apiClient.request(getString(R.string.url_applying_info), params, callback, pageName);
    }

    private void bindViews() {
        orderNoText = (TextView) findViewById(R.id.orderNO);
        noRemarkText = (TextView) findViewById(R.id.noRemark);
        dateText = (TextView) findViewById(R.id.launchDate);
        avatarView = (ImageView) findViewById(R.id.avatar);
        titleTypeText = (TextView) findViewById(R.id.title_type);
        nameText = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        remarkTitleText = (TextView) findViewById(R.id.remarkTitle);
        remarkText = (TextView) findViewById(R.id.remark);
    }

    private void bindItem() {
        String url = "";
        item = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent().getSerializableExtra("ITEMSEntity");
        identity = getIntent().getCharExtra("identity", 's');
        switch (identity) {
            case 's':
                // The student side always requests the review. titleTypeText is not set on this
                // side and keeps the layout's text.
                remarkTitleText.setText("您已评价导师");
                url = item.TEACHER_AVATAR_THUMBNAIL;
                requestApplyingInfo();
                break;
            case 't':
                titleTypeText.setText("申请邀约");
                url = item.APPLICANT_AVATAR_THUMBNAIL;
                // A missing "remarked" extra defaults to true, so the tutor side requests the
                // review unless the caller explicitly passes false.
                if (getIntent().getBooleanExtra("remarked", true)) {
                    remarkTitleText.setText("学员已评价");
                    requestApplyingInfo();
                } else {
                    // With no review, the remark views are removed from the layout and the
                    // placeholder is shown instead, and no request is made.
                    remarkText.setVisibility(View.GONE);
                    remarkTitleText.setVisibility(View.GONE);
                    noRemarkText.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The name shows the other party: the teacher to a student, the applicant to a tutor.
        nameText.setText(identity == 't' ? item.APPLICANT_NICKNAME : item.TEACHER_REALNAME);
        // The price is always per time, so "80" shows as "80.0元/次".
        priceText.setText(String.format("%s元/次", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
        orderNoText.setText(String.format("订单编号:%s", item.ORDER_ID));
        // Seconds times 1000 give milliseconds, and the formatter cuts the Double to a long.
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                Double.valueOf(Double.valueOf(item.ORDER_TIMESTAMP) * 1000)));
        apiClient.getImageLoader().get(
                apiClient.baseUrl + url,
                new TutorStudentMeetSixAvatarListener(this)
        );
    }

    public void back(View view) {
        finish();
    }

    public void chat(View view) {
        Intent intent = new Intent(getApplication(), ChatActivity.class);
        // This onlyShow flag is the only extra that differs from the Four page's chat intent.
        intent.putExtra("onlyShow", true);
        intent.putExtra("orderID", item.ORDER_ID);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_meet_six);
        bindViews();
        bindItem();
    }

    public void showProblem(View view) {
        Intent intent = new Intent(getApplicationContext(), ProblemAndIntroActivity.class);
        intent.putExtra("orderID", item.ORDER_ID);
        startActivity(intent);
    }

    public void showTimeAndAddress(View view) {
        // As on the Four page, TR and CR orders (DAYS in days) open the training page; the others
        // open the meeting page.
        Intent intent = new Intent(getApplication(), "TR".equals(item.ORDER_TYPE) || "CR".equals(item.ORDER_TYPE)
                ? TrainingTimeAndAddressActivity.class : MeetTimeAndAddressActivity.class);
        // Comparing with "TR".equals means a null ORDER_TYPE opens the meeting page instead of
        // throwing as a switch would.
        intent.putExtra("orderID", item.ORDER_ID);
        startActivity(intent);
    }
}
