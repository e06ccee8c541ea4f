package com.st.calculator.scan;

import com.st.calculator.main.photo.TakePhotoButton;

/**
 * Maps each button state's ordinal to a switch case number; ordinals not set here stay 0, the
 * default case.
 */
public final class TakePhotoStateOrdinals {
    /**
     * Sized from values() at class load, so adding states is safe, but any state without an entry
     * falls to case 0.
     */
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State = new int[TakePhotoButton.State.values().length];
    public static final int[] $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$;

    static {
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.LOADING.ordinal()] = 1;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.FAILURE.ordinal()] = 2;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.MATH.ordinal()] = 3;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.CALORIE.ordinal()] = 4;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.OCR.ordinal()] = 5;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.OK.ordinal()] = 6;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.REWORD_AD.ordinal()] = 7;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.PERMISSION_DENIED_CALORIE.ordinal()] = 8;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.PERMISSION_DENIED_MATH.ordinal()] = 9;
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State[TakePhotoButton.State.PERMISSION_DENIED_OCR.ordinal()] = 10;
        // The second table marks only FAILURE as case 1.
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$ = new int[TakePhotoButton.State.values().length];
        $SwitchMap$com$st$calculator$main$photo$TakePhotoButton$State$[TakePhotoButton.State.FAILURE.ordinal()] = 1;
    }
}
