/*
 * Receives position clicks from a SimplerTextAdapter on behalf of TutorFragment and holds that
 * fragment for its handler.
 */
package telvevex.com.tutortrain.tutor;

import telvevex.com.tutortrain.tutor.adapter.SimplerTextAdapter;

class SimpleTextItemListener implements SimplerTextAdapter.OnPositionClickListener {
    final TutorFragment fragment;

    SimpleTextItemListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionClick(int position) {

    }
}
