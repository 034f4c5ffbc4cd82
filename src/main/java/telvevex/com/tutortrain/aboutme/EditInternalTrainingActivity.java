/*
 * Only inflates the internal-training edit layout; it extends AppCompatActivity directly, not the
 * BaseActivity the other screens here use.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import telvevex.com.tutortrain.R;

public class EditInternalTrainingActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_internal_training);
	}
}
