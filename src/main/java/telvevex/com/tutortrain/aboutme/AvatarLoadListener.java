/*
 * Shows a Volley-loaded bitmap in AboutMeFragment's avatarView, or the avatar_default mipmap and a
 * printed stack trace when loading fails.
 */
package telvevex.com.tutortrain.aboutme;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class AvatarLoadListener implements ImageLoader.ImageListener {
    final AboutMeFragment fragment;

    AvatarLoadListener(AboutMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.avatarView.setImageResource(R.mipmap.avatar_default);
        error.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // On a cache miss Volley first calls this at once with a null bitmap, which leaves the
        // view blank until the download completes.
        fragment.avatarView.setImageBitmap(container.getBitmap());
    }
}
