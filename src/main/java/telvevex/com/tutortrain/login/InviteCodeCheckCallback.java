/*
 * Handles the invite-code check reply. A failure shows the server message as a short toast. A
 * success opens the next registration step with the same code that was sent.
 */
package telvevex.com.tutortrain.login;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class InviteCodeCheckCallback implements ApiClient.ResponseCallback {
    private final InviteCodeClickListener listener;
    /**
     * Kept from the request so the code passed on matches the one the server accepted.
     */
    private final String inviteCode;

    InviteCodeCheckCallback(InviteCodeClickListener listener, String inviteCode) {
        this.listener = listener;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        Toast.makeText(listener.activity.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        listener.activity.openRegisterTwo(inviteCode);
    }
}
