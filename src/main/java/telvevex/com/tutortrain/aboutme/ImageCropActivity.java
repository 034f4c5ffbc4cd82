/*
 * Shows the image whose URI arrives as the intent data in a ClipImageLayout for cropping. Extras
 * set the layout's padding type ("pciPadType", default 0) and the output file. The accept button
 * is handled by SaveCropClickListener and the cancel button by FinishClickListener, and both
 * receive this activity.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import java.io.File;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.customView.ClipImageLayout;

public class ImageCropActivity extends Activity
{

    ClipImageLayout clipLayout;
    File cropFile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.croplayout);

        Uri uri = getIntent().getData();

        clipLayout = (ClipImageLayout) findViewById(R.id.croplayout);
        Button acceptButton = (Button) findViewById(R.id.accept);
        Button cancelButton = (Button) findViewById(R.id.cancel);

        int type = getIntent().getIntExtra("pciPadType", 0);

        clipLayout.setPaddingType(type);

        // Without a "photo_type" extra the output is aa.jpg at the external storage root; with 2
        // it would be aa2.jpg. EditTutorInfoActivity's startCrop passes no such extra.
        int photo_type = getIntent().getIntExtra("photo_type", -1);
        if (photo_type == -1)
        {
            cropFile = new File(Environment.getExternalStorageDirectory(), "aa.jpg");

        }
        else
        {
            cropFile = new File(Environment.getExternalStorageDirectory(), "aa" + photo_type + ".jpg");
        }

        acceptButton.setOnClickListener(new SaveCropClickListener(this));


        cancelButton.setOnClickListener(new FinishClickListener(this));


        // The URI is set last, after the padding type.
        clipLayout.setImageUri(uri);
    }
}
