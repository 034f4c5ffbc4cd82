/*
 * Opens ReleaseProjectEditActivity for the tapped section of the release form. The section value
 * is passed both as the "type" extra and as the request code, so the returned result can be
 * matched to its section.
 */
package telvevex.com.tutortrain.invest;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.R;

class ReleaseEditClickListener implements View.OnClickListener {
    final ReleaseProjectActivity activity;

    ReleaseEditClickListener(ReleaseProjectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), ReleaseProjectEditActivity.class);
        int requestCodeEdit = 0;
        switch (view.getId()) {
            case R.id.layout_about:
                requestCodeEdit = activity.requestAbout;
                intent.putExtra("type", requestCodeEdit);
                break;
            case R.id.layout_advantage:
                requestCodeEdit = activity.requestAdvantage;
                intent.putExtra("type", requestCodeEdit);
                break;

            // Any other view id still starts the editor, but with request code 0 and no "type"
            // extra.
            default:
                break;
        }
        activity.startActivityForResult(intent, requestCodeEdit);
    }
}
