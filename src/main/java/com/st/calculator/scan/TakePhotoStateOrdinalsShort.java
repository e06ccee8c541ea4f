package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

/**
 * Smaller ordinal table covering only LOADING and OK, plus a FAILURE-only table; all other states
 * read 0.
 */
public final class TakePhotoStateOrdinalsShort {
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State = new int[TakePhotoButton.State.values().length];
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$;

    static {
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.LOADING.ordinal()] = 1;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.OK.ordinal()] = 2;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$ = new int[TakePhotoButton.State.values().length];
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
