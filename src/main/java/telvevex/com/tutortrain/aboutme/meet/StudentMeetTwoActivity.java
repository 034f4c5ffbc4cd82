/*
 * Shows a student's order with the tutor's name, avatar and price, the order number and the
 * creation time, all read in populate from the "ITEMSEntity" extra. The price unit and some labels
 * depend on ORDER_TYPE. Cancelling goes through CancelMeetTwoClickListener, and showProblem opens
 * the problem screen for the same order.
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
import telvevex.com.tutortrain.common.BaseActivity;

public class StudentMeetTwoActivity extends BaseActivity {
	/**
	 * Set in populate and read again by showProblem.
	 */
	GoingOnMeetingEntity.DATAEntity.ITEMSEntity orderItem;
	private TextView orderNoView;
	private TextView launchDateView;
	ImageView avatarView;
	private TextView tutorNameView;
	private TextView tutorPriceView;
	private TextView cancelView;
	private TextView orderTypeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_student_two);
		bindViews();
		populate();
	}

	private void bindViews() {
		orderNoView = (TextView) findViewById(R.id.orderNO);
		launchDateView = (TextView) findViewById(R.id.launchDate);

		avatarView = (ImageView) findViewById(R.id.tutor_avatar);// 导师头像
		orderTypeView = (TextView) findViewById(R.id.order_type);// 订单类型
		tutorNameView = (TextView) findViewById(R.id.tutor_name);// 导师名字
		tutorPriceView = (TextView) findViewById(R.id.tutor_price);// 导师单次价格
		cancelView = (TextView) findViewById(R.id.cancel);// 取消邀约
	}

	private void populate() {
		orderItem = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity) getIntent()
				.getSerializableExtra("ITEMSEntity");
		/**
		 * 两种模式：按次(DT)、内训(TR)
		 */
		switch (orderItem.ORDER_TYPE) {
		// A String switch throws NullPointerException on a null ORDER_TYPE. Only "DT" and "TR" set
		// the price, and any other type keeps the price view's layout text.
		case "DT":
			tutorPriceView.setText(String.format("%s元/次",
					orderItem.ACTUAL_UNIT_PRICE));
			break;
		// Training orders are priced per day and also relabel the type and cancel views.
		case "TR":
			tutorPriceView.setText(String.format("%s元/天",
					orderItem.ACTUAL_UNIT_PRICE));
			orderTypeView.setText("内训导师");
			cancelView.setText("取消内训");
			break;
		}
		/**
		 * 初始化数据
		 */
		tutorNameView.setText(orderItem.TEACHER_REALNAME);
		orderNoView.setText(String.format("订单编号:%s", orderItem.ORDER_ID));
		// Converts seconds to milliseconds, so "1700000000" becomes 1.7E12 ms before formatting.
		launchDateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.SIMPLIFIED_CHINESE).format(Double.valueOf(Double
				.valueOf(orderItem.ORDER_TIMESTAMP) * 1000)));

		cancelView.setOnClickListener(new CancelMeetTwoClickListener(this));
		// 头像url
		apiClient.getImageLoader().get(
				apiClient.baseUrl+orderItem.TEACHER_AVATAR_THUMBNAIL,
				new StudentMeetTwoAvatarListener(this));
	}

	// 返回
	public void back(View v) {
		finish();
	}

	public void showProblem(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ProblemAndIntroActivity.class);
		// Only the order id is passed to the problem screen.
		intent.putExtra("orderID", orderItem.ORDER_ID);
		startActivity(intent);
	}

}
