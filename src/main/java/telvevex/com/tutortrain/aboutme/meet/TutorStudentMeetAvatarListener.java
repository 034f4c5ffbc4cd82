/*
 * Shows the avatar for TutorStudentMeetFourActivity once its Volley ImageLoader request ends. Both
 * an error and a response without a bitmap fall back to avatar_default.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class TutorStudentMeetAvatarListener implements ImageLoader.ImageListener {

    final TutorStudentMeetFourActivity activity;

    TutorStudentMeetAvatarListener(TutorStudentMeetFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();

        // Volley may call this first with isImmediate true and no bitmap, so the default image
        // shows until a later call brings the real one.
        if (bitmap == null)
            activity.avatarView.setImageResource(R.mipmap.avatar_default);
        else
            activity.avatarView.setImageBitmap(bitmap);
    }
}
