/*
 * Reacts to the reply to a cancel-meeting request. A failure shows the server's error text as a
 * toast, and success shows a confirmation toast and closes the listener's activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class CancelMeetCallback implements ApiClient.ResponseCallback {
    final CancelMeetClickListener cancelClick;

    CancelMeetCallback(CancelMeetClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        Toast.makeText(cancelClick.activity.getApplicationContext(), errmsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        Toast.makeText(cancelClick.activity.getApplicationContext(), "已成功取消约见", Toast.LENGTH_SHORT).show();
        // The screen closes only on success, so after a failure the user stays on it and can try
        // again.
        cancelClick.activity.finish();
    }
}
