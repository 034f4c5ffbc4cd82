/*
 * Shows the avatar bitmap on the about-me fragment once the image loader delivers it. The listener
 * reaches the fragment's avatar view through the user-change listener that started the load.
 */
package telvevex.com.tutortrain.aboutme;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class AboutMeAvatarLoadCallback implements ImageLoader.ImageListener {

    final AboutMeUserChangeListener owner;

    AboutMeAvatarLoadCallback(AboutMeUserChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A failed load is only logged, so the avatar view keeps whatever it showed before.
        volleyError.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley first calls this with a null bitmap when the image is not cached, which clears
        // the view until the real bitmap arrives.
        owner.fragment.avatarView.setImageBitmap(imageContainer.getBitmap());
    }
}
