/*
 * Run on the camera thread; it posts a HideViewTask to the focus view, moving that work off the
 * camera thread.
 */
package com.st.calculator.main.photo.camera;

class FocusHideTask implements Runnable
{

    FocusHideTask(CameraSurfaceView cameraSurfaceView)
    {
        super();
        owner = cameraSurfaceView;
    }

    public void run()
    {
        owner.focusView.post(new HideViewTask(this));
    }

    final CameraSurfaceView owner;
}
