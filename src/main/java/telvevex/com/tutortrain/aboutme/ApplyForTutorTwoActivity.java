/*
 * Second step of the tutor application. It takes the entity built by the first step from the
 * intent and lets the user fill a personal introduction, an invitation introduction and price, and
 * an optional internal-training price and introduction. It then posts everything as one JSON
 * request. Internal training counts as included only when its layouts are visible, which
 * addInternalTraining and cancelInternalTraining toggle. Text is saved to the default
 * SharedPreferences on each complete submit and written back into the inputs on the next launch.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ApplyForTutorEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.core.ApiClient;

public class ApplyForTutorTwoActivity extends BaseActivity {

	/**
	 * Received from the previous step under the extra key "applyForTutor"; nextStep and
	 * submitApplication read and write its fields, so the extra must be present.
	 */
	private ApplyForTutorEntity applyEntity;
	/**
	 * Assigned in loadSavedInput; nextStep writes through it, so loadSavedInput has to have run
	 * before any submit.
	 */
	private SharedPreferences preferences;
	private EditText tutorIntroInput;
	private EditText inviteIntroInput;
	private EditText inviteTuitionInput;
	private EditText internalTrainingTuitionInput;
	private EditText internalTrainingIntroInput;
	/**
	 * The two internal-training layouts and the button that reveals them; the tuition layout's
	 * visibility is what later marks internal training as chosen.
	 */
	private View internalTrainingTuitionLayout, internalTrainingIntroLayout,addInternalTrainingButton;

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_tutor_two);
		// Views are bound first because loadSavedInput writes saved text straight into the inputs.
		bindViews();


		loadSavedInput();
	}

	private void loadSavedInput() {
		applyEntity = (ApplyForTutorEntity) getIntent().getSerializableExtra("applyForTutor");
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String tutorIntro = preferences.getString("tutorIntro", "");
		if(!tutorIntro.isEmpty()){
			tutorIntroInput.setText(tutorIntro);
		}
		String invite_intro = preferences.getString("invite_intro", "");
		if(!invite_intro.isEmpty()){
			inviteIntroInput.setText(invite_intro);
		}
		String invite_tuition = preferences.getString("invite_tuition", "");
		if(!invite_tuition.isEmpty()){
			inviteTuitionInput.setText(invite_tuition);
		}
		String internalTraining_intro = preferences.getString("internalTraining_intro", "");
		String internalTraining_tuition = preferences.getString("internalTraining_tuition", "");
		// The internal-training pair is restored only when both saved values are non-empty, and
		// restoring it also reopens the section.
		if(!internalTraining_intro.isEmpty() && !internalTraining_tuition.isEmpty()){
			// Passing the add button makes addInternalTraining hide it and show both layouts, the
			// same as a user tap.
			addInternalTraining(addInternalTrainingButton);
			internalTrainingIntroInput.setText(internalTraining_intro);
			internalTrainingTuitionInput.setText(internalTraining_tuition);
		}
	}

	private void bindViews() {
		tutorIntroInput = (EditText) findViewById(R.id.tutor_intro);
		inviteIntroInput = (EditText) findViewById(R.id.invite_intro);
		inviteTuitionInput = (EditText) findViewById(R.id.tuition);
		internalTrainingTuitionInput = (EditText) findViewById(R.id.InternalTraining_tuition);
		internalTrainingIntroInput = (EditText) findViewById(R.id.InternalTraining_intro);
		internalTrainingTuitionLayout = findViewById(R.id.layout_InternalTraining_tuition);
		internalTrainingIntroLayout = findViewById(R.id.layout_InternalTraining_intro);
		addInternalTrainingButton = findViewById(R.id.addInternalTraining);
	}


	public void back(View view) {
		finish();
	}

	/**
	 * Checks the fields in screen order and stops at the first empty one with a dialog; fields
	 * that passed before it are already copied into applyEntity. Values are saved and the request
	 * sent only when every required field is filled.
	 */
	public void nextStep(View view) {
		String tutorIntro = tutorIntroInput.getText().toString();
		if (tutorIntro.isEmpty()) {
			DialogUtil.showSuggestDialog(this, "字数不足", "个人介绍必填！").show();
			return;
		} else {
			applyEntity.tutor_intro = tutorIntro;
		}

		String invite_intro = inviteIntroInput.getText().toString();
		if (invite_intro.isEmpty()) {
			DialogUtil.showSuggestDialog(this, "字数不足", "邀约介绍必填！").show();
			return;
		} else {
			applyEntity.invite_intro = invite_intro;
		}

		String invite_tuition = inviteTuitionInput.getText().toString();
		if (invite_tuition.isEmpty()) {
			DialogUtil.showSuggestDialog(this, "费用", "邀约费用没填！").show();
			return;
		} else {
			applyEntity.invite_tuition = invite_tuition;
		}

		String internalTrainingTuition = internalTrainingTuitionInput.getText().toString();
		String internalTrainingIntro = internalTrainingIntroInput.getText().toString();
		// The flag is 1 when the tuition layout is visible and 0 otherwise; it is set before
		// validation, and the internal-training inputs are checked only in the visible case.
		applyEntity.isHasInternalTraining = internalTrainingTuitionLayout.getVisibility() == View.VISIBLE ? 1 : 0;
		if (internalTrainingTuitionLayout.getVisibility() == View.VISIBLE) {
			if (internalTrainingTuition.isEmpty()) {
				DialogUtil.showSuggestDialog(this, "费用", "内训费用没填！").show();
				return;
			} else {
				applyEntity.internalTraining_tuition = internalTrainingTuition;
			}

			if (internalTrainingIntro.isEmpty()) {
				DialogUtil.showSuggestDialog(this, "介绍", "内训介绍没填！").show();
				return;
			} else {
				applyEntity.internalTraining_intro = internalTrainingIntro;
			}
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("tutorIntro",tutorIntro);
		editor.putString("invite_intro",invite_intro);
		editor.putString("invite_tuition",invite_tuition);
		// Both internal-training values are saved even when the section is hidden, taken from
		// whatever the hidden inputs hold.
		editor.putString("internalTraining_intro",internalTrainingIntro);
		editor.putString("internalTraining_tuition",internalTrainingTuition);
		editor.apply();


		submitApplication();
	}

	/**
	 * Builds the request body from applyEntity and the logged-in user's id; on a JSONException
	 * nothing is shown or sent.
	 */
	private void submitApplication() {
		JSONObject params = new JSONObject();
		MyApplication myApplication = (MyApplication) getApplication();
		try {
			params.put("SELF_USER_ID", myApplication.getUserInfo().USER_ID);
			params.put("PICTURE", applyEntity.image);
			// The two labels are joined with an underscore, for example "a" and "b" give "a_b".
			params.put("LABELS", applyEntity.attribute1 + "_" + applyEntity.attribute2);
			params.put("ALIPAY", applyEntity.alipay_account);
			params.put("MSISDN", applyEntity.phoneNumber);
			params.put("INDUSTRY_ID", applyEntity.tutor_type);
			params.put("COMPANY_NAME", applyEntity.office_holding);
			params.put("REALNAME", applyEntity.tutorName);
			params.put("DESCRIPTION", applyEntity.tutor_intro);
			params.put("DATING_INTRODUCTION", applyEntity.invite_intro);
			params.put("DATING_PRICE", applyEntity.invite_tuition);
			params.put("TRANING_ENABLE", applyEntity.isHasInternalTraining);
			// The internal-training introduction and price are added only when the flag is 1,
			// matching what nextStep validated.
			if (applyEntity.isHasInternalTraining == 1) {
				params.put("TRANING_INTRODUCTION", applyEntity.internalTraining_intro);
				params.put("TRANING_PRICE", applyEntity.internalTraining_tuition);
			}
			params.put("INDUSTRY_ID", applyEntity.tutor_type);

			// The first region is always sent. The second and the third are each added only if
			// their own district is non-empty, so at most three entries are sent.
			// choose_district_two and choose_district_three must not be null.
			JSONArray regions = new JSONArray();
			JSONObject region1 = new JSONObject();
			region1.put("CITY_ID", applyEntity.choose_city_one);
			region1.put("AREA", applyEntity.choose_district_one);
			regions.put(region1);

			if (!applyEntity.choose_district_two.isEmpty()) {
				JSONObject region2 = new JSONObject();
				region2.put("CITY_ID", applyEntity.choose_city_two);
				region2.put("AREA", applyEntity.choose_district_two);
				regions.put(region2);
			}
			if (!applyEntity.choose_district_three.isEmpty()) {
				JSONObject region3 = new JSONObject();
				region3.put("CITY_ID", applyEntity.choose_city_three);
				region3.put("AREA", applyEntity.choose_district_three);
				regions.put(region3);
			}
			params.put("REGIONS", regions);


		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		Dialog dialog = ApiClient.createLoadingDialog(this);
		// The loading dialog may be null, so it is shown only when present; the callback receives
		// it either way.
		if (dialog != null) {
			dialog.show();
		}

		ApplyTutorTwoCallback callback = new ApplyTutorTwoCallback(this, dialog);
		apiClient.requestJson(getString(R.string.url_certification_tutor), params, callback, pageName);
	}

	/**
	 * Hides the view passed in, which is expected to be the add button, and shows both
	 * internal-training layouts.
	 */
	public void addInternalTraining(View view) {
		view.setVisibility(View.GONE);
		internalTrainingTuitionLayout.setVisibility(View.VISIBLE);
		internalTrainingIntroLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverses addInternalTraining; the inputs keep their text, but nextStep then skips their
	 * validation and sets the flag to 0.
	 */
	public void cancelInternalTraining(View view) {
		addInternalTrainingButton.setVisibility(View.VISIBLE);
		internalTrainingTuitionLayout.setVisibility(View.GONE);
		internalTrainingIntroLayout.setVisibility(View.GONE);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_OK leaves this screen open; RESULT_OK is passed on so
		// earlier screens can close too.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Starts step three with request code 1001; its RESULT_OK comes back through onActivityResult,
	 * which then closes this screen as well.
	 */
	final void openStepThree() {
		Intent intent = new Intent(getApplicationContext(), ApplyForTutorThreeActivity.class);
		startActivityForResult(intent, 1001);
	}
}
