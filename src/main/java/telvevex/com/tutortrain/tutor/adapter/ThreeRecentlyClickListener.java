/*
 * Sends a tapped recent item in TutorRecyclerThreeAdapter to that adapter's itemClickListener,
 * along with the row's avatar ImageView.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

/**
 * cn: 近期热门条目的点击监听器
 */
class ThreeRecentlyClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final TutorRecentlyEntity.DATAEntity.ITEMSEntity entity;
    final TutorRecyclerThreeAdapter adapter;

    ThreeRecentlyClickListener(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter, TutorRecentlyEntity.DATAEntity.ITEMSEntity itemEntity, RecyclerView.ViewHolder viewHolder) {
        adapter = tutorRecyclerThreeAdapter;
        entity = itemEntity;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The cast here fails for any holder that is not a
        // TutorRecyclerThreeAdapter.TutorViewHolder. A null itemClickListener also throws.
        adapter.itemClickListener.onItemClick(entity, ((TutorRecyclerThreeAdapter.TutorViewHolder) holder).avatar);

    }
}
