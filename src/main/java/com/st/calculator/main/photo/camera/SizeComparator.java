/*
 * Orders Camera.Size objects by pixel area, largest first: compare returns -1 when the first area
 * is bigger, so 4000x3000 sorts before 1920x1080, and equal areas give 0. Both elements must be
 * Camera.Size.
 */
package com.st.calculator.main.photo.camera;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator
{


    SizeComparator(CameraHelper cameraHelper)
    {
        super();
        owner = cameraHelper;
    }

    public int compare(Object o, Object o1)
    {
        return compareArea((Camera.Size)o, (Camera.Size)o1);
    }

    public int compareArea(Camera.Size size, Camera.Size size1)
    {
        int i = size.height * size.width;
        int j = size1.height * size1.width;
        if(j < i)
            return -1;
        if(j > i)
            return 1;
        else
            return 0;
    }

    final CameraHelper owner;
}
