/*
 * Shows the avatar for TutorMeetThreeActivity once a Volley ImageLoader request ends. It uses
 * avatar_default both on error and whenever no bitmap is present.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class TutorMeetAvatarListener implements ImageLoader.ImageListener {

    final TutorMeetThreeActivity activity;

    TutorMeetAvatarListener(TutorMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();

        // Volley can call this right away with isImmediate true and no bitmap. The default image
        // stays until a later call brings the real one.
        if (bitmap == null)
            activity.avatarView.setImageResource(R.mipmap.avatar_default);
        else
            activity.avatarView.setImageBitmap(bitmap);
    }
}
