/*
 * Hosts an image view and an overlay view stacked in the same bounds, and makes the image view's
 * clip() result available to callers. On every measure pass it derives a horizontal and a vertical
 * padding from the measured size and pushes both to the two children before measuring them, so
 * they always share one frame. Images come in as a Bitmap, a Drawable or a Uri. A Uri is decoded
 * through ImageUtils and, for content Uris, rotated by the orientation the media store reports.
 * paddingType picks the frame: 1 gives a centred square, any other value gives a full-width box.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.IOException;

import telvevex.com.tutortrain.customView.util.ImageUtils;

public class ClipImageLayout extends RelativeLayout{


    /**
     * Both children are created in the constructor and are never replaced; every image and padding
     * call is forwarded to them.
     */
    private ClipImageView clipView;
    private ClipOverlayView overlayView;

    /**
     * Read only in onMeasure, so a change applies from the next measure pass on.
     */
    private int paddingType = 0;
    private int horizontalPadding = 0;
    private int verticalPadding = 0;

    public Bitmap getClipBitmap(){

        return clipView.clip();
    }


    public ClipImageLayout(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        clipView = new ClipImageView(context);
        overlayView = new ClipOverlayView(context);

        RelativeLayout.LayoutParams lp = new LayoutParams(
                           LayoutParams.MATCH_PARENT,
                           LayoutParams.MATCH_PARENT);

        // Children draw in the order they are added, so overlayView, added second, is drawn on top
        // of clipView.
        addView(clipView, lp);
        addView(overlayView, lp);
        clipView.setHorizontalPadding(horizontalPadding);
        overlayView.setHorizontalPadding(horizontalPadding);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {



        // Type 1 gives a square box 3/4 of the width, centred. For example, width 800 and height
        // 1200 give horizontal padding 100 and vertical padding (1200 - 600) / 2 = 300. The size
        // comes from the measure specs, since getWidth() and getHeight() are 0 on the first pass.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(paddingType == 1){
            horizontalPadding = width / 8;
            verticalPadding = (height - ((width - width / 4))) / 2;

            Log.i("-----","getHeight():::"+height+"mHorizontalPadding"+horizontalPadding);

        }else {
            // For example, width 750 and height 1334 give a box 750 * 536 / 750 = 536 high and
            // vertical padding (1334 - 536) / 2 = 399.
            verticalPadding = (height - width * 536 / 750) / 2;
            horizontalPadding = 0;
        }

        // The padding is handed to both children before super.onMeasure, so they measure with this
        // pass's values rather than the previous ones.
        clipView.updatePadding(horizontalPadding, verticalPadding);
        overlayView.updatePadding(horizontalPadding, verticalPadding);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setImageBitmap(Bitmap bitmap) {
        clipView.setImageBitmap(bitmap);
    }
    public void setImageDrawable(Drawable drawable) {
        clipView.setImageDrawable(drawable);
    }
    public void setImageUri(Uri uri) {
        //处理 uri,前面是content 的scheme,就说明uri是由于相册处理获得的,后面是文件的话，那么就是通过照相获得的
        if ("content".equals(uri.getScheme())) {
            try {

                final String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                // Only the orientation column is requested; the cursor stays open until the
                // finally block below, which runs even if decoding throws.
                Cursor cursor = getContext().getContentResolver().query(uri, orientationColumn, null, null, null);
                try {
                    //从相册中获取图片，有可能图片很大
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(uri, getContext(), 512 * 1024);
                    int orientation = 0;
                    // A null or empty cursor leaves orientation at 0, so the bitmap is shown
                    // unrotated.
                    if(cursor != null && cursor.moveToFirst())
                        orientation = cursor.getInt(cursor.getColumnIndex(orientationColumn[0]));

                    if(orientation != 0) {
                        // Rotate the bitmap
                        Matrix matrix = new Matrix();
                        // The bitmap is rotated by the stored degrees, e.g. 90, which swaps its
                        // width and height; the unrotated source is recycled once the copy exists.
                        matrix.postRotate(orientation);
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap.recycle();
                        setImageDrawable(new BitmapDrawable(getResources(), rotated));
                    } else
                        setImageDrawable(new BitmapDrawable(getResources(), bitmap));

                } finally {
                    if(cursor != null)
                        cursor.close();
                }
            } catch (Exception exc) {
                // Any failure in the query or decode is only logged, and the view keeps whatever
                // image it had before.
                Log.w("ClipImageLayout", "Unable to open content: " + uri, exc);
            }
        } else if("file".equals(uri.getScheme())){

            try {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(uri, getContext(), 512 * 1024);

                setImageDrawable(new BitmapDrawable(getResources(), bitmap));

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            // A Uri with any other scheme, including a bare path such as /storage/x.jpg whose
            // scheme is null, is treated as a file path string.
            setImageDrawable(Drawable.createFromPath(uri.toString()));
        }
    }

    /**
     * Only the type is stored here; the paddings pushed now are the ones from the last measure
     * pass.
     */
    public void setPaddingType(int type) {
        paddingType = type;
        clipView.setHorizontalPadding(horizontalPadding);
        overlayView.setHorizontalPadding(horizontalPadding);
    }

}
