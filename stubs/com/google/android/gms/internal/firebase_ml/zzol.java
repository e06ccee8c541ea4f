package com.google.android.gms.internal.firebase_ml;

/**
 * Stand-in for Firebase ML's internal number helper, as unnamed.ImageLabelInfo calls it: a boxed
 * float, 0 when absent.
 */
public final class zzol {
    private zzol() {
    }

    public static float zza(Float value) {
        return value == null ? 0f : value;
    }
}
