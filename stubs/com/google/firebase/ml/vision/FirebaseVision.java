package com.google.firebase.ml.vision;

/**
 * Stand-in for Firebase ML Kit's vision entry point (com.google.firebase.ml.vision): hands out
 * the one cloud image labeller.
 */
public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();
    private final CloudImageLabeler cloudImageLabeler = new CloudImageLabeler();

    private FirebaseVision() {
    }

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public CloudImageLabeler getCloudImageLabeler() {
        return cloudImageLabeler;
    }
}
