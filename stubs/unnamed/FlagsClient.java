package unnamed;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for a Firebase ML client that FirebaseAppInstances.getFlags hands out and no job uses.
 */
public class FlagsClient {
    static FlagsClient create(FirebaseApp app, EtaSettings settings) {
        return new FlagsClient();
    }
}
