/*
 * Starts RegisterActivityTwo for a result with request code 5002. SmsSendCallback reuses that code
 * when RegisterActivityTwo starts RegisterActivityThree.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                RegisterActivityTwo.class);
        activity.startActivityForResult(intent, 5002);
    }
}
