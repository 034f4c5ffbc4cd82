/*
 * Opens StudentCommentActivity for the tutor of a TutorDetailRecyclerAdapter, passing the tutor's
 * user ID as the "tutorUserID" extra. The launch goes through the adapter's activity.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.tutor.StudentCommentActivity;

class StudentCommentClickListener implements View.OnClickListener {
    final TutorDetailRecyclerAdapter adapter;

    StudentCommentClickListener(TutorDetailRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplication(), StudentCommentActivity.class);
        intent.putExtra("tutorUserID", adapter.tutor.getUserID());
        adapter.activity.startActivity(intent);
    }
}
