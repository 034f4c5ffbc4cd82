/*
 * Starts a tutor search when the keyboard's search action fires, using the trimmed text of
 * searchInput as the keyword.
 */
package telvevex.com.tutortrain.tutor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final TutorSearchActivity activity;

    SearchEditorActionListener(TutorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.searchInput.getText().toString().trim();
            // Text of only spaces trims to empty and gets a toast instead of a request; returning
            // true still consumes the action.
            if (keyword.equals("")) {
                activity.toastUtil.showToast(activity, 0, "没有输入关键字，不能查询");
                return true;
            }
            activity.loadList(keyword);
            return true;
        }
        // Other actions return false, which leaves them to the default handling.
        return false;
    }
}
