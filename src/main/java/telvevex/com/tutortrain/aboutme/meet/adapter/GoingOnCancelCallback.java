/*
 * Handles the response to a cancel or refund request sent by GoingOnCancelListener and reaches the
 * adapter and the order entity through that listener. A failure shows the message as a toast in
 * the adapter's context. Success removes the entity from the adapter's items and tells
 * RecyclerView which position was removed.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

/**
 * GoingOnCancelListener的应答回调GoingOnCancelCallback
 * 实现ApiClient.ResponseCallback
 * 重写onSuccess
 * 重写onFailure
 */
class GoingOnCancelCallback implements ApiClient.ResponseCallback{

    /**
     * The click listener that sent the request; its adapter and entity fields are read when the
     * response arrives, not copied at construction.
     */
    final GoingOnCancelListener parent;

    /**
     * 构造方法
     * 传入GoingOnCancelListener的this
     */
    GoingOnCancelCallback(GoingOnCancelListener parent) {
        this.parent = parent;
    }

    /**
     * 接口方法
     * 错误处理
     * 弹toast
     */
    @Override
    public void onFailure(int errorCode, String message) {
        // The error message from the callback is shown as it is.
        Toast.makeText(parent.adapter.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 接口方法
     * 调用GoingOnRecyclerAdapter的方法
     * items删除该订单所在项
     * 更新
     */
    @Override
    public void onSuccess(String responseText) {
        // The item is removed from items before notifyItemRemoved, so the list and the adapter's
        // count agree when RecyclerView handles the removal. Its position is looked up now, since
        // the holder may by then show another order or none; a list reloaded meanwhile no longer
        // holds it.
        int position = parent.adapter.items.indexOf(parent.entity);
        // Example: items [A, B, C] with entity B gives position 1, leaving [A, C] and removing row
        // 1; if B is already gone, indexOf gives -1 and nothing changes.
        if (position >= 0) {
            parent.adapter.items.remove(position);
            parent.adapter.notifyItemRemoved(position);
        }
    }
}
