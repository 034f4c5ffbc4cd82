/*
 * Shows a tutor an order awaiting acceptance. onCreate caches the views, fills them from the
 * "ITEMSEntity" extra, then asks the server for the applicant's details by ORDER_ID through a
 * callback that holds this activity. Accepting opens ProvideTimeAddressActivity for a result, and
 * a successful result closes this page as well.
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
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class TutorMeetTwoActivity extends BaseActivity {


    GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;
    private TextView orderNoText;
    /**
     * Package-visible, like introduceText and avatarView, so classes in this package that are
     * built with this activity can reach them.
     */
    TextView problemText;
    private TextView dateText;
    ImageView avatarView;
    private TextView nameText;
    private TextView priceText;
    private TextView cancelText;
    TextView introduceText;

    private void loadApplyingInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ORDER_ID", item.ORDER_ID);
        TutorMeetTwoInfoCallback callback = new TutorMeetTwoInfoCallback(this);
        apiClient.request(getString(R.string.url_applying_info), params, callback, pageName);
    }




    private void bindData() {
        item = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent().getSerializableExtra("ITEMSEntity");
        nameText.setText(item.APPLICANT_NICKNAME);
        // The price is always shown per time (元/次) here, whatever ORDER_TYPE is, so "150" prints
        // as "150.0元/次".
        priceText.setText(String.format("%s元/次", Double.valueOf(item.ACTUAL_UNIT_PRICE)));
        orderNoText.setText(String.format("订单编号:%s", item.ORDER_ID));
        // Seconds times 1000 give milliseconds for the formatter, and the formatter truncates the
        // Double to a long.
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                Double.valueOf(Double.valueOf(item.ORDER_TIMESTAMP) * 1000)));
        MyApplication app = (MyApplication) getApplication();

        // The cancel listener gets both this activity and the application object taken just above.
        cancelText.setOnClickListener(new TutorMeetTwoCancelClickListener(this, app));
        //设置图片请求
        apiClient.getImageLoader().get(
                apiClient.baseUrl + item.APPLICANT_AVATAR_THUMBNAIL,
                new TutorMeetTwoAvatarListener(this)
        );
    }

    private void bindViews() {
        orderNoText = (TextView) findViewById(R.id.orderNO);
        dateText = (TextView) findViewById(R.id.launchDate);
        avatarView = (ImageView) findViewById(R.id.tutor_avatar);
        nameText = (TextView) findViewById(R.id.tutor_name);
        priceText = (TextView) findViewById(R.id.tutor_price);
        cancelText = (TextView) findViewById(R.id.cancel);
        problemText = (TextView) findViewById(R.id.problem);
        introduceText = (TextView) findViewById(R.id.introduce);
    }

    //接单
    public void accept(View view) {
        //弹出一个页面填写信息
        Intent intent = new Intent(getApplication(), ProvideTimeAddressActivity.class);
        intent.putExtra("ORDER_ID", item.ORDER_ID);
        // Request code 1001 tags this launch, though onActivityResult below does not check it.
        startActivityForResult(intent, 1001);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with any request code closes this page, so an accepted order takes the user
        // past it. A cancelled or failed result leaves the page open.
        if (resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_tutor_two);
        bindViews();
        bindData();
        // Runs last because it reads item.ORDER_ID, which bindData sets.
        loadApplyingInfo();
    }
}
