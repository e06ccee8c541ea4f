/*
 * Supplies fixed identity strings for a script engine, with the library version taken from
 * MathBase. It also resolves a shared LogSink from ServiceLocator once, when the class
 * initialises.
 */
package unnamed;

@ConversionMarker
public abstract class EngineFactoryBase extends MathBase {
    protected static final LogSink service;

    static {
        service = ServiceLocator.get(LogSink.class);
    }

    @Override
    public final String toString() {
        // Produces "javax.script.ScriptEngineFactory Lab4Math-" followed by the library version.
        return String.format("javax.script.ScriptEngineFactory %s-%s", getEngineName(), getLibraryVersion());
    }

    /**
     * Library version string.
     *
     * @return Library version string.
     */
    public final String getLibraryVersion() {
        return MathBase.getVersion();
    }

    public final String getLanguageName() {
        return "l4m";
    }

    public final String getEngineName() {
        return "Lab4Math";
    }

    public final String getEngineVersion() {
        return "1.0.0";
    }
}
