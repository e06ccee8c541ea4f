// Stand-in for the Android support library's android.support.v4.math.MathUtils: clamping.
package android.support.v4.math;

public class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
