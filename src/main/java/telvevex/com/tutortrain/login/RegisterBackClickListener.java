/*
 * Finishes RegisterActivityOne on a tap and returns to whatever started it; no result is set here.
 */
package telvevex.com.tutortrain.login;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    private final RegisterActivityOne activity;

    RegisterBackClickListener(RegisterActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
