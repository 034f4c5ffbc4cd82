package telvevex.com.tutortrain.aboutme.courseManagement;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.adapter.CourseManagementRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;

/**
 * Maps a list row to its edit screen.
 */
class CourseItemClickListener implements CourseManagementRecyclerAdapter.OnCourseSelectedListener {
    final CourseListResponseCallback outer;
    final CourseManageEntity entity;

    CourseItemClickListener(CourseListResponseCallback courseListResponseCallback, CourseManageEntity courseManageEntity) {
        outer = courseListResponseCallback;
        entity = courseManageEntity;
    }

    @Override
    public void onCourseSelected(int position) {
        // Row 0 is the invitation and row 1 the training; course rows start at 2. This relies on
        // the adapter laying rows out in that order.
        if (position == 0) {
            Intent courseDetail = new Intent(outer.activity.getApplication(),
                    EditInvitationActivity.class);
            courseDetail.putExtra("invitationInfo", entity.DATA.DATING);
            outer.activity.startActivity(courseDetail);
        } else if (position == 1) {
            Intent courseDetail = new Intent(outer.activity.getApplication(),
                    EditTrainingActivity.class);
            courseDetail.putExtra("trainingInfo", entity.DATA.TRAINING);
            outer.activity.startActivity(courseDetail);
        } else {
            Intent courseDetail = new Intent(outer.activity.getApplication(),
                    EditCourseActivity.class);
            // Rows are offset by the two fixed rows: position 4 opens COURSES.get(2).
            courseDetail.putExtra("courseInfo", entity.DATA.COURSES.get(position - 2));
            outer.activity.startActivity(courseDetail);
        }
    }
}
