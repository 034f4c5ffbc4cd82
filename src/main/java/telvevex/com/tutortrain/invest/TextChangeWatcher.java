/*
 * Keeps a hint view of ReleaseProjectEditActivity in step with the edit field this watcher is
 * attached to; only the after-change callback does any work.
 */
package telvevex.com.tutortrain.invest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the hint view only while the edit field is empty.
 */
class TextChangeWatcher implements TextWatcher {
    final ReleaseProjectEditActivity activity;

    TextChangeWatcher(ReleaseProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every change, so deleting the last character brings the hint back and
        // typing the first one hides it.
        activity.hintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
