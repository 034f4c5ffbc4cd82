/*
 * Forwards a tap on a course row to the owning MyCourseAdapter's listener, passing the course item
 * bound to that row.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.entity.MyCourseEntity;

class CourseClickListener implements View.OnClickListener {
    final MyCourseAdapter adapter;
    final MyCourseEntity.DATAEntity.ITEMSEntity entity;

    CourseClickListener(MyCourseAdapter adapter, MyCourseEntity.DATAEntity.ITEMSEntity entity) {
        this.adapter=adapter;
        this.entity=entity;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so it is whatever callback the
        // adapter was constructed with.
        adapter.listener.onClick(entity);
    }
}
