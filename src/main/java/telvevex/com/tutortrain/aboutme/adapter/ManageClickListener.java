/*
 * Reports a tap on a course management row to the adapter's listener, passing only the row
 * position.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ManageClickListener implements View.OnClickListener {
    final CourseManagementRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ManageClickListener(CourseManagementRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read from the holder at click time, so it follows moves since binding;
        // it is RecyclerView.NO_POSITION (-1) if the holder is no longer tied to data.
        adapter.listener.onCourseSelected(holder.getAdapterPosition());
    }
}
