/*
 * On a tap, reads the trimmed invite code and rejects any length other than four with a long
 * toast. Otherwise it sends the code as the INVITE_CODE field of a JSON body to the invite-check
 * endpoint, and InviteCodeCheckCallback handles the reply.
 */
package telvevex.com.tutortrain.login;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class InviteCodeClickListener implements View.OnClickListener {
    /**
     * Package-visible so InviteCodeCheckCallback can reach the activity through this listener.
     */
    final RegisterActivityOne activity;

    InviteCodeClickListener(RegisterActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String code = activity.invitationCodeInput.getEditableText()
                .toString().trim();
        if (code.length() != 4) {
            Toast.makeText(activity.getApplication(), "请输入正确的邀请码！",
                    Toast.LENGTH_LONG).show();
        } else {
            JSONObject json = new JSONObject();
            // The key and value are non-null strings, so put does not throw here; the catch only
            // satisfies the checked exception.
            try {
                json.put("INVITE_CODE", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("---------", json.toString());
            InviteCodeCheckCallback callback = new InviteCodeCheckCallback(this, code);
            activity.apiClient.requestJson("/a/usr/chkinvcde.act", json, callback,
                    activity.pageName);
        }
    }
}
