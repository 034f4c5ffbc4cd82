/*
 * Closes ReleaseProjectEditActivity on click. Any result set on the activity beforehand is
 * delivered to the caller when it finishes.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

class ReleaseEditFinishClickListener implements View.OnClickListener {
    final ReleaseProjectEditActivity activity;

    ReleaseEditFinishClickListener(ReleaseProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
