/*
 * Click handler for TutorFragment that resets the fragment's search state and leaves browse mode
 * on every click.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

class SearchEditClickListener implements View.OnClickListener {
    final TutorFragment fragment;

    SearchEditClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // browseMode is cleared after resetSearch, so resetSearch still sees its earlier value.
        fragment.resetSearch();
        fragment.browseMode = false;
    }
}
