/*
 * A LinearLayout that, each time it is set VISIBLE, posts HideLoadingRunnable to run 3000 ms later
 * on its handler.
 */
package com.st.calculator.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LoadingView extends LinearLayout {

    /**
     * Bound to the looper of the thread that creates the view, so the hide task runs there.
     */
    private Handler handler = new Handler();
    private Runnable hideTask = new HideLoadingRunnable(this);

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility==VISIBLE){
            // The task runs after 3 s even if the view was hidden again in the meantime.
            handler.postDelayed(hideTask,3000);
        }
    }
}
