package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

/**
 * ApplyClickListener的应答回调ApplyRequestCallback
 * 实现ApiClient.ResponseCallback
 * 重写onSuccess
 * 重写onError
 */
class ApplyRequestCallback implements ApiClient.ResponseCallback{

    final ApplyClickListener parent;

    /**
     * 构造方法
     * 传入ApplyClickListener的this
     */
    ApplyRequestCallback(ApplyClickListener parent) {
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
     * items删除当前位置项
     * 更新
     */
    @Override
    public void onSuccess(String responseText) {
        // The item is removed from items before notifyItemRemoved, so the list and the adapter's
        // count agree when RecyclerView handles the removal.
        parent.adapter.items.remove(parent.holder.getAdapterPosition());
        parent.adapter.notifyItemRemoved(parent.holder.getAdapterPosition());
    }
}
