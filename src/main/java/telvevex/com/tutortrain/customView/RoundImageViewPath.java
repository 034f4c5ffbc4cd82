/*
 * ImageView that shows rounded corners by painting over the image's corners rather than clipping
 * it. onSizeChanged builds a rounded-rectangle path of the view's size with inverse fill, so
 * filling it covers only the area outside the rounded shape. onDraw draws the image into an
 * offscreen layer and then fills that path with a flat #eeeeee paint. The corners therefore take
 * that colour instead of becoming transparent.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import telvevex.com.tutortrain.R;

/**
 * 圆角ImageView
 *
 */

public class RoundImageViewPath extends ImageView {


    /**
     * cornerRadius is in pixels, read once in initAttrs. clipPath stays null until the first size
     * change, and until then no mask is drawn.
     */
    private int cornerRadius;
    private Paint maskPaint;
    private Path clipPath;

    public RoundImageViewPath(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundImageViewPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundImageViewPath(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, so defStyleAttr is not applied.
        this(context, attrs);
    }

    /**
     * 说明：根据当前View大小绘制圆角
     */
    private void updatePath(int w, int h) {
        clipPath = new Path();
        RectF rect = new RectF(0, 0, w, h);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // With inverse winding, the filled region is everything outside the rounded rectangle,
        // i.e. the four corners.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);//重点就这句了
    }

    /**
     * 说明：初始化控件属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#eeeeee"));//默认背景色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // borderRadius sets the corner radius. It defaults to 10dp, which is 30px at density 3.
        cornerRadius = typedArray.getDimensionPixelSize(
                R.styleable.RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    /**
     * 说明：优先绘制源，再用dst的view覆盖src取重叠
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Opens a fully opaque layer covering the canvas; restoreToCount below composites the
        // image and mask back in one step.
        int sc = canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 0xFF, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);

        super.onDraw(canvas);
        if (clipPath != null) {
            canvas.drawPath(clipPath, maskPaint);
        }
        canvas.restoreToCount(sc);
    }

    /**
     * 说明：重新匹配大小
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when the size actually changes. A later change to cornerRadius
        // would not show until the next resize.
        if (w != oldw || h != oldh) {
            updatePath(w, h);
        }
    }
}
