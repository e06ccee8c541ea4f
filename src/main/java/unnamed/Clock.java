/*
 * Supplies a monotonic nanosecond timestamp from API 17 on, or wall-clock milliseconds before it,
 * and converts differences to milliseconds with a factor chosen by the same API check.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class Clock {

    /**
     * Factor converting the difference of two {@link #now()} values to milliseconds.
     */
    private static final double nanosToMillisFactor =
            Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                    ? 1.0d / Math.pow(10, 6) // report in millisecond
                    : 1;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long now() {
        return Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                ? SystemClock.elapsedRealtimeNanos()
                : System.currentTimeMillis();
    }

    /**
     * start must come from now() on the same device; 2,500,000 ns elapsed gives 2.5 ms.
     */
    public static double elapsedSince(long start) {
        return (now() - start) * nanosToMillisFactor;
    }
}
