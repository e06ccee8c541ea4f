package unnamed;

/**
 * Allows you to specify a time interval, then you can tell if that amount of time has elapsed since
 * this class was last called.
 */
public class ThrottleTimer {

    long lastTickMillis;
    long intervalMillis;

    public ThrottleTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * Returns true if the amount of time the user set has elapsed.
     */
    public boolean isIntervalElapsed() {
        // abs() lets a backwards jump in the wall clock also count as elapsed. lastTickMillis
        // starts at 0, so the first call returns true.
        if (Math.abs(System.currentTimeMillis() - lastTickMillis) > intervalMillis) {
            lastTickMillis = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
