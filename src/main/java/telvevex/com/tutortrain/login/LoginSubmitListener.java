/*
 * Reads the trimmed username and password from LoginActivity's inputs and passes them to its login
 * method. Nothing is validated here, so empty strings go through unchanged.
 */
package telvevex.com.tutortrain.login;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String password = activity.passwordInput.getEditableText()
                .toString().trim();
        final String username = activity.usernameInput.getEditableText()
                .toString().trim();

        activity.login(username, password);
    }
}
