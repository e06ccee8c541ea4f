package unnamed;

/**
 * Stand-in for the Cream constraint solver's domain type (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.NotEqualsConstraint uses: the set of values an operand may still take.
 */
public abstract class DomainBase {
    public abstract int size();

    public abstract boolean isEmpty();

    /** The value of a one-value domain. */
    public abstract Object value();

    /** This domain without the given value. */
    public abstract DomainBase removeValue(Object value);
}
