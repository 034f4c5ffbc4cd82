/*
 * Edits, creates or deletes the user's in-house training offer passed in the "trainingInfo" extra.
 * loadTraining reads DEL to choose a mode. In creation mode the status and action controls are
 * hidden and the inputs left empty. In edit mode status, introduction and price are filled from
 * the entity. confirm posts to the add or edit URL by the same DEL flag. Enable, pause and delete
 * requests carry only SELF_USER_ID, and statusView, stopView and enabled are package-visible for
 * the reply callbacks.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;

public class EditTrainingActivity extends BaseActivity {

    private MyApplication app;
    TextView statusView;
    TextView stopView;
    private EditText introduceInput;
    private EditText priceInput;
    private CourseManageEntity.DATAEntity.TRAININGEntity training;
    private View buttonView;
    private View statusLayout;
    private TextView titleView;
    /**
     * False until loadTraining sees ENABLE "1", which makes stopTraining reopen instead of asking
     * to pause.
     */
    boolean enabled;

    private void initViews() {
        statusView = findViewById(R.id.status);
        stopView = findViewById(R.id.stop);
        introduceInput = findViewById(R.id.introduce);
        priceInput = findViewById(R.id.price);
        buttonView = findViewById(R.id.button);
        statusLayout = findViewById(R.id.layout_status);
        titleView = findViewById(R.id.title);
    }

    private void loadTraining() {
        app = (MyApplication) getApplication();
        training = (CourseManageEntity.DATAEntity.TRAININGEntity) getIntent().getSerializableExtra("trainingInfo");
        if (training != null) {
            // A null training or DEL leaves every view as laid out.
            if(training.DEL != null) {
                // DEL "1" means there is no training to edit: the controls are hidden and the
                // title switched, and confirm will use url_training_add.
                if (training.DEL.equals("1")) {
                    buttonView.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.GONE);
                    titleView.setText("提供内训");
                } else {
                    // Only "1" counts as enabled; any other value shows the closed state and a
                    // reopen label on the button.
                    if (training.ENABLE.equals("1")) {
                        statusView.setText("开启中");
                        enabled = true;
                    } else {
                        statusView.setText("已关闭");
                        stopView.setText("开启内训");
                        enabled = false;
                    }
                    introduceInput.setText(training.INTRODUCTION);
                    // Shown with two decimals, so "150.5" appears as 150.50.
                    priceInput.setText(
                            String.format(Locale.SIMPLIFIED_CHINESE,"%.2f",Double.valueOf(training.PRICE)));
                }
            }
        }
    }

    /**
     * Package-visible so dialog callbacks in this package can call it; DeleteTrainingCallback
     * handles the reply.
     */
    final void requestDeleteTraining() {
        Map<String, String> params = new HashMap<>();
        params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        DeleteTrainingCallback callback = new DeleteTrainingCallback(this);
        apiClient.request(getString(R.string.url_training_delete),
                params, callback, pageName);
    }

    final void requestDisableTraining() {
        Map<String, String> params = new HashMap<>();
        params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        PauseTrainingCallback callback = new PauseTrainingCallback(this);
        apiClient.request(getString(R.string.url_training_off),
                params, callback, pageName);
    }

    private void requestEnableTraining() {
        Map<String, String> params = new HashMap<>();
        params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        StartTrainingCallback callback = new StartTrainingCallback(this);
        apiClient.request(getString(R.string.url_training_on),
                params, callback, pageName);
    }

    public void back(View view) {
        finish();
    }

    /**
     * The price must be non-empty and the trimmed introduction at least 100 characters before
     * sending. The first failing check shows its toast.
     */
    public void confirm(View view) {
        String price = priceInput.getText().toString().trim();
        String intro = introduceInput.getText().toString().trim();
        if (price.isEmpty()) {
            Toast.makeText(getApplication(), "内训价格必填！", Toast.LENGTH_SHORT).show();
        } else if (intro.length() < 100) {
            Toast.makeText(getApplication(), "内训简介大于100个字必填！", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            params.put("TRAINING_INTRODUCTION", intro);
            params.put("TRAINING_PRICE", price);
            SaveTrainingCallback callback = new SaveTrainingCallback(this);
            // The same form fields go to either URL; DEL "1" means the training is being created
            // rather than edited.
            String url = training.DEL.equals("1")
                    ? getString(R.string.url_training_add)
                    : getString(R.string.url_training_edit);
            apiClient.request(url, params, callback, pageName);
        }
    }

    /**
     * The delete request itself is left to DeleteTrainingConfirmCallback after the user answers
     * the dialog.
     */
    public void deleteTraining(View view) {
        DialogUtil.showChooseDialog(this, "删除内训", "删除内训后所有学员不能再次购买内训",
                new DeleteTrainingConfirmCallback(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_training);
        initViews();
        loadTraining();
    }

    /**
     * Pausing an enabled training needs confirmation; a closed one is reopened at once.
     */
    public void stopTraining(View view) {
        if (enabled) {
            DialogUtil.showChooseDialog(this, "暂停内训",
                    "暂停内训后所有学员不能再次购买内训",
                    new PauseTrainingConfirmCallback(this)
            ).show();
        } else {
            requestEnableTraining();
        }
    }
}
