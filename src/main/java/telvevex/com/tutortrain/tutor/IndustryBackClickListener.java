/*
 * Holds the TutorFragment given at construction and passes every click on to it, whichever view
 * was clicked.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

/**
 * Back button of the industry header: returns to the normal header.
 */
class IndustryBackClickListener implements View.OnClickListener {
    final TutorFragment fragment;

    IndustryBackClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This listener only calls showNormalLayout and requests no data itself.
        fragment.showNormalLayout();
    }
}
