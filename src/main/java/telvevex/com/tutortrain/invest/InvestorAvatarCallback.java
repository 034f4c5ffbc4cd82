package telvevex.com.tutortrain.invest;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.customView.RoundImageViewShader;

/**
 * Loads one investor row's avatar into the view given at construction. On error it falls back to
 * avatar_default.
 */
class InvestorAvatarCallback implements ImageLoader.ImageListener {
    final InvestorListCallback listCallback;
    final RoundImageViewShader avatarView;

    InvestorAvatarCallback(InvestorListCallback callback, RoundImageViewShader shader) {
        listCallback = callback;
        avatarView = shader;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        avatarView.setImageResource(R.mipmap.avatar_default);
        volleyError.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // With isImmediate true and no cached image, Volley passes a null bitmap here, which blanks
        // the view until the real response arrives.
        avatarView.setImageBitmap(imageContainer.getBitmap());
    }
}
