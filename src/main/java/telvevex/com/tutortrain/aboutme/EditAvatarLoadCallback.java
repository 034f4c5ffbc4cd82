/*
 * Shows the avatar loaded for the personal-data edit screen. A failed load falls back to the
 * default avatar image and logs the stack trace.
 */
package telvevex.com.tutortrain.aboutme;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class EditAvatarLoadCallback implements ImageLoader.ImageListener {

    final PersonalDataEditActivity activity;

    EditAvatarLoadCallback(PersonalDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
        volleyError.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley may first call this with a null bitmap when the image is not cached, before the
        // real bitmap arrives.
        activity.avatarView.setImageBitmap(imageContainer.getBitmap());
    }
}
