/*
 * Shows one tutor's details. onCreate binds the list view and then reads the TutorEntity passed
 * under "tutorEntity". It requests that tutor's information by user ID, passing the entity and the
 * application's screen width to a TutorDetailCallback. When an activity started from here returns
 * RESULT_OK, this screen returns RESULT_OK to its own caller and closes.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class TutorDetailActivity extends BaseActivity
{
    RecyclerView recyclerView;

    /**
     * 加载导师数据
     */
    private void loadTutorFromIntent()
    {
        MyApplication application = (MyApplication) getApplication();
        // The intent must carry this extra, because requestTutorInfo calls getUserID() on it with
        // no null check.
        TutorEntity entity = (TutorEntity) getIntent().getSerializableExtra("tutorEntity");
        requestTutorInfo(entity, application.screenWidth);
    }

    /**
     * 获取导师详细信息
     */
    private void requestTutorInfo(TutorEntity entity, int screenWidth)
    {
        Map<String, String> params = new HashMap<>();
        params.put("USER_ID", entity.getUserID());
        TutorDetailCallback callback = new TutorDetailCallback(this, entity, screenWidth);
        apiClient.request(getString(R.string.url_tutor_info), params, callback, pageName);
    }

    private void bindViews()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    public void back(android.view.View view)
    {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the result code matters here; any request code that returns RESULT_OK closes this
        // screen as well.
        if (resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle inState)
    {
        super.onCreate(inState);
        setContentView(R.layout.activity_tutor_detail);
        // bindViews runs before the request is sent, so recyclerView is already set when a
        // response can arrive.
        bindViews();
        loadTutorFromIntent();
    }
}
