/*
 * Forwards a tap on an order row of ApplyingForRecyclerAdapter to that adapter's
 * OnApplyItemListener, passing the row's current position and the item the row was bound to.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;

class ItemClickListener implements View.OnClickListener {
    final ApplyingForRecyclerAdapter.SimpleViewHolder holder;
    final GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;
    final ApplyingForRecyclerAdapter adapter;

    ItemClickListener(ApplyingForRecyclerAdapter adapter, ApplyingForRecyclerAdapter.SimpleViewHolder holder, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at tap time, so it reflects removals made since binding; it
        // is NO_POSITION (-1) while the holder has no current position.
        adapter.listener.onItemClick(holder.getAdapterPosition(), item);
    }
}
