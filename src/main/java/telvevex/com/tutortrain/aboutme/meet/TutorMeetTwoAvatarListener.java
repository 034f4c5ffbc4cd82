/*
 * Shows the avatar for TutorMeetTwoActivity when its Volley ImageLoader request ends.
 * avatar_default covers both an error and a response without a bitmap.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class TutorMeetTwoAvatarListener implements ImageLoader.ImageListener {

    final TutorMeetTwoActivity activity;

    TutorMeetTwoAvatarListener(TutorMeetTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();

        // An immediate response can arrive with a null bitmap before loading finishes. The default
        // image shows until a later call delivers the real one.
        if (bitmap == null)
            activity.avatarView.setImageResource(R.mipmap.avatar_default);
        else
            activity.avatarView.setImageBitmap(bitmap);
    }
}
