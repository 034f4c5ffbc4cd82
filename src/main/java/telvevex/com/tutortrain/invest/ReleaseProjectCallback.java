/*
 * Ends a project submission, and both outcomes dismiss the loading dialog. On success it shows a
 * toast and finishes ReleaseProjectActivity. On failure it shows the server message and leaves the
 * form open, so the user can submit again.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class ReleaseProjectCallback implements ApiClient.ResponseCallback {
    final ReleaseProjectActivity activity;

    ReleaseProjectCallback(ReleaseProjectActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String body) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "发布项目成功！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
