/*
 * Fills the avatar of a recent-list row from a Volley image request, and falls back to the bundled
 * default avatar when the load fails.
 */
package telvevex.com.tutortrain.tutor.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * cn: 头像回调
 */
class RecentlyAvatarCallback implements ImageLoader.ImageListener {

    final TutorRecentlyRecyclerAdapter.TutorViewHolder holder;
    final TutorRecentlyRecyclerAdapter adapter;

    RecentlyAvatarCallback(TutorRecentlyRecyclerAdapter tutorRecentlyRecyclerAdapter, TutorRecentlyRecyclerAdapter.TutorViewHolder tutorViewHolder) {
        adapter = tutorRecentlyRecyclerAdapter;
        holder = tutorViewHolder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.avatar.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // For an uncached image Volley first calls back at once with a null bitmap, which clears
        // the avatar until a second call delivers the loaded bitmap.
        holder.avatar.setImageBitmap(response.getBitmap());
    }
}
