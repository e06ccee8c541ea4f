/*
 * Null-tolerant equality and a hash over the values' array, as the library's helpers give.
 */
package com.google.android.gms.common.internal;

import java.util.Arrays;

/** Stand-in for Google Play services' common helpers (com.google.android.gms.common.internal). */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
