package unnamed;

/**
 * Stand-in for one of Firebase ML's detector option classes, built with its defaults by
 * FirebaseAppInstances; the defaults carry nothing the stand-in clients read.
 */
public class DeltaSettings {
    public static class Builder {
        public DeltaSettings build() {
            return new DeltaSettings();
        }
    }
}
