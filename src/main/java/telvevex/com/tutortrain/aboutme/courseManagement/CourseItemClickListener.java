/*
 * Opens the edit screen for a tapped row of the course management list, passing the matching part
 * of one CourseManageEntity as a serializable extra. The mapping treats row 0 as the invitation,
 * row 1 as the training and every later row as a course.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.adapter.CourseManagementRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;

class CourseItemClickListener implements CourseManagementRecyclerAdapter.OnCourseSelectedListener {
    final CourseListResponseCallback callback;
    final CourseManageEntity entity;

    CourseItemClickListener(CourseListResponseCallback courseListResponseCallback, CourseManageEntity courseManageEntity) {
        callback = courseListResponseCallback;
        entity = courseManageEntity;
    }

    @Override
    public void onCourseSelected(int position) {
        if (position == 0) {
            Intent courseDetail = new Intent(callback.activity.getApplication(),
                    EditInvitationActivity.class);
            courseDetail.putExtra("invitationInfo", entity.DATA.DATING);
            callback.activity.startActivity(courseDetail);
        } else if (position == 1) {
            Intent courseDetail = new Intent(callback.activity.getApplication(),
                    EditTrainingActivity.class);
            courseDetail.putExtra("trainingInfo", entity.DATA.TRAINING);
            callback.activity.startActivity(courseDetail);
        } else {
            Intent courseDetail = new Intent(callback.activity.getApplication(),
                    EditCourseActivity.class);
            // Subtracting 2 skips the invitation and training rows, so position 2 opens the first
            // course and position 4 opens COURSES index 2.
            courseDetail.putExtra("courseInfo", entity.DATA.COURSES.get(position - 2));
            callback.activity.startActivity(courseDetail);
        }
    }
}
