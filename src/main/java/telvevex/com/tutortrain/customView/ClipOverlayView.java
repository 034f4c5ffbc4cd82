package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Drawn over ClipImageView: dims everything outside the crop box and outlines the box. The box is
 * the view less horizontalPadding on the left and right and verticalPadding at the top and bottom.
 */
public class ClipOverlayView extends View {

    private int horizontalPadding;
    private int verticalPadding;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipOverlayView(Context context) {
        super(context);
        dimPaint.setColor(Color.parseColor("#aa000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void updatePadding(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int left = Math.max(0, horizontalPadding);
        int top = Math.max(0, verticalPadding);
        int right = Math.max(left, width - left);
        int bottom = Math.max(top, height - top);
        // Top and bottom bands across the full width, then the left and right bands beside the box.
        canvas.drawRect(0, 0, width, top, dimPaint);
        canvas.drawRect(0, bottom, width, height, dimPaint);
        canvas.drawRect(0, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, width, bottom, dimPaint);
        canvas.drawRect(left, top, right, bottom, framePaint);
    }
}
