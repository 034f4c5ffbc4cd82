/*
 * Parses the course list reply with Gson into MyCourseEntity, appends DATA.ITEMS to
 * MyCoursesActivity's courseList and refreshes its adapter. A failure only shows the error message
 * in a toast.
 */
package telvevex.com.tutortrain.aboutme;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.entity.MyCourseEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class MyCoursesCallback implements ApiClient.ResponseCallback {

    final MyCoursesActivity activity;

    MyCoursesCallback(MyCoursesActivity myCoursesActivity) {
        activity = myCoursesActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, 0, errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        MyCourseEntity course = gson.fromJson(response, MyCourseEntity.class);

        // Appending keeps the items already in the list, so repeated replies add up rather than
        // replace each other.
        activity.courseList.addAll(course.DATA.ITEMS);

        activity.courseAdapter.notifyDataSetChanged();
    }
}
