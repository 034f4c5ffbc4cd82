/*
 * Handles the reply to the cancel request sent by CancelOrderClickListener, and reaches the
 * activity through that listener. A failure toasts the server message, and success toasts a
 * confirmation and closes the screen.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class CancelOrderCallback implements ApiClient.ResponseCallback {

    final CancelOrderClickListener clickListener;

    CancelOrderCallback(CancelOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(clickListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(clickListener.activity.getApplicationContext(), "已成功取消约见", Toast.LENGTH_SHORT).show();

        clickListener.activity.finish();
    }
}
