/*
 * Collects a training price and introduction, checks both and posts them as JSON to the
 * training-add URL, with the user id from MyApplication. onCreate binds the two inputs and the
 * application before any submit can run; confirm triggers the submit, and
 * AddTrainingResponseCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class AddTrainingActivity extends BaseActivity {

    private EditText priceInput, introInput;
    private MyApplication app;

    private void initViews() {
        priceInput = (EditText) findViewById(R.id.price);
        introInput = (EditText) findViewById(R.id.intro);
    }

    private void initApp() {
        app = (MyApplication) getApplication();
    }

    /**
     * Each failed check shows a toast and returns at once, so at most one message appears and
     * nothing is sent.
     */
    private void submitTraining() {
        String price = priceInput.getText().toString().trim();
        String intro = introInput.getText().toString().trim();

        if (price.isEmpty()) {
            Toast.makeText(this.getApplication(), "课程价格必填！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is measured after trimming, so exactly 100 characters passes.
        if (intro.length() < 100) {
            Toast.makeText(this.getApplication(), "课程简介大于100必填！", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            params.put("TRAINING_INTRODUCTION", intro);
            // The price is only checked for emptiness and is sent as the typed text, not as a
            // number.
            params.put("TRAINING_PRICE", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only printed, and the request is still sent.
        apiClient.requestJson(getString(R.string.url_training_add), params, new AddTrainingResponseCallback(this), pageName);
    }


    public void back(View v) {
        finish();
    }

    public void confirm(View v) {
        submitTraining();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_training);
        initViews();
        initApp();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
