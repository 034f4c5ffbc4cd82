/*
 * Shows the time and address of a training application. onCreate binds the duration, start-time
 * and address views and then requests the application info for the "orderID" extra, with
 * TrainingInfoCallback receiving the reply. A ToastUtil is created afterwards, and onStop cancels
 * its toast when the screen stops.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;

/**
 *申请时间和地址展示界面
 */
public class TrainingTimeAndAddressActivity extends BaseActivity {
	TextView durationView;

	TextView addressView;
	ToastUtil toastHelper;


    TextView startTimeView;
	/**
	 * The id goes into a string map as ORDER_ID. HashMap accepts a null value, so a missing extra
	 * is passed on as null rather than failing here.
	 */
	private void loadApplyInfo(String orderID){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ORDER_ID", orderID);
        TrainingInfoCallback callback = new TrainingInfoCallback(this);
		apiClient.request(getString(R.string.url_applying_info),paramsMap , callback ,pageName);
	}
	
	// 返回
	public void back(View v) {
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_time_and_address);
		durationView = (TextView) findViewById(R.id.duration);
		startTimeView =(TextView) findViewById(R.id.startTime);
		addressView = (TextView) findViewById(R.id.address);
		// The views are bound before the request starts, so they exist when the callback is built
		// with this activity.
		loadApplyInfo(getIntent().getStringExtra("orderID"));
		toastHelper = new ToastUtil();
	}
	
	@Override
	protected void onStop() {
		// Any pending toast is cancelled so it does not outlive this screen. The null check covers
		// a stop before toastHelper was created.
		if(toastHelper!=null)toastHelper.cancelToast();
		super.onStop();
	}
}
