/*
 * Volley image callback for one recommender icon in a row's strip: it shows the loaded bitmap, or
 * the default avatar when none is present or the load fails, and then also prints the error.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class RecommendAvatarListener implements ImageLoader.ImageListener {
    final InvestAdapter adapter;
    final ImageView imageView;

    RecommendAvatarListener(InvestAdapter investAdapter, ImageView image) {
        adapter = investAdapter;
        imageView = image;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.mipmap.avatar_default);
        error.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // A null bitmap arrives while the image is not cached; a later call carries it.
        if (response.getBitmap() == null) {
            imageView.setImageResource(R.mipmap.avatar_default);
        } else {
            imageView.setImageBitmap(response.getBitmap());
        }
    }
}
