/*
 * Lists comments about one tutor. onCreate inflates the layout and calls initViews, which gives
 * the RecyclerView a linear layout manager before any data is requested. loadComments then sends
 * the tutor's ID to the comment URL, and StudentCommentCallback handles the reply.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class StudentCommentActivity extends BaseActivity {
    RecyclerView recyclerView;

    private MyApplication application;

    private void initViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        application = (MyApplication) getApplication();

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplication());
        recyclerView.setLayoutManager(layoutManager);

        // Runs after the layout manager is set, so the list can be laid out when data arrives.
        loadComments();
    }

    public void loadComments(){
        // If the "tutorUserID" extra is missing, USER_ID is sent as null.
        String userId = getIntent().getStringExtra("tutorUserID");
        Map<String, String> param = new HashMap<>();
        param.put("USER_ID", userId);
        StudentCommentCallback callback = new StudentCommentCallback(this);
        apiClient.request(getString(R.string.url_tutor_comment), param, callback, pageName);
    }


    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_comment);
        initViews();
    }
}
