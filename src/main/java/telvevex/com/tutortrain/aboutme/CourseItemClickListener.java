/*
 * Passes MyCourseAdapter's course clicks to this listener, which holds MyCoursesActivity; the
 * adapter hands the tapped ITEMSEntity to onClick.
 */
package telvevex.com.tutortrain.aboutme;

import telvevex.com.tutortrain.aboutme.adapter.MyCourseAdapter;
import telvevex.com.tutortrain.aboutme.entity.MyCourseEntity;

class CourseItemClickListener implements MyCourseAdapter.OnCourseClickListener {
    final MyCoursesActivity activity;

    CourseItemClickListener(MyCoursesActivity myCoursesActivity) {
        activity = myCoursesActivity;
    }

    @Override
    public void onClick(MyCourseEntity.DATAEntity.ITEMSEntity itemsEntity) {
    }
}
