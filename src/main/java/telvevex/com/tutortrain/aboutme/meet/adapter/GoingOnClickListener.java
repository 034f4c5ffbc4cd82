/*
 * Forwards a click on a meeting row to the listener held by GoingOnRecyclerAdapter, passing the
 * row's position and the item bound to it.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;

/**
 * GoingOnRecyclerAdapter的GoingOnClickListener类
 * onClick
 */
class GoingOnClickListener implements View.OnClickListener{
    final GoingOnRecyclerAdapter adapter;
    /**
     * Kept so the row's position can be read when the click happens, not when the row was bound.
     */
    final GoingOnRecyclerAdapter.SimpleViewHolder holder;
    final GoingOnMeetingEntity.DATAEntity.ITEMSEntity entity;

    /**
     * 构造方法
     * 传入GoingOnRecyclerAdapter的this
     * SimpleViewHolder
     * 会面项实体
     */
    GoingOnClickListener(GoingOnRecyclerAdapter adapter, GoingOnRecyclerAdapter.SimpleViewHolder holder, GoingOnMeetingEntity.DATAEntity.ITEMSEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    /**
     * 实现OnClick
     * 调用GoingOnRecyclerAdapter的监听方法
     */
    @Override
    public void onClick(View view) {
        // getAdapterPosition reflects inserts or removals made since binding, and returns
        // RecyclerView.NO_POSITION (-1) when the holder has no current position.
        adapter.listener.onItemClick(holder.getAdapterPosition(),entity);
    }
}
