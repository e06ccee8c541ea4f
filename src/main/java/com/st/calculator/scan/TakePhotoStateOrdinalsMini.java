/*
 * Lookup tables by button state ordinal: STATE_CASES maps LOADING to 1 and OK to 2, FAILURE_CASES
 * maps FAILURE to 1, and every other entry stays 0.
 */
package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

public final class TakePhotoStateOrdinalsMini {
    public static final int[] STATE_CASES = new int[TakePhotoButton.State.values().length];
    public static final int[] FAILURE_CASES;

    static {
        STATE_CASES[TakePhotoButton.State.LOADING.ordinal()] = 1;
        STATE_CASES[TakePhotoButton.State.OK.ordinal()] = 2;
        FAILURE_CASES = new int[TakePhotoButton.State.values().length];
        FAILURE_CASES[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
