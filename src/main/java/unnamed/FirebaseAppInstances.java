/*
 * Hands out one FirebaseAppInstances per FirebaseApp, looked up by the app's persistence key in a
 * static map. The no-argument getInstance first resolves the default FirebaseApp and then takes
 * the same path. Each instance keeps only its app; getSettings and getFlags call the client
 * factories on every call, passing that app and settings objects that are built once when the
 * class loads and shared by all instances.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one wrapper per FirebaseApp, keyed by the string the app returns from getPersistenceKey; repeated
 * calls for the same key return the same object.
 */
public class FirebaseAppInstances {
    private static final AlphaSettings settingsA = new AlphaSettings.Builder().build();
    private static final BetaSettings settingsB = new BetaSettings.Builder().build();
    private static final GammaSettings settingsC = new GammaSettings.Builder().build();
    private static final DeltaSettings settingsD = new DeltaSettings.Builder().build();
    private static final EpsilonSettings settingsE = new EpsilonSettings.Builder().build();
    private static final ZetaSettings settingsF = new ZetaSettings.Builder().build();
    private static final EtaSettings settingsG = new EtaSettings.Builder().build();
    private static final FlagKey flagsKey = new SettingsBuilder().build();
    /**
     * Persistence key to wrapper. Every read and write happens inside a block synchronized on this
     * map.
     */
    private static final Map<String, FirebaseAppInstances> instances = new HashMap<>();
    private final FirebaseApp firebaseApp;


    public static FirebaseAppInstances getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAppInstances getInstance(FirebaseApp firebaseApp) {
        FirebaseAppInstances instance;
        // Fails before the key is read, so a null app never reaches the map.
        Preconditions.checkNotNull(firebaseApp, "FirebaseApp can not be null");
        String appId = firebaseApp.getPersistenceKey();
        // The lookup and the put run under one lock, so two threads asking for the same key cannot
        // both create a wrapper.
        synchronized (instances) {
            instance = instances.get(appId);
            if (instance == null) {
                instance = new FirebaseAppInstances(firebaseApp);
                instances.put(appId, instance);
            }
        }
        return instance;
    }

    public CloudTextRecognizer getSettings() {
        return CloudTextRecognizer.create(firebaseApp, settingsD, false);
    }

    public FlagsClient getFlags() {
        return FlagsClient.create(firebaseApp, settingsG);
    }

    private FirebaseAppInstances(FirebaseApp app) {
        firebaseApp = app;
    }
}
