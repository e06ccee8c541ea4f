/*
 * Static lookup tables indexed by button state ordinal. STATE_CASES numbers ten states 1 to 10 in
 * the order assigned, and FAILURE_CASES maps only FAILURE to 1. Both arrays match the enum's
 * length, so any ordinal is in range.
 */
package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

public final class TakePhotoStateOrdinals {
    public static final int[] STATE_CASES = new int[TakePhotoButton.State.values().length];
    public static final int[] FAILURE_CASES;

    static {
        STATE_CASES[TakePhotoButton.State.LOADING.ordinal()] = 1;
        STATE_CASES[TakePhotoButton.State.FAILURE.ordinal()] = 2;
        STATE_CASES[TakePhotoButton.State.MATH.ordinal()] = 3;
        STATE_CASES[TakePhotoButton.State.CALORIE.ordinal()] = 4;
        STATE_CASES[TakePhotoButton.State.OCR.ordinal()] = 5;
        STATE_CASES[TakePhotoButton.State.OK.ordinal()] = 6;
        STATE_CASES[TakePhotoButton.State.REWORD_AD.ordinal()] = 7;
        STATE_CASES[TakePhotoButton.State.PERMISSION_DENIED_CALORIE.ordinal()] = 8;
        STATE_CASES[TakePhotoButton.State.PERMISSION_DENIED_MATH.ordinal()] = 9;
        STATE_CASES[TakePhotoButton.State.PERMISSION_DENIED_OCR.ordinal()] = 10;
        // Apart from FAILURE, every state reads as the array default 0 here.
        FAILURE_CASES = new int[TakePhotoButton.State.values().length];
        FAILURE_CASES[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
