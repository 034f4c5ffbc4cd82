/*
 * Save action of ImageCropActivity: it takes the clipped bitmap from clipLayout, writes it as a
 * JPEG at quality 80 to cropFile, and returns that file's absolute path in the bitmap extra with
 * RESULT_OK before finishing.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveCropClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    SaveCropClickListener(ImageCropActivity imageCropActivity) {
        activity = imageCropActivity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.clipLayout.getClipBitmap();
        try {
            // The parent folders are created first, so the stream can open a file in a folder that
            // did not exist yet.
            activity.cropFile.getParentFile().mkdirs();
            activity.cropFile.createNewFile();
            BufferedOutputStream out = new BufferedOutputStream(
                    new FileOutputStream(activity.cropFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = activity.getIntent();
        // PersonalDataEditActivity.handleCroppedImage reads this extra to find the saved crop.
        intent.putExtra("bitmap", activity.cropFile.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
