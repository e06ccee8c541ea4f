package unnamed;

/**
 * Stand-in for one of Firebase ML's detector option classes, built with its defaults by
 * FirebaseAppInstances; the defaults carry nothing the stand-in clients read.
 */
public class BetaSettings {
    public static class Builder {
        public BetaSettings build() {
            return new BetaSettings();
        }
    }
}
