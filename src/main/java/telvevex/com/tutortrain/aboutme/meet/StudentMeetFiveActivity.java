/*
 * Shows a finished order to either party, with the side chosen by the "identity" char extra. 't'
 * shows the applicant's name, avatar and phone and hides the accept view; any other value, 's' by
 * default, shows the teacher's. onCreate binds the views first and then populate reads the
 * serialized "ITEMSEntity" extra, so every View-taking method below relies on orderItem and
 * identity being set there. accept opens the evaluation screen for a result, and onActivityResult
 * closes this screen when RESULT_OK comes back.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

/**
 *已成功，订单处理界面
 *
 */
public class StudentMeetFiveActivity extends BaseActivity{
	private GoingOnMeetingEntity.DATAEntity.ITEMSEntity orderItem;
	private MyApplication app;
	/**
	 * 't' selects the applicant-facing layout. It is read once in populate, and callPhone and chat
	 * branch on it again.
	 */
	private char identity;
	private TextView orderNoView;
	private TextView titleTypeView;
	private TextView launchDateView;
	ImageView avatarView;
	private TextView nameView;
	private TextView priceView;
	private TextView phoneView;
	private TextView acceptView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_meet_five);
		bindViews();
		populate();
	}
	private void bindViews(){
		orderNoView = (TextView) findViewById(R.id.orderNO);
		titleTypeView = (TextView) findViewById(R.id.title_type);
		launchDateView = (TextView) findViewById(R.id.launchDate);
		
		avatarView  = (ImageView)findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		priceView = (TextView) findViewById(R.id.price);
		phoneView =(TextView) findViewById(R.id.phone);
		acceptView = (TextView) findViewById(R.id.accept);
	}
	private void populate(){
		// If the extra is missing, orderItem is null and the first field read below throws, so
		// callers must always pass it.
		orderItem = (GoingOnMeetingEntity.DATAEntity.ITEMSEntity)getIntent().getSerializableExtra("ITEMSEntity");
		identity = getIntent().getCharExtra("identity", 's');
		String avatarUrl;
		// The default label comes first, but 't' still matches its own case. Every path sets
		// avatarUrl, so the URL below is never left unassigned.
		switch (identity) {
		default:
			phoneView.setText("导师电话");
			avatarUrl = orderItem.TEACHER_AVATAR_THUMBNAIL;
			break;
		case 't':
			phoneView.setText("学员电话");
			titleTypeView.setText("申请邀约");
			acceptView.setVisibility(View.GONE);//老师 不能评价学员
			avatarUrl = orderItem.APPLICANT_AVATAR_THUMBNAIL;
			break;
		}
		// Teachers see the applicant's nickname and everyone else sees the teacher's real name,
		// matching the avatar chosen above.
		nameView.setText(identity == 't' ? orderItem.APPLICANT_NICKNAME : orderItem.TEACHER_REALNAME);
		priceView.setText(String.format("%s元/次",orderItem.ACTUAL_UNIT_PRICE));
		orderNoView.setText(String.format("订单编号:%s", orderItem.ORDER_ID));
		app = (MyApplication) getApplication();
		// ORDER_TIMESTAMP is a string of seconds. For example, "1700000000" parses to 1.7E9, and
		// times 1000 gives 1.7E12 ms, which the formatter takes as a Number and renders in the
		// device time zone.
		launchDateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE
				).format(Double.valueOf(Double.valueOf(orderItem.ORDER_TIMESTAMP) * 1000)));
		
		// Avatar paths are relative, so baseUrl is prefixed, and the listener receives the loaded
		// image.
		apiClient.getImageLoader().get(apiClient.baseUrl+avatarUrl ,new StudentMeetFiveAvatarListener(this));
	}
	
	
	
	
	public void back(View target) {
		finish();
	}
	/**
	 * requestCode is not compared, so any RESULT_OK return finishes this screen. accept's 1003 is
	 * the only request this class starts.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
	 * call. Teachers get the applicant's number and anyone else gets the teacher's.
	 */
	public void callPhone(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		if (identity == 't') {// 老师
			intent.setData(Uri.parse("tel:" + orderItem.APPLICANT_MSISDN));
		} else {
			intent.setData(Uri.parse("tel:" + orderItem.TEACHER_MSISDN));
		}
		startActivity(intent);
	}
	/**
	 * populate treats any non-'t' value as the student side, but this switch sets targetId only
	 * for 's' or 't'. Any other identity value starts the chat with no targetId.
	 */
	public void chat(View v) {
		Intent intent = new Intent(getApplication(),ChatActivity.class);
		intent.putExtra("onlyShow", true);
		intent.putExtra("orderID", orderItem.ORDER_ID);
		
		switch (identity) {
		case 's':
			intent.putExtra("targetId", orderItem.TEACHER_USER_ID);
			break;
		case 't':
			intent.putExtra("targetId", orderItem.APPLICANT_USER_ID);
			break;
		}
		startActivity(intent);
	}
	
	public void showTimeAndAddress(View v) {
		// TR and CR (a training or course, DAYS in days) open the training page, as on the Four page.
		Intent intent = new Intent(getApplication(),"TR".equals(orderItem.ORDER_TYPE) || "CR".equals(orderItem.ORDER_TYPE)
				? TrainingTimeAndAddressActivity.class : MeetTimeAndAddressActivity.class);
		// Only the order id travels. TrainingTimeAndAddressActivity, for one, uses it to request
		// its time and address data from the server.
		intent.putExtra("orderID", orderItem.ORDER_ID);
		startActivity(intent);
	}
	public void showProblem(View v) {
		Intent intent = new Intent(getApplicationContext(),ProblemAndIntroActivity.class);
		intent.putExtra("orderID", orderItem.ORDER_ID);
		startActivity(intent);
	}
	/**
	 * The accept view is hidden for teachers, so this runs for the student side. Request code 1003
	 * leads back to onActivityResult.
	 */
	public void accept(View v){
		Intent intent = new Intent(getApplication(),EvaluationOfTutorActivity.class);
		intent.putExtra("ORDER_ID", orderItem.ORDER_ID);
		intent.putExtra("SELF_USER_ID", app.getUserInfo().USER_ID);
		intent.putExtra("TEACHER_USER_ID", orderItem.TEACHER_USER_ID);
		startActivityForResult(intent,1003);
	}
}
