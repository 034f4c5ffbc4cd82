/*
 * Runs the first registration screen, where the user may enter an invitation code or skip it. Its
 * listeners call setNextStepEnabled to gate the next-step button. They also call openRegisterTwo,
 * which starts RegisterActivityTwo for a result. When that chain returns RESULT_OK, this screen
 * finishes as well.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;

public class RegisterActivityOne extends BaseActivity {
	EditText invitationCodeInput;
	private Button nextStepButton;

	void openRegisterTwo(String invitationCode) {
		Intent i = new Intent(getApplicationContext(), RegisterActivityTwo.class);
		// A null code means the extra is left out entirely rather than sent empty.
		if (invitationCode != null) {
			i.putExtra("invitationCode", invitationCode);
		}
		// The request code is not checked later; any RESULT_OK reply finishes this screen.
		startActivityForResult(i, 5001);
	}

	void setNextStepEnabled(boolean enabled) {
		if (enabled) {
			nextStepButton.setEnabled(true);
		} else {
			nextStepButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_one);

		invitationCodeInput = (EditText) findViewById(R.id.invitation_code);
		nextStepButton = (Button) findViewById(R.id.next_step);

		ImageView backButton = (ImageView) findViewById(R.id.back);
		TextView skipLink = (TextView) findViewById(R.id.next_step2);

		backButton.setOnClickListener(new RegisterBackClickListener(this));
		// setFlags replaces every flag on the paint with the underline flag alone.
		skipLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		skipLink.setOnClickListener(new RegisterSkipClickListener(this));

		invitationCodeInput
				.addTextChangedListener(new RegisterInvitationCodeWatcher(this));
		nextStepButton.setOnClickListener(new InviteCodeClickListener(this));
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}
}
