package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.view.View;

class FragmentCategoryClickListener implements View.OnClickListener {

    final TutorFragment fragment;

    FragmentCategoryClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // With browseMode set, this opens CategoryActivity under request code 1004;
        // CategoryPickListener returns the pick with RESULT_OK. Otherwise the click resets the
        // fragment to default.
        if (fragment.browseMode) {
            intent = new Intent(fragment.getActivity(), CategoryActivity.class); //在当前TutorFragment内打开CategoryActivity.
            fragment.startActivityForResult(intent, 1004);
        } else {
            fragment.resetToDefault();
        }
    }

}
