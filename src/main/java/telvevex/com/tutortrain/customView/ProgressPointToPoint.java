/*
 * Draws a horizontal stepper: pointCount points evenly spaced along a line, with labels
 * underneath. Reached steps use the primary colour, and the current step is a larger accent dot.
 * onMeasure splits the width into pointCount * 2 segments, and point k (counting from 1) sits at x
 * = segmentWidth * (2k - 1). For example, width 600 with 3 points gives segmentWidth 100 and
 * points at 100, 300 and 500. The constructor reads the count, selection and labels from
 * attributes, and refresh loads the colours and dp-based sizes. onDraw uses all of these.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import telvevex.com.tutortrain.R;

/**
 * 一个简介的水平进度条界面，包含数个节点，其中当前节点用大圆标识
 *
 */

public class ProgressPointToPoint extends View {
    /**
     * 总共的点的数量
     */
    private int pointCount = 3;
    /**
     * 已经选择了的数量
     */
    private int selectedCount = 2;
    /**
     * 描边大小
     */
    private int strokeWidth = 5;
    /**
     * 各点之间的间距
     */
    private int segmentWidth;
    /**
     * 小点的半径
     */
    private int smallRadius;
    /**
     * 大点的半径
     */
    private int largeRadius;
    /**
     * 文字的Y坐标
     */
    private int textBaseline;
    /**
     * Y中心坐标
     */
    private int centerY;
    /**
     * 线条的颜色
     */
    private int primaryColor;
    /**
     * accentColor fills the last selected point. inactiveColor draws the lines and points that
     * have not been reached yet.
     */
    private int accentColor;
    private int inactiveColor;
    /**
     * 文字的颜色
     */
    private int textColor;
    /**
     * 文字的大小
     */
    private float textSize;
    /**
     * 需要写的文字
     */
    private String[] labels = {"aaaaa", "bbbbb", "ccccc"};


    /**
     * A single Paint is reused across all draws; onDraw resets its style, width, alignment and
     * size each time.
     */
    private Paint paint = new Paint();

    public ProgressPointToPoint(Context context) {
        this(context, null);
    }

    public ProgressPointToPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPointToPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointToPoint);
        // pointCount defaults to 3 and selectedCount to 1. labels holds labels separated by
        // colons, so "a:b:c" gives three. A missing or empty value keeps the default labels.
        pointCount = ta.getInt(R.styleable.PointToPoint_pointCount, 3);
        selectedCount = ta.getInt(R.styleable.PointToPoint_selectedCount, 1);

        String labelText = ta.getString(R.styleable.PointToPoint_labels);
        // Blank or missing text keeps the built-in labels. Missing labels are simply not drawn,
        // since each draw checks the index against labels.length.
        if (labelText != null && !labelText.isEmpty()) labels = labelText.split(":");
        refresh();
        ta.recycle();

    }


    private int dpToPx(double dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. at density 3, 5.5dp gives 16.5 + 0.5 = 17px and 4.5dp
        // gives 14px.
        return (int) (dp * scale + 0.5);//四舍五入取整
    }


    /**
     * Loads colours and sizes from resources and schedules a redraw with postInvalidate, which may
     * be called off the UI thread.
     */
    public synchronized void refresh() {
        setWillNotDraw(false);
        final Resources r = getResources();
        primaryColor = r.getColor(R.color.primaryColor);

        accentColor = r.getColor(R.color.cblue);
        inactiveColor = r.getColor(R.color.gray4);
        textColor = r.getColor(R.color.gray3);
        strokeWidth = dpToPx(3);
        centerY = dpToPx(15);
        // Labels sit 11dp below the line, and onDraw adds textSize on top of that when it places
        // them.
        textBaseline = centerY + dpToPx(11);
        textSize = dpToPx(12);
        largeRadius = dpToPx(5.5);
        smallRadius = dpToPx(4.5);
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        // Each pass draws the line into point i + 1, the point itself and its label. For example,
        // with segmentWidth 100 and selectedCount 2, pass 0 draws a line from 0 to 100 and a dot
        // at 100, and pass 1 draws a line to 300 and the large dot at 300.
        for (int i = 0; i < selectedCount; i++) {//亮的部分
            paint.setColor(primaryColor);
            if (i == 0) {
                canvas.drawLine(0, centerY, segmentWidth, centerY, paint);//绘制线条
            } else {
                // The line starts smallRadius past the previous point's centre, so it does not
                // cross that dot.
                canvas.drawLine(segmentWidth * i * 2 - segmentWidth + smallRadius, centerY, segmentWidth * (i + 1) * 2 - segmentWidth, centerY, paint);//绘制线条
            }
            if (i == selectedCount - 1) {//最后一个点亮蓝色
                paint.setColor(accentColor);
                canvas.drawCircle((segmentWidth * (i + 1) * 2 - segmentWidth), centerY, largeRadius, paint);
            } else {
                canvas.drawCircle(segmentWidth * (i + 1) * 2 - segmentWidth, centerY, smallRadius, paint);
            }
            if (i < labels.length) {//绘制文字
                paint.setColor(textColor);
                canvas.drawText(labels[i], (segmentWidth * (i + 1) * 2 - segmentWidth), textBaseline + textSize, paint);
            }
        }

        for (int i = 0; i < pointCount - selectedCount + 1; i++) {//灰的部分
            int num = i + selectedCount;
            paint.setColor(inactiveColor);
            //第一条线从大点的边缘开始
            if (selectedCount > 0 && i == 0) {
                // The first grey line starts at the edge of the large dot. With selectedCount 0,
                // num is 0 and this check is false, so the next branch draws the leading line from
                // x = -segmentWidth + smallRadius up to the first point.
                canvas.drawLine(segmentWidth * num * 2 - segmentWidth + largeRadius, centerY, segmentWidth * (num + 1) * 2 - segmentWidth, centerY, paint);//绘制线条
            } else {
                canvas.drawLine(segmentWidth * num * 2 - segmentWidth + smallRadius, centerY, segmentWidth * (num + 1) * 2 - segmentWidth, centerY, paint);//绘制线条
            }

            // The final pass, where num equals pointCount, draws only the trailing line past the
            // last point; it ends at segmentWidth * (2 * pointCount + 1), beyond the view's width,
            // and the canvas clips it.
            if (i != pointCount - selectedCount) {

                canvas.drawCircle(segmentWidth * (num + 1) * 2 - segmentWidth, centerY, smallRadius, paint);//画小点
                if (num < labels.length) {
                    paint.setColor(textColor);
                    canvas.drawText(labels[num], (segmentWidth * (num + 1) * 2 - segmentWidth), textBaseline + textSize, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // pointCount must be positive or this divides by zero. The width comes from the measure
       // spec, since getWidth() is 0 until the first layout has happened.
       segmentWidth = MeasureSpec.getSize(widthMeasureSpec) / (pointCount * 2);

        // Height is left to the default View measurement, so the layout must give it enough room
        // for the dots and the labels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
