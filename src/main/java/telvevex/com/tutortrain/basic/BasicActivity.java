/*
 * Activity that adds nothing of its own; onCreate only defers to the base class for its page-name
 * and ApiClient setup.
 */
package telvevex.com.tutortrain.basic;

import android.os.Bundle;

import telvevex.com.tutortrain.common.BaseActivity;

public class BasicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
