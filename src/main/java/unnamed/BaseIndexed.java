package unnamed;

/**
 * Base class holding an index.
 */
public abstract class BaseIndexed {

    /** The index, -1 by default. */
    protected int index = -1;
}
