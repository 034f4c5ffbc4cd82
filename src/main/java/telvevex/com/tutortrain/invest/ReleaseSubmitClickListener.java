/*
 * Submits the release form only if verifyInput returns without throwing. Any exception from
 * verifyInput stops the submit silently here, so any message to the user has to come from
 * verifyInput itself.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

class ReleaseSubmitClickListener implements View.OnClickListener {
    final ReleaseProjectActivity activity;

    ReleaseSubmitClickListener(ReleaseProjectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        try {
            activity.verifyInput();
        }catch (Exception e) {
            // invalid input: do not submit
            return;
        }
        activity.submitProject();
    }
}
