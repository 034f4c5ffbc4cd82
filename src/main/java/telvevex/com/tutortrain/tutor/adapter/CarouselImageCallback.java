/*
 * Draws a Volley-loaded bitmap into the imageView child of one carousel page view; when a response
 * has no bitmap, the image already shown is kept.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * cn: 轮播头像回调
 */
class CarouselImageCallback implements ImageLoader.ImageListener {
    final View view;
    final TutorRecyclerThreeAdapter adapter;

    CarouselImageCallback(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter, View view) {
        adapter = tutorRecyclerThreeAdapter;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed load is only logged, so the page keeps whatever image it already had and no
        // fallback is drawn.
        error.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate callback with no bitmap yet keeps the image shown until the real one loads.
        if (response.getBitmap() != null)
            ((ImageView) view.findViewById(R.id.imageView)).setImageBitmap(response.getBitmap());

    }
}
