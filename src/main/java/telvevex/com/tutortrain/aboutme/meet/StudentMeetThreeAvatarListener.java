/*
 * Puts the avatar loaded by Volley's ImageLoader into StudentMeetThreeActivity's avatar view, and
 * shows the default avatar resource if the request errors.
 */
package telvevex.com.tutortrain.aboutme.meet;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class StudentMeetThreeAvatarListener implements ImageLoader.ImageListener {
    final StudentMeetThreeActivity activity;

    StudentMeetThreeAvatarListener(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.avatarView.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // On a cache miss Volley first calls back with a null bitmap, so the default avatar serves
        // as a placeholder until a second call brings the image.
        if (response.getBitmap() == null) activity.avatarView.setImageResource(R.mipmap.avatar_default);
        else activity.avatarView.setImageBitmap(response.getBitmap());
    }
}
