package telvevex.com.tutortrain.tutor;

import android.view.View;

class FragmentFocusListener implements View.OnFocusChangeListener {

    final TutorFragment fragment;

    FragmentFocusListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The reset happens once. Clearing needRefresh stops later focus changes from resetting
        // the search again.
        if (hasFocus && fragment.needRefresh) {
            fragment.resetSearch();
            fragment.needRefresh = false;
        }
    }

}
