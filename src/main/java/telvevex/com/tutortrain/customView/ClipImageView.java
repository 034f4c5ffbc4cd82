package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image under ClipOverlayView. The crop box is the view less horizontalPadding on the left and
 * right and verticalPadding at the top and bottom; the image is scaled to cover that box and
 * centred on it, and clip() returns what lies inside it.
 */
public class ClipImageView extends ImageView {

    private int horizontalPadding;
    private int verticalPadding;
    private final Matrix imageMatrix = new Matrix();

    public ClipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        fitToBox();
    }

    public void updatePadding(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        fitToBox();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToBox();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToBox();
    }

    /**
     * The crop box inside this view as {left, top, width, height}, kept within the view.
     */
    private int[] box() {
        int left = Math.max(0, horizontalPadding);
        int top = Math.max(0, verticalPadding);
        return new int[]{left, top, Math.max(0, getWidth() - 2 * left), Math.max(0, getHeight() - 2 * top)};
    }

    /**
     * Scales the image so it covers the crop box and centres it there. A 1000x750 image and a
     * 600x600 box give scale 0.8, so the image is drawn 800x600.
     */
    private void fitToBox() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int[] box = box();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        float scale = Math.max(box[2] * 1f / dw, box[3] * 1f / dh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(box[0] + (box[2] - dw * scale) / 2, box[1] + (box[3] - dh * scale) / 2);
        setImageMatrix(imageMatrix);
    }

    /**
     * The part of the shown image inside the crop box, at the view's pixel size. Null before the
     * view has been laid out.
     */
    public Bitmap clip() {
        int[] box = box();
        if (box[2] == 0 || box[3] == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(box[2], box[3], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-box[0], -box[1]);
        draw(canvas);
        return bitmap;
    }
}
