/*
 * Shows the order a student is cancelling: teacher name, price per session and order number. These
 * come from a serialized ITEMSEntity passed in the intent. The teacher's thumbnail is loaded into
 * avatarView through apiClient's image loader with a StudentCancelAvatarListener. initViews must
 * run before bindOrderData, because it fills the view fields that bindOrderData writes to.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.common.BaseActivity;

public class StudentCancelActivity extends BaseActivity {
    private TextView nameView;
    private TextView priceView;
    private TextView orderNoView;

    ImageView avatarView;

    private void bindOrderData() {
        // If the extra is absent, order is null and the next line throws.
        GoingOnMeetingEntity.DATAEntity.ITEMSEntity order = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity)
                getIntent().getSerializableExtra("ITEMSEntity");
        nameView.setText(order.TEACHER_REALNAME);
        priceView.setText(String.format("%s元/次", order.ACTUAL_UNIT_PRICE));
        orderNoView.setText(String.format("订单编号:%s", order.ORDER_ID));
        // The image URL is apiClient.baseUrl followed by the order's thumbnail path.
        apiClient.getImageLoader().get(apiClient.baseUrl + order.TEACHER_AVATAR_THUMBNAIL,
                new StudentCancelAvatarListener(this));
    }

    private void initViews() {
        orderNoView = (TextView) findViewById(R.id.orderNO);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        priceView = (TextView) findViewById(R.id.price);
    }

    public void back(View view) {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_cancel);

        initViews();
        bindOrderData();
    }
}
