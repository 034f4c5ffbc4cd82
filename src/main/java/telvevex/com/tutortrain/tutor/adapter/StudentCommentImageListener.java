/*
 * Fills a student comment row's avatar from a Volley image request. A response sets its bitmap,
 * while an error prints the stack trace and shows the star_checked image instead.
 */
package telvevex.com.tutortrain.tutor.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class StudentCommentImageListener implements ImageLoader.ImageListener {
    final StudentCommentRecyclerAdapter adapter;
    final StudentCommentRecyclerAdapter.SimpleViewHolder holder;

    StudentCommentImageListener(StudentCommentRecyclerAdapter adapter, StudentCommentRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        holder.avatar.setImageResource(R.mipmap.star_checked);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley may first call this with a null bitmap when the image is not cached, which leaves
        // the avatar empty until the loaded bitmap arrives.
        holder.avatar.setImageBitmap(response.getBitmap());
    }
}
