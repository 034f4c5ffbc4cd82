/*
 * Opens DetailActivity with "type" 2 for one course of the tutor shown by a
 * TutorDetailRecyclerAdapter. It sends the adapter's tutor, the course entity, the course NAME and
 * the day count as extras.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.tutor.DetailActivity;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;

class CourseClickListener implements View.OnClickListener {
    final TutorDetailRecyclerAdapter adapter;
    final TutorDetailEntity.DATAEntity.COURESEEntity course;
    final int days;

    CourseClickListener(TutorDetailRecyclerAdapter adapter, TutorDetailEntity.DATAEntity.COURESEEntity course, int days) {
        this.adapter = adapter;
        this.course = course;
        this.days = days;
    }

    @Override
    public void onClick(View v) {
        // Only the intent's target comes from the application context; the launch itself goes
        // through the adapter's activity.
        Intent intent = new Intent(adapter.activity.getApplicationContext(), DetailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("entity", adapter.tutor);
        intent.putExtra("courseEntity", course);
        intent.putExtra("courseName", course.NAME);
        // The day count given to the constructor is sent as text, so 3 days become "3".
        intent.putExtra("days", "" + days);
        adapter.activity.startActivity(intent);
    }
}
