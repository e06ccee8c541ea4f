/*
 * Ordinal-indexed tables: LOADING gives 1 and OK gives 2 in STATE_CASES, only FAILURE gives 1 in
 * FAILURE_CASES, and unassigned states read 0.
 */
package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

public final class TakePhotoStateOrdinalsShort {
    public static final int[] STATE_CASES = new int[TakePhotoButton.State.values().length];
    public static final int[] FAILURE_CASES;

    static {
        STATE_CASES[TakePhotoButton.State.LOADING.ordinal()] = 1;
        STATE_CASES[TakePhotoButton.State.OK.ordinal()] = 2;
        FAILURE_CASES = new int[TakePhotoButton.State.values().length];
        FAILURE_CASES[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
