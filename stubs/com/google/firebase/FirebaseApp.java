package com.google.firebase;

/**
 * Stand-in for Firebase's app object (com.google.firebase.FirebaseApp): the one default app,
 * known by the key its per-app services are kept under (getPersistenceKey).
 */
public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp("[DEFAULT]");
    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /**
     * Always returns the default app, unlike Firebase, which throws if it is uninitialised.
     */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public String getPersistenceKey() {
        return name;
    }
}
