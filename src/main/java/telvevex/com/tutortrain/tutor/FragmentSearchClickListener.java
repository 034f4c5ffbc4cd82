package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;

class FragmentSearchClickListener implements View.OnClickListener {

    final TutorFragment fragment;

    FragmentSearchClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The button has two roles. While browseMode is set it opens the city chooser, whose
        // result 1002 goes to this fragment. Otherwise it searches, with the same blank check as
        // the keyboard action.
        if (fragment.browseMode) {
            Intent intent;

            intent = new Intent(fragment.getContext(), ChooseCityActivity.class);
            fragment.startActivityForResult(intent, 1002);
        } else {
            if (fragment.searchEdit.getText().toString().trim().equals("")) {
                new ToastUtil().showToast(fragment.getActivity(), Toast.LENGTH_SHORT, "没有输入关键字，不能查询");
            } else {
                fragment.loadTutors(fragment.searchEdit.getText().toString().trim());
            }

        }
    }
}
