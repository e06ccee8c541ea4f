/*
 * Android thread helpers: checkMainThread throws IllegalArgumentException unless isMainThread
 * finds that the caller's Looper is the main Looper, and newQueue returns a Queue backed by an
 * ArrayDeque.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ThreadUtils {
    // Lowercase hex digits
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] scratchBuffer64 = new char[64];
    private static final char[] scratchBuffer40 = new char[40];

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static boolean isMainThread() {
        // Threads without a Looper get null from myLooper, so they count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Creates a {@link Queue} with the given initial capacity.
     */
    public static <T> Queue<T> newQueue(int capacity) {
        return new ArrayDeque<>(capacity);
    }
}
