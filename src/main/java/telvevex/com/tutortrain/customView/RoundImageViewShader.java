/*
 * ImageView that draws its drawable as a circle or a rounded rectangle by filling that shape with
 * a BitmapShader. The drawable is turned into a bitmap, and the shader is scaled so the image
 * covers the shape. The shader is anchored at the origin, so any excess is cut off on the right or
 * at the bottom. For a circle, onMeasure forces a square whose side is the smaller measured
 * dimension, and that side sets both size and the radius used by onDraw. For a rounded rectangle,
 * onSizeChanged records the view bounds in rect. The shape type and corner radius are kept across
 * instance state save and restore.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import telvevex.com.tutortrain.R;

/**
 *  自定义实现圆形view
 */
public class RoundImageViewShader extends ImageView {

    // 原型 TYPE
    private static final int TYPE_CIRCLE = 0;
    /**
     * The shapeType attribute picks the shape: 0 draws a circle and 1 draws a rounded rectangle.
     */
    private static final int TYPE_ROUND = 1;
    //圆切的角度
    private int borderRadius;
    /**
     * Attributes default to TYPE_ROUND. When attrs is null, initAttrs reads nothing, so shapeType
     * stays 0 (TYPE_CIRCLE) and borderRadius stays 0.
     */
    private int shapeType;
    //画笔的类型
    private Paint bitmapPaint;

    /**
     * Created once and reset with setScale on every shader update, so no earlier scale carries
     * over.
     */
    private Matrix shaderMatrix;

    private RectF rect;

    /**
     * size and radius are set only in the circle path of onMeasure; the rounded-rectangle path
     * never uses them.
     */
    private int size;
    private int radius;

    public RoundImageViewShader(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundImageViewShader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundImageViewShader(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, so defStyleAttr is not applied.
        this(context, attrs);
    }

    /**
     * 说明：转换成bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {

        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is used directly, with no copy or rendering.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // createBitmap rejects a width or height of zero or less, so a drawable without an
        // intrinsic size (a plain color or shape, -1) is drawn at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();

        // Any other drawable is rendered into a new ARGB_8888 bitmap at the chosen size.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 说明：更新矩阵
     */
    private void updateShader() {

        Drawable drawable = getDrawable();

        if (null == drawable) {
            return;
        }

        Bitmap bitmap = toBitmap(drawable);

        if (null == bitmap) {
            return;
        }

        // Both tile modes are REPEAT, but the scale below makes the bitmap at least as large as
        // the shape, so no repeat shows inside it.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        float scale = 1.0f;
        if(shapeType == TYPE_CIRCLE) {
            // Circle: the shorter bitmap side is scaled to the square's side. For example, size
            // 200 and a 400x300 bitmap give scale 200 / 300 ≈ 0.667, or about 267x200, and the
            // left 200 columns are shown.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = 1.0f * size / bSize;
        } else if (shapeType == TYPE_ROUND) {
            // Rounded rectangle: the larger of the two ratios is used so both axes are covered.
            // For example, a 300x150 view and a 100x100 bitmap give max(3, 1.5) = 3.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        // The shader only reaches bitmapPaint here, so without this block onDraw would paint with
        // no image.
        if (null != shaderMatrix) {
            shaderMatrix.setScale(scale, scale);
            bitmapShader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(bitmapShader);
        }
    }

    /**
     * 说明：初始化控件属性 shaderMatrix 矩阵类，bitmapPaint
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        shaderMatrix = new Matrix();//初始化矩阵类
        bitmapPaint = new Paint();//初始化画笔
        bitmapPaint.setAntiAlias(true);//抗锯齿

        // Styled attributes are read only for inflated views; see the defaults noted on shapeType.
        if(null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            //圆切是切片最大的角度
            borderRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            getResources().getDisplayMetrics()));
            shapeType = typedArray.getInt(R.styleable.RoundImageView_shapeType, TYPE_ROUND);
            typedArray.recycle();
        }
    }

    /**
     * 说明：绘制图形控制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        //不为空时进行后续圆图绘制
        if(drawable != null) {
            //更新图形
            updateShader();
            if(bitmapPaint != null) {
                //进行绘制
                if (shapeType == TYPE_ROUND) {// 画矩形框
                    // rect is set in onSizeChanged for TYPE_ROUND, which runs before the first
                    // draw.
                    canvas.drawRoundRect(rect, borderRadius, borderRadius, bitmapPaint);
                } else {// 画圆
                    // The circle fills the forced square, with its centre and radius both equal to
                    // radius.
                    canvas.drawCircle(radius, radius, radius, bitmapPaint);
                }
            }
        }
    }

    /**
     * 说明：圆形时以宽高较小者为边长
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(shapeType == TYPE_CIRCLE) {
            // The smaller side wins, e.g. 300x200 measures to 200x200 with radius 100.
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

    /**
     * 说明：恢复状态
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unpacked. Any other Parcelable goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(((Bundle) state).getParcelable("state_instance"));
            shapeType = bundle.getInt("state_type");
            borderRadius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the shape type and corner radius, so a
        // recreated view keeps the shape it had even if that differs from its XML.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", shapeType);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //重新定位此内容的矩形尺寸
        if (shapeType == TYPE_ROUND) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
    }
}
