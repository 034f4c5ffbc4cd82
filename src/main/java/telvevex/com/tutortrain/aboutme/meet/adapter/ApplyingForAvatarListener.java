/*
 * Volley image callback that fills the avatar view of one ApplyingForRecyclerAdapter row. It falls
 * back to the default avatar for a missing bitmap and for a failed load.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class ApplyingForAvatarListener implements ImageLoader.ImageListener {

    /**
     * The holder whose avatar ImageView is the only view this listener changes.
     */
    final ApplyingForRecyclerAdapter.SimpleViewHolder holder;
    final ApplyingForRecyclerAdapter adapter;

    ApplyingForAvatarListener(ApplyingForRecyclerAdapter adapter, ApplyingForRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the default avatar replaces whatever the recycled view showed.
        holder.avatar.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's ImageLoader first calls onResponse at once with a null bitmap when the image is
        // not cached. The default avatar therefore serves as a placeholder until the real bitmap
        // arrives.
        if (response.getBitmap() == null) {
            holder.avatar.setImageResource(R.mipmap.avatar_default);
        } else {
            // A cached image arrives in the immediate call with its bitmap, so it is shown at once
            // and no placeholder appears.
            holder.avatar.setImageBitmap(response.getBitmap());
        }
    }
}
