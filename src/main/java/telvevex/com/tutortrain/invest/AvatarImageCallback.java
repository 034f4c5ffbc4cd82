package telvevex.com.tutortrain.invest;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

/**
 * Sets the project avatar in the activity's avatar view. On any load error it falls back to
 * avatar_default.
 */
class AvatarImageCallback implements ImageLoader.ImageListener {
    final InvestProjectDetailCallback detailCallback;

    AvatarImageCallback(InvestProjectDetailCallback callback) {detailCallback = callback;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detailCallback.activity.avatar.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley may call this first with isImmediate true and a null bitmap when the image is not
        // cached. That clears the view until the real response arrives.
        detailCallback.activity.avatar.setImageBitmap(imageContainer.getBitmap());
    }
}
