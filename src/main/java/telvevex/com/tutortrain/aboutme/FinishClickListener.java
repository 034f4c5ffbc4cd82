/*
 * Closes ImageCropActivity without setting a result, so the launching activity gets
 * RESULT_CANCELED and no crop path.
 */
package telvevex.com.tutortrain.aboutme;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    FinishClickListener(ImageCropActivity imageCropActivity) {
        activity = imageCropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
