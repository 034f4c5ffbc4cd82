/*
 * Shows the tutor one incoming order, read from the Serializable extra "ITEMSEntity". onCreate
 * inflates the layout, caches the views, fills them from the order and starts the avatar load. The
 * cancel button and the avatar result are handled by separate listener objects that receive this
 * activity. showProblem opens ProblemAndIntroActivity for the same order.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class TutorMeetThreeActivity extends BaseActivity {
    private TextView orderNoText;
    private TextView dateText;
    private TextView nameText;
    private TextView priceText;
    private TextView titleTypeText;
    ImageView avatarView;
    private TextView cancelText;
    MyApplication app;
    /**
     * Null until bindData runs. showProblem reads ORDER_ID from it, so it relies on onCreate
     * having completed.
     */
    GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;

    private void bindViews() {
        orderNoText = (TextView) findViewById(R.id.orderNO);
        dateText = (TextView) findViewById(R.id.launchDate);
        avatarView = (ImageView) findViewById(R.id.tutor_avatar);
        nameText = (TextView) findViewById(R.id.tutor_name);
        priceText = (TextView) findViewById(R.id.tutor_price);
        cancelText = (TextView) findViewById(R.id.cancel);
        titleTypeText = (TextView) findViewById(R.id.title_type);
    }

    private void bindData() {
        // A missing extra yields null here and the next line throws, so callers must pass the
        // order under this key.
        item = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent().getSerializableExtra("ITEMSEntity");
        nameText.setText(item.APPLICANT_NICKNAME);
        // Only TR and DT set a price. CR and any unlisted type keep the layout's text for price,
        // title and cancel label. The price goes through Double, so "200" shows as "200.0元/天", and
        // a null ORDER_TYPE throws in this switch.
        switch (item.ORDER_TYPE) {
            case "CR":
                break;
            case "TR":
                priceText.setText(String.format("%s元/天", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
                titleTypeText.setText("申请内训");
                cancelText.setText("取消内训");
                break;
            case "DT":
                priceText.setText(String.format("%s元/次", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
                break;
        }

        orderNoText.setText(String.format("订单编号:%s", item.ORDER_ID));
        // ORDER_TIMESTAMP is in seconds. Multiplying by 1000 gives milliseconds, which DateFormat
        // truncates to a long, so "1.5" becomes 1500 ms.
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                Double.valueOf(Double.valueOf(item.ORDER_TIMESTAMP) * 1000)));
        app = (MyApplication) getApplication();
        //取消按钮
        cancelText.setOnClickListener(new TutorMeetCancelClickListener(this));
        //设置图片请求
        apiClient.getImageLoader().get(
                apiClient.baseUrl + item.APPLICANT_AVATAR_THUMBNAIL,
                new TutorMeetAvatarListener(this)
        );
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_meet_three);

        // bindViews must come first, because bindData writes into the cached views and would hit
        // null fields otherwise.
        bindViews();
        bindData();
    }

    public void showProblem(View view) {
        Intent intent = new Intent(getApplicationContext(), ProblemAndIntroActivity.class);
        intent.putExtra("tutor", 't');
        intent.putExtra("orderID", item.ORDER_ID);
        startActivity(intent);
    }
}
