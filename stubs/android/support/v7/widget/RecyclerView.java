// Stand-in for the Android support library's android.support.v7.widget.RecyclerView: a list that
// creates and binds one ViewHolder per adapter position (it recycles nothing), lets its
// LayoutManager stack the rows, and scrolls them by drag and fling, telling its scroll listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                rv.rebuild();
            }
        }

        /**
         * Each of these notifications rebuilds and rebinds the whole list with no item animations,
         * where the library updates just the given position.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Measures every row against the list's width spec and answers the rows' total height. */
        abstract int measureRows(int widthSpec);

        /** Places the rows, the first at the list's top padding. */
        abstract void layoutRows();

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public int getItemCount() {
            Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int contentHeight;
    private int pendingScrollPosition = NO_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float initialY, lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        removeAllViews();
        holders.clear();
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Nothing checks that the layout manager is free: the library throws IllegalArgumentException
     * when it is already attached to another RecyclerView, while here it is silently taken over.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Makes the rows match the adapter: a row whose view type is unchanged keeps its holder and is
     * bound again, others get a new holder. With no layout manager the list shows nothing.
     */
    @SuppressWarnings("unchecked")
    void rebuild() {
        int count = adapter == null || layoutManager == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder gone = holders.remove(holders.size() - 1);
            gone.position = NO_POSITION;
            removeView(gone.itemView);
        }
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                addView(holder.itemView, pos);
                if (pos < holders.size()) {
                    holders.set(pos, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = pos;
            adapter.onBindViewHolder(holder, pos);
        }
        requestLayout();
        invalidate();
    }

    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    public void stopScroll() {
        scroller.abortAnimation();
        setScrollState(SCROLL_STATE_IDLE);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void scrollToY(int y) {
        int oldY = getScrollY();
        int newY = Math.max(0, Math.min(y, maxScroll()));
        if (newY != oldY) {
            // Scrolls through the View's own scroll offset, so getScrollY changes; the library
            // instead moves the children, keeps getScrollY at zero, and its scrollTo does nothing.
            scrollTo(0, newY);
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrolled(this, 0, newY - oldY);
            }
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Rows get plain MarginLayoutParams even with no layout manager; the library asks the
        // layout manager for RecyclerView.LayoutParams and throws IllegalStateException when there
        // is none.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentHeight = layoutManager == null ? 0 : layoutManager.measureRows(widthMeasureSpec);
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxWidth = Math.max(maxWidth, getChildAt(i).getMeasuredWidth());
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) {
            layoutManager.layoutRows();
        }
        int position = pendingScrollPosition;
        pendingScrollPosition = NO_POSITION;
        if (position >= 0 && position < holders.size()) {
            // Scrolls as little as shows the row whole (its top, if it is taller than the list).
            View row = holders.get(position).itemView;
            int top = getScrollY() + getPaddingTop();
            int bottom = getScrollY() + getHeight() - getPaddingBottom();
            if (row.getTop() < top || row.getHeight() > bottom - top) {
                scrollToY(row.getTop() - getPaddingTop());
            } else if (row.getBottom() > bottom) {
                scrollToY(row.getBottom() - getHeight() + getPaddingBottom());
            }
        }
        scrollToY(getScrollY());
    }

    int positionOf(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = lastY = ev.getY();
            dragging = !scroller.isFinished();
            if (dragging) {
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_DRAGGING);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfMoved(ev);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    private void startDragIfMoved(MotionEvent ev) {
        if (Math.abs(ev.getY() - initialY) > touchSlop && maxScroll() > 0) {
            dragging = true;
            lastY = ev.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfMoved(ev);
                }
                if (dragging) {
                    // Drags and flings only ever move vertically, even with a HORIZONTAL layout
                    // manager, which in the library scrolls sideways.
                    scrollToY((int) (getScrollY() + lastY - ev.getY()));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScroll());
                        setScrollState(SCROLL_STATE_SETTLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToY(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }
}
