/*
 * Saves the editor's text: the trimmed content of contentEdit goes back to the caller as
 * "editResult" with RESULT_OK, and the editor closes.
 */
package telvevex.com.tutortrain.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
    final ReleaseProjectEditActivity activity;

    EditSaveClickListener(ReleaseProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The launching intent is reused, so its extras, such as type, travel back together with
        // editResult.
        Intent intent = activity.getIntent();
        intent.putExtra("editResult", activity.contentEdit.getEditableText().toString().trim());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
