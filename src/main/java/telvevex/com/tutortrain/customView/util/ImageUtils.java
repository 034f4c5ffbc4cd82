/*
 * Loads an image from a content or file Uri as a Bitmap that fits a pixel budget, in two passes
 * over the same uri: the first reads only the dimensions, the second decodes the pixels at the
 * chosen sample size.
 */
package telvevex.com.tutortrain.customView.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes the image at uri (content or file) with the smallest power-of-two inSampleSize that
     * keeps its pixel count within maxPixels. For example a 4000x3000 image and 512 * 1024 pixels
     * give inSampleSize 4 (1000x750).
     *
     * @throws IOException when the uri cannot be opened or holds no decodable image
     */
    public static Bitmap decodeSampledBitmap(Uri uri, Context context, int maxPixels) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds only, decodeStream fills outWidth and outHeight and allocates no pixel
        // memory.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }

        int sampleSize = 1;
        // Each side is divided with integer division before multiplying, and the long cast keeps
        // the product from overflowing int; for example 2000x1000 with maxPixels 1000000 stops at
        // sampleSize 2 (1000x500).
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
