package unnamed;

import java.util.logging.Logger;

/**
 * Stand-in for Lab4Math's base object (de.lab4inf.math), with the members
 * unnamed.EngineFactoryBase and unnamed.Precision call: the library version and its logger.
 */
public abstract class MathBase {
    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }

    public static Logger getLogger() {
        return Logger.getLogger(MathBase.class.getName());
    }
}
