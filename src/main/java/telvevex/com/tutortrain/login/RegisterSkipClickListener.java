/*
 * Lets RegisterActivityOne move on without the invitation code field; every clicked view triggers
 * the same call.
 */
package telvevex.com.tutortrain.login;

import android.view.View;

class RegisterSkipClickListener implements View.OnClickListener {
    private final RegisterActivityOne activity;

    RegisterSkipClickListener(RegisterActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Continues to step two with a null invitation code.
        activity.openRegisterTwo(null);
    }
}
