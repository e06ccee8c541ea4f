/*
 * A panel that slides down from the top to show calculation history for the current mode (science
 * or base) and slides back up to hide. showHistory loads and sorts that mode's entries into the
 * adapter, scrolls to the last row and toggles the empty view. hideHistory plays the reverse
 * animation, and each of the two is ignored while the other's animation is running.
 * dispatchTouchEvent turns an upward pull, made once the list is at its end, into a hide.
 * onTouchEvent handles vertical swipes that reach the layout itself. The delete button asks for
 * confirmation before the clear happens.
 */
package com.st.calculator.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DensityUtil;
import com.st.calculator.db.HistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.MessageDialog;

/**
 * 历史部分的布局
 */
public class HistoryLayout extends LinearLayout implements View.OnClickListener {
    View retractView;
    RecyclerView recyclerView;
    View emptyView;
    HistoryAdapter adapter;
    View deleteButton;
    /**
     * Set whenever showHistory makes the panel visible; it decides which type clearHistory deletes
     * and which type a downward swipe reloads.
     */
    boolean isScience;

    private Comparator comparator = new HistoryBeanComparator(HistoryLayout.this);
    TranslateAnimation showAnimation;
    TranslateAnimation hideAnimation;

    public HistoryLayout(Context context) {
        super(context);
        initAnimations();
    }

    public HistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public HistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    public HistoryLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimations();
    }

    private void initAnimations() {
        // Obtains the database HistoryManager with this view's context here, ahead of
        // getHistoryByType, which reaches it through peekInstance without a context.
        com.st.calculator.db.HistoryManager.getInstance(getContext());

        // Moves from one full own-height above to the resting place; the hide animation does the
        // reverse. Both take 300 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setDuration(300);

        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(300);

        // The platform's scaled touch slop, used by dispatchTouchEvent to ignore tiny movements.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        retractView = findViewById(R.id.retract);
        recyclerView = (RecyclerView) findViewById(R.id.history_rv);
        emptyView = findViewById(R.id.empty_data);
        deleteButton = findViewById(R.id.history_delete);
        // A vertical list with nested scrolling turned off, so its scrolling stays inside the
        // panel.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        deleteButton.setOnClickListener(this);
        retractView.setOnClickListener(new HistoryCloseListener(this));
    }

    /**
     * The list empties at once and the stored entries of the current type are cleared; the panel
     * hides 300 ms later through HideRunnable.
     */
    final void clearHistory() {
        adapter.setItems(null);
        HistoryManager.clearByType(isScience ? HistoryBean.Type.science : HistoryBean.Type.base);
        postDelayed(new HideRunnable(this), 300);
    }

    /**
     * Needs at least one laid-out child, and the last visible item must be the final item; e.g. 10
     * items with item 9 visible gives true, and an empty list gives false. It also stops any
     * scroll in progress as a side effect.
     */
    public static boolean isScrolledToEnd(final RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        recyclerView.stopScroll();
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1;
    }

    /**
     * Returns false while the show animation runs or when already gone. If an ad is ready it
     * returns true but leaves the panel visible.
     */
    public boolean hideHistory() {
        if (showAnimation.hasStarted() && !showAnimation.hasEnded()) {
            return false;
        }
        if (getVisibility() == View.GONE) {
            return false;
        }
        // The context must be an Activity, or this cast throws.
        if (!isAdReady((Activity) getContext())) {
            startAnimation(hideAnimation);
            setVisibility(GONE);
        }
        return true;
    }

    /**
     * Blocked only while the hide animation runs; the analytics event and ad request happen on
     * every other call, even when the panel is already visible.
     */
    public void showHistory(boolean isScience) {
        if (hideAnimation.hasStarted() && !hideAnimation.hasEnded()) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
            this.isScience = isScience;
            // Entries are reloaded only when the panel goes from hidden to visible, so a call
            // while visible does not switch the mode.
            adapter.setItems(getHistoryByType(isScience ? HistoryBean.Type.science : HistoryBean.Type.base));
            if (adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                emptyView.setVisibility(GONE);
            } else {
                emptyView.setVisibility(VISIBLE);
            }
            this.startAnimation(showAnimation);
        }
        Analytics.logHistory(isScience ? "scien" : "base");
        showAd((Activity) getContext());
    }

    public void showAd(Activity activity) {
        AdHelper.show();
    }

    private boolean isAdReady(Activity mainActivity) {
        return AdHelper.isReady(mainActivity);
    }

    /**
     * Filters all stored entries into a new list by type and sorts it with the comparator; an
     * empty result is returned without sorting.
     */
    public List<HistoryBean> getHistoryByType(HistoryBean.Type type) {
        List<HistoryBean> allHistories = com.st.calculator.db.HistoryManager.peekInstance().getHistory();
        List<HistoryBean> list = new ArrayList<>();
        for (HistoryBean h : allHistories) {
            if (h.getType() == type) {
                list.add(h);
            }
        }
        if (list.size() == 0) {
            return list;
        }
        Collections.sort(list, comparator);
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v == retractView) {
            hideHistory();
        } else if (v == deleteButton) {
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.setMessage(R.string.history_delete_all_detail);
            // Confirming runs HistoryLayoutCallback for this layout; the cancel button has no
            // action.
            dialog.setYesButton(R.string.yes, new HistoryLayoutCallback(HistoryLayout.this));
            dialog.setCancelButton(R.string.no, null);
            dialog.show();
        }
    }

    private float touchDownY;
    private float touchDownX;
    private int touchSlop;
    /**
     * How far the finger has moved up from the down point, updated only on moves where all the
     * pull conditions hold.
     */
    float pullDistance;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the children see the event, so a pull is tracked even when the finger is
        // over the list.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // E.g. down at y 500 and now at y 440 with x moved 10: vertical, upward, and about
                // 60.8 px, so past a typical slop, giving pullDistance 60 if the list is at its
                // end.
                boolean verticalTouch = Math.abs(event.getY() - touchDownY) > Math.abs(event.getX() - touchDownX);
                boolean up = event.getY() - touchDownY < 0;
                double moveSlop = Math.sqrt((event.getY() - touchDownY) * (event.getY() - touchDownY)
                        + (event.getX() - touchDownX) * (event.getX() - touchDownX));
                boolean largerThanTouchSlop = moveSlop > touchSlop;
                // the list is only checked (and its scrolling stopped) once the other conditions hold
                if (verticalTouch && up && largerThanTouchSlop && isScrolledToEnd(recyclerView)) {
                    pullDistance = touchDownY - event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses the last recorded pull; a finger that pulls up and then moves back past the
                // conditions still keeps the earlier value.
                if (pullDistance > DensityUtil.dp(30.0F)) {
                    hideHistory();
                }
                pullDistance = 0;
                break;
            default:
                break;
        }
        // The event always continues to the children, so the list keeps scrolling while a pull is
        // tracked.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Down and latest positions of the gesture, as x then y, for swipes that reach the layout
     * itself.
     */
    final float[] downPoint = new float[2];
    final float[] lastPoint = new float[2];

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint[0] = event.getX();
                downPoint[1] = event.getY();
                // A tap with no move is measured from its own down, not the last gesture's end.
                lastPoint[0] = downPoint[0];
                lastPoint[1] = downPoint[1];
                break;
            case MotionEvent.ACTION_MOVE:
                lastPoint[0] = event.getX();
                lastPoint[1] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A vertical change of more than 25 px decides the swipe; e.g. down at y 100 and
                // last at y 140 gives +40, which shows the history. A change of -40 calls
                // hideLayout on the package's HistoryManager.
                if (lastPoint[1] - downPoint[1] > 0 && Math.abs(lastPoint[1] - downPoint[1]) > 25) {
                    showHistory(isScience);
                    return true;
                } else if (lastPoint[1] - downPoint[1] < 0 && Math.abs(lastPoint[1] - downPoint[1]) > 25) {
                    HistoryManager.getInstance().hideLayout();
                    return true;
                }
                break;
        }
        return true;
    }
}
