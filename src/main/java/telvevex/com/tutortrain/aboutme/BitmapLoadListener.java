/*
 * Shows a Volley-loaded bitmap in the tutorImage view of the activity held by
 * EditTutorInfoCallback; failures are only printed, so the view keeps its current image.
 */
package telvevex.com.tutortrain.aboutme;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class BitmapLoadListener implements ImageLoader.ImageListener {
    final EditTutorInfoCallback owner;

    BitmapLoadListener(EditTutorInfoCallback tutorInfoCallback) {
        owner = tutorInfoCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // The bitmap can be null on the immediate cache-miss call.
        owner.activity.tutorImage.setImageBitmap(container.getBitmap());
    }
}
