/*
 * Single-field editor: complete returns the trimmed text under the info extra with RESULT_OK,
 * while onClick closes with no result, so the caller sees RESULT_CANCELED.
 */
package telvevex.com.tutortrain.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import telvevex.com.tutortrain.R;

public class PersonalDataEditExtendActivity extends AppCompatActivity {
    
    private EditText editText;
    
    public void complete(View view) {
        String info = editText.getText().toString().trim();
        // The launching intent is reused as the result intent, so any extras it already carries
        // are returned as well.
        Intent intent = getIntent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_edit_extend);
        bindViews();
    }

    private void bindViews() {
        editText = (EditText) findViewById(R.id.edit);
    }
}
