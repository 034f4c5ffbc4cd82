package telvevex.com.tutortrain.tutor;

import android.view.View;

class FragmentFocusListener implements View.OnFocusChangeListener {

    final TutorFragment fragment;

    FragmentFocusListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The reset happens once. Clearing browseMode stops later focus changes from resetting
        // the search again.
        if (hasFocus && fragment.browseMode) {
            fragment.resetSearch();
            fragment.browseMode = false;
        }
    }

}
