package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

/**
 * Same layout as the short table: LOADING is 1, OK is 2, FAILURE is 1 in the second table.
 */
public final class TakePhotoStateOrdinalsMini {
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State = new int[TakePhotoButton.State.values().length];
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$;

    static {
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.LOADING.ordinal()] = 1;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.OK.ordinal()] = 2;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$ = new int[TakePhotoButton.State.values().length];
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
