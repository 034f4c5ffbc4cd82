/*
 * Starts ForgetPasswordOne for a result under request code 101, the code LoginActivity gets back
 * with that screen's result.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.view.View;

class LoginForgetPasswordClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ForgetPasswordOne.class);
        activity.startActivityForResult(intent, 101);
    }
}
