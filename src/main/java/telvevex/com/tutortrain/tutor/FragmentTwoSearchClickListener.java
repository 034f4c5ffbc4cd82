/*
 * Opens TutorSearchActivity from TutorFragmentTwo's search button.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.view.View;

class FragmentTwoSearchClickListener implements View.OnClickListener {
    final TutorFragmentTwo fragment;

    FragmentTwoSearchClickListener(TutorFragmentTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 打开家教搜索页
        Intent intent = new Intent(fragment.getActivity(), TutorSearchActivity.class);
        // Uses plain startActivity, because no result is expected back from the search page.
        fragment.getActivity().startActivity(intent);
    }

}
