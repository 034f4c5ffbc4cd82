/*
 * Opens TutorSearchActivity from TutorFragmentThree's search button.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.view.View;

class FragmentThreeSearchClickListener implements View.OnClickListener {
    final TutorFragmentThree fragment;

    FragmentThreeSearchClickListener(TutorFragmentThree fragment) {
        this.fragment = fragment;
    }

    // 搜索点击监听器
    @Override
    public void onClick(View v) {
        // 打开家教搜索页
        Intent intent = new Intent(fragment.getActivity(), TutorSearchActivity.class);
        // Uses plain startActivity, because no result is expected back from the search page.
        fragment.getActivity().startActivity(intent);
    }

}
