/*
 * Passes a tap on a recent-list row to the adapter's itemClickListener, along with the row's data
 * entity and its avatar view.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

/**
 * cn: 近期热门 item 点击监听器
 */
class RecentlyClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final TutorRecentlyEntity.DATAEntity.ITEMSEntity entity;
    final TutorRecentlyRecyclerAdapter adapter;

    RecentlyClickListener(TutorRecentlyRecyclerAdapter tutorRecentlyRecyclerAdapter, TutorRecentlyEntity.DATAEntity.ITEMSEntity itemEntity, RecyclerView.ViewHolder viewHolder) {
        adapter = tutorRecentlyRecyclerAdapter;
        entity = itemEntity;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder must be a TutorRecentlyRecyclerAdapter.TutorViewHolder, or the cast throws
        // ClassCastException. itemClickListener must be set before any tap.
        adapter.itemClickListener.onItemClick(entity, ((TutorRecentlyRecyclerAdapter.TutorViewHolder) holder).avatar);

    }
}
