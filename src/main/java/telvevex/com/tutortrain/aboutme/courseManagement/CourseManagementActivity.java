/*
 * Shows the user's courses in a vertical RecyclerView and opens AddCourseActivity to add one.
 * onCreate sets up the list and keeps the MyApplication reference; onResume then requests the
 * course list for the current user id, with CourseListResponseCallback handling the reply. Because
 * the load runs on every resume, the list is fetched again after returning from the add screen.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class CourseManagementActivity extends BaseActivity {
    RecyclerView courseList;
    private MyApplication app;

    private void loadCourses() {
        Map<String,String> params=new HashMap<>();
        params.put("USER_ID",app.getUserInfo().USER_ID);
        // Unlike the add screens, this sends plain key-value parameters rather than a JSON body.
        apiClient.request(getString(R.string.url_course_manage), params, new CourseListResponseCallback(this), pageName);
    }




    public void addCourse(View v) {
        // Request code 1001 identifies the add-course screen when its result comes back.
        startActivityForResult(new Intent(this.getApplicationContext(), AddCourseActivity.class),1001);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_management);
        courseList= (RecyclerView) findViewById(R.id.recyclerView);
        // 先创建LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this);
        // 设置布局管理器给RecyclerView
        courseList.setLayoutManager(layoutManager);
        //RecyclerView大小固定
        courseList.setHasFixedSize(true);
        // Must be set here, because onResume runs after onCreate and loadCourses reads the user id
        // through app.
        app = (MyApplication) getApplication();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume covers the first display and every return from another screen.
        loadCourses();
        super.onResume();
    }
}
