package unnamed;

/**
 * Stand-in for the Lab4Math service (de.lab4inf.math) that unnamed.EngineFactoryBase looks up
 * by type; the piece calls nothing on it.
 */
public interface LogSink {
}
