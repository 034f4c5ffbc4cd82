/*
 * Shows the final confirmation layout of the tutor application. It sets RESULT_OK as soon as it is
 * created, so the result is already in place whichever way the screen is left.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.view.View;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;

/**
 * Last step of the tutor application: the application has been sent and awaits review.
 */
public class ApplyForTutorThreeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_tutor_three);
        // RESULT_OK makes step two (and the screen that opened it) close too, so leaving this
        // screen in any way goes back to the Me tab.
        setResult(RESULT_OK);
    }

    /**
     * Click handler taking a View; calling finish is enough here because onCreate already set
     * RESULT_OK.
     */
    public void backToMe(View view) {
        finish();
    }
}
