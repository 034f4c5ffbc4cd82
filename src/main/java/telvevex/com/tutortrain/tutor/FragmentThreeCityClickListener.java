/*
 * Opens ChooseCityActivity from TutorFragmentThree's city button.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.view.View;

class FragmentThreeCityClickListener implements View.OnClickListener {
    final TutorFragmentThree fragment;

    FragmentThreeCityClickListener(TutorFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ChooseCityActivity.class);
        // Started through the fragment, so the result for request code 1002 comes to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1002);
    }

}
