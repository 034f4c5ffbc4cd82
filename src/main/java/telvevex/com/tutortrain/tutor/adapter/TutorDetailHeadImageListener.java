/*
 * Fills the image of a TutorDetailRecyclerAdapter head holder from a Volley image request, showing
 * avatar_default when the request fails.
 */
package telvevex.com.tutortrain.tutor.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class TutorDetailHeadImageListener implements ImageLoader.ImageListener {
    final TutorDetailRecyclerAdapter adapter;
    final TutorDetailRecyclerAdapter.HeadViewHolder holder;

    TutorDetailHeadImageListener(TutorDetailRecyclerAdapter adapter, TutorDetailRecyclerAdapter.HeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        holder.image.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // A first callback with a null bitmap, made while the image is not cached, clears the
        // image until the loaded one arrives.
        holder.image.setImageBitmap(response.getBitmap());
    }
}
