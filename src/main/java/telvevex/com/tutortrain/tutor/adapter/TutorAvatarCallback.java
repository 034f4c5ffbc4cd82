/*
 * Sets a TutorRecyclerAdapter row's avatar from a Volley image response, and swaps in the default
 * avatar resource when the request fails.
 */
package telvevex.com.tutortrain.tutor.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * cn: 头像回调
 */
class TutorAvatarCallback implements ImageLoader.ImageListener {

    final TutorRecyclerAdapter.TutorViewHolder holder;
    final TutorRecyclerAdapter adapter;

    TutorAvatarCallback(TutorRecyclerAdapter tutorRecyclerAdapter, TutorRecyclerAdapter.TutorViewHolder tutorViewHolder) {
        adapter = tutorRecyclerAdapter;
        holder = tutorViewHolder;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        holder.avatar.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The bitmap is applied even when it is null, as on Volley's immediate reply for an
        // uncached image, so the avatar stays empty until loading ends.
        holder.avatar.setImageBitmap(response.getBitmap());
    }
}
