package com.google.android.gms.internal.firebase_ml;

import java.util.Arrays;

/**
 * Stand-in for Firebase ML's internal toString helper, under the name unnamed.FaceContour,
 * FaceLandmark and Point3D call: zzaw(name) starts "name{", each zzb/zzh adds "key=value",
 * toString closes it.
 */
public final class zzkp {
    private final StringBuilder text;
    private boolean first = true;

    private zzkp(String name) {
        text = new StringBuilder(name).append('{');
    }

    public static zzkp zzaw(String name) {
        return new zzkp(name);
    }

    public zzkp zzb(String key, int value) {
        return zzh(key, value);
    }

    public zzkp zzh(String key, Object value) {
        text.append(first ? "" : ", ").append(key).append('=')
                .append(value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value));
        first = false;
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
