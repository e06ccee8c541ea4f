package unnamed;

/**
 * Stand-in for one of Firebase ML's detector option classes, built with its defaults by
 * FirebaseAppInstances; the defaults carry nothing the stand-in clients read.
 */
public class ZetaSettings {
    public static class Builder {
        public ZetaSettings build() {
            return new ZetaSettings();
        }
    }
}
