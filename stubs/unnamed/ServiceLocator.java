package unnamed;

import java.util.ServiceLoader;

/**
 * Stand-in for Lab4Math's service loader (de.lab4inf.math), as unnamed.EngineFactoryBase calls
 * it: the first registered implementation of a service type, or null.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        for (T service : ServiceLoader.load(type)) {
            return service;
        }
        return null;
    }
}
