/*
 * Listens for application value changes and, when "userID" changes, switches the about-me fragment
 * between its logged-in and not-logged-in layouts. On login it also fills the nickname and starts
 * the avatar thumbnail load.
 */
package telvevex.com.tutortrain.aboutme;

import android.view.View;

import telvevex.com.tutortrain.app.MyApplication;

class AboutMeUserChangeListener implements MyApplication.ValueChangeListener{

    final AboutMeFragment fragment;

    AboutMeUserChangeListener(AboutMeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onValueChanged(String key, String value) {
        // Changes to any other key are ignored.
        if (key.equals("userID")) {
            // A null or empty ID counts as logged out.
            if (value != null && !value.equals("")) {
                fragment.loggedInLayout.setVisibility(View.VISIBLE);
                fragment.notLoginLayout.setVisibility(View.GONE);
                fragment.nameView.setText(fragment.userInfo.NICKNAME);
                // The thumbnail value is passed to the loader unchanged, and the result lands in
                // AboutMeAvatarLoadCallback.
                fragment.requestManager.getImageLoader().get( fragment.userInfo.AVATAR_THUMBNAIL,
                        new AboutMeAvatarLoadCallback(this));
            } else {
                fragment.loggedInLayout.setVisibility(View.GONE);
                fragment.notLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
