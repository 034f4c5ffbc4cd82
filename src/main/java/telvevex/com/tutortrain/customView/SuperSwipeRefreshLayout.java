package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling child (the target). Dragging down while the target is at its top pulls a
 * header view into sight, dragging up while it is at its bottom pushes a footer view in. Letting
 * go past the header's (footer's) height calls onRefresh (onLoadMore) and keeps that view shown
 * until setRefreshing(false) (setLoadMore(false)).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        /** How far the header is pulled in, in pixels. */
        void onPullDistance(int distance);

        /** Whether letting go now would refresh. */
        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadListener {
        void onLoadMore();

        /** How far the footer is pushed in, in pixels. */
        void onPushDistance(int distance);

        /** Whether letting go now would load more. */
        void onPushEnable(boolean enable);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;
    /** The view moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View footerView;
    private View target;
    private boolean targetScrollWithLayout = true;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadListener pushLoadListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** Positive: the header is shown that far; negative: the footer is. */
    private int offset;
    private int dragMode = DRAG_NONE;
    private float startY;
    /** The last enable state reported during this drag: -1 none yet, 0 false, 1 true. */
    private int reportedEnable = -1;
    private final int touchSlop;
    private final int defaultThreshold;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultThreshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view);
    }

    public void setFooterView(View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        addView(view);
    }

    /** true: the target moves with the header and footer; false: they slide over it. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadListener listener) {
        pushLoadListener = listener;
    }

    /** Shows the header while refreshing; false hides it again. Calls no listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        offset = refreshing ? headerHeight() : 0;
        requestLayout();
    }

    /** Shows the footer while loading more; false hides it again. Calls no listener. */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        offset = loadMore ? -footerHeight() : 0;
        requestLayout();
    }

    private int headerHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : defaultThreshold;
    }

    private int footerHeight() {
        return footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : defaultThreshold;
    }

    /** The first child that is neither the header nor the footer. */
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        View child = getTarget();
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), unspecified);
        }
        if (footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View child = getTarget();
        if (child != null) {
            int targetTop = top + (targetScrollWithLayout ? offset : 0);
            child.layout(left, targetTop, right, targetTop + bottom - top);
        }
        if (headerView != null) {
            headerView.layout(left, top + offset - headerView.getMeasuredHeight(), right, top + offset);
        }
        if (footerView != null) {
            footerView.layout(left, bottom + offset, right, bottom + offset + footerView.getMeasuredHeight());
        }
    }

    /**
     * Starts a pull when the finger has moved down past the touch slop with the target at its
     * top, a push when it has moved up with the target at its bottom; not while either is busy.
     */
    private void startDragIfNeeded(float y) {
        View child = getTarget();
        float dy = y - startY;
        if (child == null || refreshing || loadingMore) {
            return;
        }
        if (dy > touchSlop && pullRefreshListener != null && !child.canScrollVertically(-1)) {
            dragMode = DRAG_PULL;
        } else if (dy < -touchSlop && pushLoadListener != null && !child.canScrollVertically(1)) {
            dragMode = DRAG_PUSH;
        } else {
            return;
        }
        startY = y;
        reportedEnable = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch.
                startY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDragIfNeeded(ev.getY());
                }
                if (dragMode == DRAG_PULL) {
                    offset = Math.max(0, (int) ((ev.getY() - startY) * DRAG_RATE));
                    pullRefreshListener.onPullDistance(offset);
                    boolean enable = offset >= headerHeight();
                    if (reportedEnable != (enable ? 1 : 0)) {
                        reportedEnable = enable ? 1 : 0;
                        pullRefreshListener.onPullEnable(enable);
                    }
                    requestLayout();
                } else if (dragMode == DRAG_PUSH) {
                    offset = Math.min(0, (int) ((ev.getY() - startY) * DRAG_RATE));
                    pushLoadListener.onPushDistance(-offset);
                    boolean enable = -offset >= footerHeight();
                    if (reportedEnable != (enable ? 1 : 0)) {
                        reportedEnable = enable ? 1 : 0;
                        pushLoadListener.onPushEnable(enable);
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = DRAG_NONE;
                if (mode == DRAG_PULL && offset >= headerHeight()) {
                    setRefreshing(true);
                    pullRefreshListener.onRefresh();
                } else if (mode == DRAG_PUSH && -offset >= footerHeight()) {
                    setLoadMore(true);
                    pushLoadListener.onLoadMore();
                } else if (mode != DRAG_NONE) {
                    offset = 0;
                    requestLayout();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
