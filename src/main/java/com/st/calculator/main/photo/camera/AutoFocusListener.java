/*
 * Focus callback for an AutoFocusThread: on each successful focus the thread's surface view
 * reapplies its camera parameters, and a failed focus does nothing.
 */
package com.st.calculator.main.photo.camera;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback
{

    AutoFocusListener(AutoFocusThread autofocusthread)
    {
        super();
        owner = autofocusthread;
    }

    public void onAutoFocus(boolean success, Camera camera)
    {
        if(success)
            owner.surfaceView.applyParameters();
    }

    final AutoFocusThread owner;
}
