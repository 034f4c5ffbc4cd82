/*
 * Hands a tapped TutorRecyclerAdapter row to the adapter's listener, along with its TutorEntity
 * and avatar ImageView.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import telvevex.com.tutortrain.tutor.entity.TutorEntity;

class TutorClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final TutorEntity entity;
    final TutorRecyclerAdapter adapter;

    TutorClickListener(TutorRecyclerAdapter tutorRecyclerAdapter, TutorEntity tutorEntity, RecyclerView.ViewHolder viewHolder) {
        adapter = tutorRecyclerAdapter;
        entity = tutorEntity;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder is cast to TutorRecyclerAdapter.TutorViewHolder, so it must be one. The
        // adapter's listener must be non-null when the row is tapped.
        adapter.listener.onItemClick(entity, ((TutorRecyclerAdapter.TutorViewHolder) holder).avatar);
    }
}
