/*
 * A custom View that draws a ring, either as one plain circle or as three coloured arcs whose
 * sizes follow three weights. The constructor reads colours and weights from XML attributes and
 * hands them to updateSections. updateSections rescales the weights to degrees and restarts the
 * animation. onDraw then grows each arc from the top of the ring by 5 degrees per frame, redrawing
 * itself until the largest arc is complete.
 */
package telvevex.com.tutortrain.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import telvevex.com.tutortrain.R;

public class RoundProgressBar extends View {
    private int roundColor;    // 无分段时整圈的颜色
    private int progressColor; // 进度条背景色
    private int textColor;
    private float textSize;
    private float roundWidth;  // 圆圈轨迹宽度
    private Paint paint;
    /**
     * Section colours; 0 means not set, and updateSections ignores 0 so the current colour stays.
     */
    private int firstColor = 0;
    private int secondColor = 0;
    private int thirdColor = 0;
    /**
     * Section sizes in whole degrees once updateSections has rescaled them.
     */
    private int firstAngle = 0;
    private int secondAngle = 0;
    private int thirdAngle = 0;
    /**
     * Degrees drawn so far in the animation, shared by all three arcs and reset to 0 by
     * updateSections.
     */
    private int sweepProgress;
    /**
     * Built on the first sectioned draw from the size at that time, then reused.
     */
    private RectF arcBounds;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        //加载自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);//默认红色
        progressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, getResources().getColor(R.color.gray5));//默认灰色
        // getDimension returns the default as is, so an absent attribute gives 5 pixels.
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);//默认5

        int max = mTypedArray.getInt(R.styleable.RoundProgressBar_max, 0);
        firstAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_firstAngle, 0);
        secondAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_secondAngle, 0);
        thirdAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_thirdAngle, 0);
        firstColor = mTypedArray.getColor(R.styleable.RoundProgressBar_firstColor, 0);
        secondColor = mTypedArray.getColor(R.styleable.RoundProgressBar_secondColor, 0);
        thirdColor = mTypedArray.getColor(R.styleable.RoundProgressBar_thirdColor, 0);

        // Raw attribute weights go in here and are stored as degrees.
        updateSections(firstColor, secondColor, thirdColor, firstAngle, secondAngle, thirdAngle);
        mTypedArray.recycle();
    }

    /**
     * Angles are weights, not degrees: weights 1, 1 and 2 give a total of 4 and become 90, 90 and
     * 180. Integer truncation can leave the sum under 360; for example 1, 1 and 1 give 120 each.
     * If all weights are 0, each division is NaN, and casting NaN to int gives 0, so onDraw falls
     * back to the plain circle. postInvalidate lets this be called off the UI thread.
     */
    public synchronized void updateSections(int firstColor, int secondColor, int thirdColor, int firstAngle, int secondAngle, int thirdAngle) {
        if (firstColor != 0) {
            this.firstColor = firstColor;
        }

        if (secondColor != 0) {
            this.secondColor = secondColor;
        }

        if (thirdColor != 0) {
            this.thirdColor = thirdColor;
        }

        int totalAngle = firstAngle + secondAngle + thirdAngle;

        this.firstAngle = (int) ((firstAngle * 360.0 / totalAngle));
        this.secondAngle = (int) ((secondAngle * 360.0 / totalAngle));
        this.thirdAngle = (int) ((thirdAngle * 360.0 / totalAngle));

        sweepProgress = 0;
        postInvalidate();
    }

    /**
     * Pixel width of the stroke, also used to inset the radius in onDraw.
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre comes from the width alone for both axes. The radius is inset by half the
        // stroke so the stroke fits the width: width 200 and stroke 10 give centre 100 and radius
        // 95.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);
        paint.setAntiAlias(true); // 开启抗锯齿

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);

        // Angles summing to 0 mean there are no sections, so the whole ring is drawn in
        // roundColor.
        if (firstAngle + secondAngle + thirdAngle == 0) {//绘制总背景
            canvas.drawCircle(centre, centre, radius, paint);
        } else {
            paint.setColor(progressColor);
            // Each frame advances every arc by 5 degrees.
            sweepProgress += 5;

            if (arcBounds == null) {
                arcBounds = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
            }

            Log.i("------roundColor", roundColor + "");
            Log.i("------ProgressColor", progressColor + "");
            Log.i("------firstColor", firstColor + "");
            Log.i("------secondColor", secondColor + "");
            Log.i("------thirdColor", thirdColor + "");

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(firstColor);
            // Each arc grows until it reaches its own angle and then stops. With firstAngle 90,
            // sweepProgress 45 draws 45, and sweepProgress 95 draws 90.
            int tempProgress = sweepProgress >= firstAngle ? firstAngle : sweepProgress;
            Log.i("-----first", "-90::::" + firstAngle);
            // On a Canvas, -90 degrees is 12 o'clock, and arcs sweep clockwise from their start
            // angle.
            canvas.drawArc(arcBounds, -90, tempProgress, false, paint);

            paint.setColor(secondColor);
            tempProgress = sweepProgress >= secondAngle ? secondAngle : sweepProgress;
            Log.i("----- second", (firstAngle - 90) + "::::" + secondAngle);
            // The second arc starts where the first arc's full angle ends, not where its current
            // sweep ends.
            canvas.drawArc(arcBounds, firstAngle - 90, tempProgress, false, paint);

            paint.setColor(thirdColor);
            tempProgress = sweepProgress >= thirdAngle ? thirdAngle : sweepProgress;
            Log.i("-----third", (secondAngle - 90 + firstAngle) + "::::" + (270 - (secondAngle - 90 + firstAngle)));
            // The third arc starts after the first two full angles.
            canvas.drawArc(arcBounds, secondAngle - 90 + firstAngle, tempProgress, false, paint);

            //计算最后角度
            if (sweepProgress < Math.max(firstAngle, Math.max(secondAngle, thirdAngle))) {
                // Keep redrawing until every section has grown to its own angle.
                invalidate();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int h = getPaddingTop() + getPaddingEnd() + getSuggestedMinimumHeight();
        // The measured size comes from View's default handling of the incoming specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
