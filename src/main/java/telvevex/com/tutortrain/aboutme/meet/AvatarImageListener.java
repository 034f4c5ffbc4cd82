/*
 * Shows the avatar for StudentTrainingThreeActivity once a Volley ImageLoader request ends, and
 * falls back to bundled images when no bitmap arrives.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class AvatarImageListener implements ImageLoader.ImageListener {

    final StudentTrainingThreeActivity activity;

    AvatarImageListener(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();

        // Volley can call this right away with no bitmap, before loading finishes. That case shows
        // the layer image, while an error shows avatar_default.
        if (bitmap == null)
            activity.avatarView.setImageResource(R.mipmap.layer);
        else
            activity.avatarView.setImageBitmap(bitmap);
    }
}
