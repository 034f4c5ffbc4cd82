/*
 * Sets the avatar of one GoingOnRecyclerAdapter row from a Volley ImageLoader result. A null
 * bitmap and a load error both leave the default avatar, and a later response that carries a
 * bitmap replaces it.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * GoingOnRecyclerAdapter的头像加载监听GoingOnAvatarListener 实现ImageLoader.ImageListener
 * 重写onErrorResponse
 * 重写onResponse传入response和isImmediate，
 */
class GoingOnAvatarListener implements ImageLoader.ImageListener {
    final GoingOnRecyclerAdapter adapter;
    /**
     * The holder whose avatar view receives every outcome of this load; the listener changes no
     * other view.
     */
    final GoingOnRecyclerAdapter.SimpleViewHolder holder;
    /**
     * 构造方法
     * 传入GoingOnRecyclerAdapter的this
     * 传入SimpleViewHolder
     */
    GoingOnAvatarListener(GoingOnRecyclerAdapter adapter, GoingOnRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * 接口方法
     * 错误处理
     * 设置默认图片
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the default avatar replaces whatever image the recycled holder still shows.
        holder.avatar.setImageResource(R.mipmap.avatar_default);
    }
    /**
     * 接口方法
     * 响应处理
     * 先判断应答返回的bitmap是否为空
     * 为空的话就设置默认，否则设置为response的bitmap
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley first calls onResponse with isImmediate true and a null bitmap when the image is
        // not cached. The default avatar shows until a later call brings the bitmap.
        if (response.getBitmap() == null) {
            // A cached image skips this branch entirely, since the immediate call already carries
            // its bitmap.
            holder.avatar.setImageResource(R.mipmap.avatar_default);
        } else
            holder.avatar.setImageBitmap(response.getBitmap());

    }
}
