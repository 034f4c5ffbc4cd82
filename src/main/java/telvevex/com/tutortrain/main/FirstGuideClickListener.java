/*
 * Click handler for the last guide image; it calls the guide's openMainActivity, which opens
 * MainActivity and finishes the guide.
 */
package telvevex.com.tutortrain.main;

import android.view.View;

class FirstGuideClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		this.activity.openMainActivity();
	}

	final FirstGuideActivity activity;

	FirstGuideClickListener(FirstGuideActivity activity) {
		this.activity = activity;
	}
}
