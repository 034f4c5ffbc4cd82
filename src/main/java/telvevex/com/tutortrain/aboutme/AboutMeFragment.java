/*
 * Builds the "about me" tab: a header that switches between a logged-out prompt and the user's
 * nickname and avatar, plus rows that open other screens. Each onResume re-reads the user from
 * MyApplication into userInfo, and refreshUserView decides which rows and which header are
 * visible. Click handling later reads the same cached userInfo, and most rows must pass a login
 * check before they open anything. onCreateView routes clicks on every row to one onClick. The
 * view's lifetime registers a user-change listener and a push receiver, and onDestroyView removes
 * both. The settings screen is opened for a result, and an OK result shows the logged-out header.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.aboutme.courseManagement.CourseManagementActivity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 我的主页
 */
public class AboutMeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code for the settings screen; onActivityResult matches it when that screen finishes
	 * with RESULT_OK.
	 */
	private static final int REQUEST_CODE_LOGOUT = 444;

	/**
	 * Assigned in onCreate and read for the user info and the listener registration, so it must be
	 * set before onViewCreated and onResume run.
	 */
	private MyApplication application;
	/**
	 * Taken from the host MainActivity in onCreateView; supplies the image loader and the base URL
	 * for avatar paths.
	 */
	ApiClient requestManager;

	/**
	 * Cached copy refreshed in refreshUserView; checkLoggedIn and openTutorApply read this copy
	 * instead of asking the application again.
	 */
	UserInfoEntity userInfo;

	View notLoginLayout, loggedInLayout;

	ImageView avatarView;
	TextView nameView;

	/**
	 * Rows only a tutor sees, except tutorApplyForView, which is shown to every other user type.
	 */
	View tutorMeetView, tutorEarningView, tutorEditView, tutorManageView, tutorApplyForView;

	private AboutMeUserChangeListener userChangeListener;
	private AboutMePushReceiver pushReceiver;


	/**
	 * 根据用户信息刷新视图
	 */
	private void refreshUserView() {
		// Re-read on every call so a login or logout made elsewhere shows up here; TYPE must be
		// non-null, because a switch on a null String throws NullPointerException.
		userInfo = application.getUserInfo();
		// "T" shows the four tutor rows and hides the apply row; "S" and any other value fall
		// through to default, which does the opposite, so TYPE "X" is treated like a student.
		switch (userInfo.TYPE) {
			case "T":
				tutorMeetView.setVisibility(View.VISIBLE);
				tutorEarningView.setVisibility(View.VISIBLE);
				tutorEditView.setVisibility(View.VISIBLE);
				tutorManageView.setVisibility(View.VISIBLE);
				tutorApplyForView.setVisibility(View.GONE);
				break;
			case "S":
			default:
				tutorApplyForView.setVisibility(View.VISIBLE);
				tutorMeetView.setVisibility(View.GONE);
				tutorEarningView.setVisibility(View.GONE);
				tutorEditView.setVisibility(View.GONE);
				tutorManageView.setVisibility(View.GONE);
				break;
		}

		// A null or empty USER_ID means not logged in. Each branch shows the header that applies and
		// hides the other.
		if (userInfo.USER_ID == null || userInfo.USER_ID.isEmpty()) {
			notLoginLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.VISIBLE);
			notLoginLayout.setVisibility(View.GONE);
			nameView.setText(userInfo.NICKNAME);

			com.android.volley.toolbox.ImageLoader imageLoader = requestManager.getImageLoader();
			// An empty thumbnail shows the bundled default avatar. Otherwise the thumbnail is a
			// path appended to baseUrl.
			if (userInfo.AVATAR_THUMBNAIL.isEmpty()) {
				avatarView.setImageResource(R.mipmap.avatar_default);
			} else {
				imageLoader.get(requestManager.baseUrl + userInfo.AVATAR_THUMBNAIL,
						new AvatarLoadListener(this));
			}
		}
	}

	/**
	 * 打开登陆界面
	 */
	private void navigateToLogin() {
		Intent intent = new Intent(getContext(), LoginActivity.class);
		getActivity().startActivity(intent);
	}

	/**
	 * 打开导师信息编辑页面
	 */
	private void openEditTutorInfo() {
		Intent intent = new Intent(getActivity(), EditTutorInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开我的课程列表
	 */
	private void openMyCourses() {
		Intent intent = new Intent(getActivity(), MyCoursesActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开个人资料页面
	 */
	private void openPersonalData() {
		Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开导师收入查看页面
	 */
	private void openTutorEarning() {
		Intent intent = new Intent(getActivity(), TutorEarningActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开设置页面
	 */
	private void openSetup() {
		Intent intent = new Intent(getActivity(), SetupActivity.class);
		// Opened for a result so that onActivityResult can show the logged-out header when
		// settings returns RESULT_OK for REQUEST_CODE_LOGOUT.
		startActivityForResult(intent, REQUEST_CODE_LOGOUT);
	}

	/**
	 * 检测是否已经登陆，若未登录，直接打开登陆页面
	 *
	 * @return 是否已登录
	 */
	private boolean checkLoggedIn() {
		// Same logged-out test as refreshUserView: USER_ID null or "". When it holds, the login
		// screen opens as a side effect, and false tells the caller in onClick to skip its own
		// screen.
		if (userInfo.USER_ID == null || userInfo.USER_ID.equals("")) {
			navigateToLogin();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 打开师生见面 -- 导师
	 */
	private void openTutorMeet() {
		Intent intent = new Intent(getActivity(), TutorMeetActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开师生见面 -- 学生
	 */
	private void openStudentMeet() {
		Intent intent = new Intent(getActivity(), StudentMeetActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开课程管理
	 */
	private void openCourseManagement() {
		Intent intent = new Intent(getContext(), CourseManagementActivity.class);
		startActivity(intent);
	}

	/**
	 * 申请成为导师
	 */
	private void openTutorApply() {
		// Status "0" only shows a toast and opens nothing; any other value opens the first apply
		// screen. TEACHER_STATUS must be non-null, since equals is called on it.
		if (userInfo.TEACHER_STATUS.equals("0")) {// 正在审核中
			new ToastUtil().showToast(getActivity(), 0, "您的导师信息正在审核中！");
		} else {
			Intent intent = new Intent(getContext(), ApplyForTutorOneActivity.class);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * 拨打电话
	 *
	 * @param phoneNumber 电话号码
	 */
	public void callPhone(String phoneNumber) {
		Intent intent = new Intent();
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call, so no call permission is needed.
		intent.setAction(Intent.ACTION_DIAL);
		// The number is appended as is, so "123" becomes the URI tel:123.
		intent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are acted on here, and super is called only for them.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_LOGOUT:
					notLoginLayout.setVisibility(View.VISIBLE);
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		// One handler serves every row, and the view id picks the action. Most rows go through
		// checkLoggedIn first, so a logged-out tap opens the login screen instead of the row's
		// target.
		switch (view.getId()) {
			case R.id.login:
				navigateToLogin();
				break;
			case R.id.avatar:
				openPersonalData();
				break;
			case R.id.tutor_manage:
				if (checkLoggedIn()) openCourseManagement();
				break;
			case R.id.student_meet:
				if (checkLoggedIn()) openStudentMeet();
				break;
			case R.id.student_course:
				if (checkLoggedIn()) openMyCourses();
				break;
			case R.id.tutor_meet:
				if (checkLoggedIn()) openTutorMeet();
				break;
			case R.id.tutor_earning:
				if (checkLoggedIn()) openTutorEarning();
				break;
			case R.id.tutor_edit:
				openEditTutorInfo();
				break;
			case R.id.tutorApplyFor:
				if (checkLoggedIn()) openTutorApply();
				break;
			case R.id.layout_call:
				// Dials a fixed number through callPhone, with no login check.
				callPhone("02500000000");
				break;
			case R.id.student_setup:
				if (checkLoggedIn()) openSetup();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cast needs the app's Application class to be MyApplication; the fragment is already
		// attached here, so getActivity returns the host.
		application = (MyApplication) getActivity().getApplication();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be MainActivity, or this cast throws ClassCastException.
		requestManager = ((MainActivity) getActivity()).apiClient;

		// attachToRoot is false because the fragment manager itself adds the returned view to
		// container.
		View view = inflater.inflate(R.layout.fragment_about_me, container, false);

		view.findViewById(R.id.login).setOnClickListener(this);
		notLoginLayout = view.findViewById(R.id.head_not_login_layout);

		loggedInLayout = view.findViewById(R.id.head_logined_layout);
		// Views kept only as locals need nothing after their listener is set; the fields are the
		// ones refreshUserView toggles.
		View studentMeetView = view.findViewById(R.id.student_meet);
		View studentCourseView = view.findViewById(R.id.student_course);
		tutorMeetView = view.findViewById(R.id.tutor_meet);
		tutorEarningView = view.findViewById(R.id.tutor_earning);
		tutorEditView = view.findViewById(R.id.tutor_edit);
		tutorManageView = view.findViewById(R.id.tutor_manage);
		View studentSetupView = view.findViewById(R.id.student_setup);
		avatarView = (ImageView) view.findViewById(R.id.avatar);
		nameView = (TextView) view.findViewById(R.id.name);
		tutorApplyForView = view.findViewById(R.id.tutorApplyFor);
		View layoutCall = view.findViewById(R.id.layout_call);


		layoutCall.setOnClickListener(this);
		tutorEditView.setOnClickListener(this);
		loggedInLayout.setOnClickListener(this);
		tutorEarningView.setOnClickListener(this);
		studentSetupView.setOnClickListener(this);
		tutorMeetView.setOnClickListener(this);
		tutorApplyForView.setOnClickListener(this);
		tutorManageView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		studentCourseView.setOnClickListener(this);
		studentMeetView.setOnClickListener(this);

		return view;
	}

	@Override
	public void onResume() {
		// Refreshes userInfo and the visible rows each time the fragment resumes, before click
		// handling reads userInfo.
		refreshUserView();
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Each call registers a new listener and a new broadcast receiver, both holding this
		// fragment, and onDestroyView unregisters them. The receiver listens for the push message
		// action.
		userChangeListener = new AboutMeUserChangeListener(this);
		application.addListener(userChangeListener);

		super.onViewCreated(view, savedInstanceState);
		pushReceiver = new AboutMePushReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.tencent.android.tpush.action.PUSH_MESSAGE");
		getActivity().registerReceiver(pushReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		// Removes the instance stored by onViewCreated, so each registration is paired with one
		// removal per view.
		application.removeListener(userChangeListener);
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this relies on onViewCreated having run for this view.
		getActivity().unregisterReceiver(pushReceiver);
		super.onDestroyView();
	}
}
