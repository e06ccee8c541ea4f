package com.google.android.gms.internal.firebase_ml;

/**
 * Stand-in for Firebase ML's internal image-label proto, with the members unnamed.ImageLabelInfo
 * reads: the score (zzhf), description and mid.
 */
public interface zzjh {
    Float zzhf();

    String getDescription();

    String getMid();
}
