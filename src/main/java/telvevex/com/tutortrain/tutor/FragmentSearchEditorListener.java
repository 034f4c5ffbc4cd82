/*
 * Runs a tutor search when the keyboard's search action fires in TutorFragment's search box, and
 * refuses blank input with a toast.
 */
package telvevex.com.tutortrain.tutor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;

class FragmentSearchEditorListener implements TextView.OnEditorActionListener {

    final TutorFragment fragment;

    FragmentSearchEditorListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        String input;

        // Only the search action is consumed. For any other action the method returns false, so
        // the platform's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            input = fragment.searchEdit.getText().toString().trim();
            // Because of trim(), input made only of spaces counts as empty: the toast shows and no
            // query is made.
            if (input.equals("")) {
                new ToastUtil().showToast(fragment.getActivity(), Toast.LENGTH_SHORT, "没有输入关键字，不能查询");
            } else {
                fragment.loadTutors(input);
            }
            handled = true;
        }

        return handled;
    }

}
