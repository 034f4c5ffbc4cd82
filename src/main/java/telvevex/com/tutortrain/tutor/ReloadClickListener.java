package telvevex.com.tutortrain.tutor;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TutorFragment fragment;

    ReloadClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // needRefresh is cleared after resetSearch, so resetSearch still sees its earlier value.
        fragment.resetSearch();
        fragment.needRefresh = false;
    }
}
