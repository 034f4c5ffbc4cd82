/*
 * Loads a tutor avatar into a TutorRecyclerThreeAdapter row through Volley, and shows the default
 * avatar resource on error.
 */
package telvevex.com.tutortrain.tutor.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * cn: 回调
 */
class ThreeAvatarCallback implements ImageLoader.ImageListener {

    final TutorRecyclerThreeAdapter.TutorViewHolder holder;
    final TutorRecyclerThreeAdapter adapter;

    ThreeAvatarCallback(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter, TutorRecyclerThreeAdapter.TutorViewHolder tutorViewHolder) {
        adapter = tutorRecyclerThreeAdapter;
        holder = tutorViewHolder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.avatar.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate response for an image not yet cached carries a null bitmap, which blanks
        // the avatar until the real bitmap arrives.
        holder.avatar.setImageBitmap(response.getBitmap());
    }
}
