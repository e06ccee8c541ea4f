/*
 * Records one-finger and two-finger touches on the preview in the surface view's shared fields and
 * turns pinch movement into zoom steps through changeZoom. touchX and touchY hold the first
 * finger's position, pinchDistance holds the finger spacing when the second finger goes down, and
 * touchMode says which gesture is active.
 */
package com.st.calculator.main.photo.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * <pre>
 *     desc  : preview touch listener.
 * </pre>
 */
class PreviewTouchListener implements View.OnTouchListener {

    final CameraSurfaceView surfaceView;

    PreviewTouchListener(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int masked = event.getAction() & MotionEvent.ACTION_MASK;
        // touchMode: 1 = single touch, 2 = pinch zooming
        switch (masked) {
            case MotionEvent.ACTION_DOWN:
                surfaceView.touchX = event.getX();
                surfaceView.touchY = event.getY();
                surfaceView.touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                surfaceView.pinchDistance = surfaceView.fingerSpacing(event);
                // A spacing of 10 or less keeps single-touch mode, so fingers that start very
                // close together do not begin a pinch; pinchDistance is stored either way.
                if (surfaceView.fingerSpacing(event) > 10.0F) {
                    surfaceView.touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (surfaceView.touchMode == 1) {
                    break;
                }
                surfaceView.touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (surfaceView.touchMode == 1) {
                    break;
                }
                if (surfaceView.touchMode == 2) {
                    float newDist = surfaceView.fingerSpacing(event);
                    if (newDist > 10.0F) {
                        // pinchDistance is not updated during moves, so the proportion is relative
                        // to the starting spacing: 100 to 300 gives 2; 100 to 150 gives 0.5, cast
                        // to 0; 100 to 50 gives -0.5, scaled to -5.
                        float proportion = (newDist - surfaceView.pinchDistance)
                                / (surfaceView.pinchDistance);
                        if (proportion < 0) {
                            proportion *= 10.0F;
                        }
                        surfaceView.changeZoom((int)proportion);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
