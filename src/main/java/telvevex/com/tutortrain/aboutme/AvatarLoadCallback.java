/*
 * Shows the avatar on the personal-data screen, reaching the activity through the
 * PersonalDataCallback that started the load. A failed load falls back to the default avatar image
 * and logs the stack trace.
 */
package telvevex.com.tutortrain.aboutme;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class AvatarLoadCallback implements ImageLoader.ImageListener {

    final PersonalDataCallback owner;

    AvatarLoadCallback(PersonalDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.activity.avatarView.setImageResource(R.mipmap.avatar_default);
        volleyError.printStackTrace();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        owner.activity.avatarView.setImageBitmap(imageContainer.getBitmap());
    }
}
