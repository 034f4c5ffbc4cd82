/*
 * Shows the earnings screen by inflating the activity_earnings layout; it keeps no state and does
 * nothing beyond setting that view.
 */
package telvevex.com.tutortrain.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import telvevex.com.tutortrain.R;

public class EarningsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
    }
}
