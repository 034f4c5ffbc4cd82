/*
 * Forwards a click on the user's own chat message to ChatRecyclerAdapter's listener, passing the
 * message's position and entity.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

/**
 * ChatRecyclerAdapter的SelfViewClickListener类
 * onClick
 */
class SelfViewClickListener implements View.OnClickListener {
    final ChatRecyclerAdapter adapter;
    /**
     * Kept so the position is looked up at click time.
     */
    final ChatRecyclerAdapter.SelfViewHolder holder;
    final ChatMessageEntity entity;

    /**
     * 构造方法
     * 传入ChatRecyclerAdapter的this
     * 自身视图的ViewHolder
     * 聊天消息实体
     */
    SelfViewClickListener(ChatRecyclerAdapter adapter, ChatRecyclerAdapter.SelfViewHolder holder, ChatMessageEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    /**
     * onClick
     * 调用监听器方法
     */
    @Override
    public void onClick(View view) {
        // The position is read now, so it follows list changes made after binding; it can be
        // RecyclerView.NO_POSITION (-1).
        adapter.listener.onMessageClick(holder.getAdapterPosition(), entity);
    }
}
