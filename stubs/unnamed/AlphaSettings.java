package unnamed;

/**
 * Stand-in for one of Firebase ML's detector option classes, built with its defaults by
 * FirebaseAppInstances; the defaults carry nothing the stand-in clients read.
 */
public class AlphaSettings {
    public static class Builder {
        public AlphaSettings build() {
            return new AlphaSettings();
        }
    }
}
