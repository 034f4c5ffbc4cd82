/*
 * Collects a 1–5 star rating and a written review of a tutor and posts them as JSON to the
 * evaluation endpoint. Star taps go to rating(), which records the score and lights that many
 * stars. accept() checks the remark length, then that a star was chosen, before building the
 * request from the intent's order and user ids. The response goes to an EvaluationCallback that is
 * given this activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class EvaluationOfTutorActivity extends BaseActivity {
    /**
     * -1 means no star chosen yet; accept refuses to send until rating() sets it to 1–5.
     */
    private int rating = -1;
    private View star0;
    private View star1;
    private View star2;
    private View star3;
    private View star4;
    private EditText remarkInput;

    private void bindViews() {
        star0 = findViewById(R.id.rating0);
        star1 = findViewById(R.id.rating1);
        star2 = findViewById(R.id.rating2);
        star3 = findViewById(R.id.rating3);
        star4 = findViewById(R.id.rating4);
        remarkInput = (EditText) findViewById(R.id.remark);
    }

    public void accept(View view) {
        ToastUtil toastHelper;
        // Trimmed, so leading and trailing whitespace does not count toward the length limits.
        final String remark = remarkInput.getText().toString().trim();
        // The remark must be 30 to 300 characters inclusive: 29 is rejected, 30 and 300 pass, 301
        // is rejected. Length problems are reported before a missing rating.
        if (remark.length() < 30) {
            toastHelper = new ToastUtil();
            toastHelper.showToast(this, Toast.LENGTH_SHORT, "请填写评价内容");
        } else if (remark.length() > 300) {
            toastHelper = new ToastUtil();
            toastHelper.showToast(this, Toast.LENGTH_SHORT, "评论内容过多！！");
        } else if (rating == -1) {
            toastHelper = new ToastUtil();
            toastHelper.showToast(this, Toast.LENGTH_SHORT, "请点击星星打分");
        } else {
            Intent intent = getIntent();
            JSONObject params = new JSONObject();
            try {
                // Ids are copied from intent extras. A missing extra yields null, and org.json's
                // put with a null value leaves that key out.
                params.put("ORDER_ID", intent.getStringExtra("ORDER_ID"));
                params.put("TEACHER_USER_ID", intent.getStringExtra("TEACHER_USER_ID"));
                params.put("SELF_USER_ID", intent.getStringExtra("SELF_USER_ID"));
                params.put("REVIEW", remark);
                // The rating is doubled and sent as a string, so 4 stars becomes "8" and the range
                // is 2–10.
                params.put("STAR", String.format(Locale.SIMPLIFIED_CHINESE, "%d", rating * 2));
            } catch (JSONException e) {
                // A JSONException is only printed, and the request still goes out with the keys
                // added so far.
                e.printStackTrace();
            }
            EvaluationCallback callback = new EvaluationCallback(this);
            // apiClient and pageName come from BaseActivity.
            apiClient.requestJson(getString(R.string.url_student_meet_evaluation), params, callback, pageName);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_of_tutor);

        bindViews();
    }

    /**
     * The tapped star at index n sets rating to n + 1, selects stars 0..n and clears the rest, so
     * choosing fewer stars after more turns the higher ones off. Any other id changes nothing.
     */
    public void rating(View view) {
        switch (view.getId()) {
            case R.id.rating0:
                rating = 1;
                star0.setSelected(true);
                star1.setSelected(false);
                star2.setSelected(false);
                star3.setSelected(false);
                star4.setSelected(false);
                break;
            case R.id.rating1:
                rating = 2;
                star0.setSelected(true);
                star1.setSelected(true);
                star2.setSelected(false);
                star3.setSelected(false);
                star4.setSelected(false);
                break;
            case R.id.rating2:
                rating = 3;
                star0.setSelected(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(false);
                star4.setSelected(false);
                break;
            case R.id.rating3:
                rating = 4;
                star0.setSelected(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                star4.setSelected(false);
                break;
            case R.id.rating4:
                rating = 5;
                star0.setSelected(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                star4.setSelected(true);
                break;
        }
    }
}
