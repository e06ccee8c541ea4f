// Stand-in for the Android support library's android.support.v7.widget.LinearLayoutManager: lays
// a RecyclerView's rows out one under the other (vertical is the one orientation it draws).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * The value is only stored: rows are always stacked vertically, unlike the library, which lays
     * HORIZONTAL rows side by side.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The last row that shows in the list's window, or NO_POSITION when none does. */
    public int findLastVisibleItemPosition() {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        int top = rv.getScrollY() + rv.getPaddingTop();
        int bottom = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() != View.GONE && child.getTop() < bottom && child.getBottom() > top) {
                return rv.positionOf(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    int measureRows(int widthSpec) {
        RecyclerView rv = recyclerView;
        int height = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        return height;
    }

    @Override
    void layoutRows() {
        RecyclerView rv = recyclerView;
        int y = rv.getPaddingTop();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Rows always start at the left padding, even in a right-to-left layout, where the
            // library aligns vertical rows to the right padding.
            int left = rv.getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }
}
