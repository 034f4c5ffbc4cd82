/*
 * Turns a successful course-list reply into the list shown by CourseManagementActivity. Gson
 * parses the JSON text into a CourseManageEntity, and a new adapter built from it replaces
 * whatever adapter the activity's courseList held.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.adapter.CourseManagementRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;
import telvevex.com.tutortrain.core.ApiClient;

class CourseListResponseCallback implements ApiClient.ResponseCallback {
    final CourseManagementActivity activity;

    CourseListResponseCallback(CourseManagementActivity courseManagementActivity) {
        activity = courseManagementActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void onSuccess(String result) {
        CourseManageEntity entity = new Gson().fromJson(result, CourseManageEntity.class);
        // The click listener gets the same entity object as the adapter, so a tapped position
        // resolves against the data being displayed.
        CourseManagementRecyclerAdapter adapter =
                new CourseManagementRecyclerAdapter(
                        activity,
                        entity,
                        new CourseItemClickListener(this, entity));
        activity.courseList.setAdapter(adapter);
    }
}
