/*
 * Lists the signed-in user's courses in a RecyclerView. The adapter and this activity share one
 * courseList instance. loadCourses requests the list for the user's USER_ID, and the response goes
 * to MyCoursesCallback, which receives this activity.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.adapter.MyCourseAdapter;
import telvevex.com.tutortrain.aboutme.entity.MyCourseEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

public class MyCoursesActivity extends BaseActivity {
    MyCourseAdapter courseAdapter;
    /**
     * The same list object is given to the adapter, so the list must be changed in place rather
     * than replaced if the adapter is to see new items.
     */
    List<MyCourseEntity.DATAEntity.ITEMSEntity> courseList = new ArrayList<>();

    private UserInfoEntity userInfo;

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // userInfo is set here, so initView must run before loadCourses, which reads USER_ID from
        // it.
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        // Item taps are handled by CourseItemClickListener, which receives this activity.
        courseAdapter = new MyCourseAdapter(this, courseList, new CourseItemClickListener(this));
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        initView();
        loadCourses();
    }

    public void loadCourses() {
        Map<String, String> params = new HashMap<>();
        params.put("USER_ID", userInfo.USER_ID);
        MyCoursesCallback callback = new MyCoursesCallback(this);
        // The method is public, so it can be called again to reload with the same USER_ID.
        apiClient.request(getString(R.string.url_course_list), params, callback, pageName);
    }

    public void back(View view) {
        finish();
    }
}
