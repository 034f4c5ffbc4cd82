/*
 * Full-screen text editor for one long field of the release form. The type extra picks the title
 * and hint: 1001 for the project introduction, 1002 for team advantage, and any other value keeps
 * the layout's own text. Save returns the trimmed text through EditSaveClickListener, and back is
 * handled by ReleaseEditFinishClickListener.
 */
package telvevex.com.tutortrain.invest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import telvevex.com.tutortrain.R;

public class ReleaseProjectEditActivity extends Activity {
    private TextView titleView;
    TextView hintView;
    EditText contentEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_edit);
        ImageView back = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        TextView save = (TextView) findViewById(R.id.save);
        hintView = (TextView) findViewById(R.id.hint);
        contentEdit = (EditText) findViewById(R.id.edit);
        back.setOnClickListener(new ReleaseEditFinishClickListener(this));
        contentEdit.addTextChangedListener(new TextChangeWatcher(this));
        save.setOnClickListener(new EditSaveClickListener(this));
        // The default of 0 matches neither case.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1001:
                setTitleAndHint("项目介绍", "填写项目介绍");
                break;
            case 1002:
                setTitleAndHint("团队优势", "填写团队优势");
                break;
        }
    }

    private void setTitleAndHint(String title, String hint) {
        titleView.setText(title);
        hintView.setText(hint);
    }

    /**
     * Closes without setting a result, so the caller gets RESULT_CANCELED and keeps its current
     * text.
     */
    public void onClick(View v) {
        finish();
    }
}
