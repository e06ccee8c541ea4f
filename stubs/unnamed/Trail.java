package unnamed;

/**
 * Stand-in for the Cream constraint solver's trail (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.IntegerFunctionConstraint and unnamed.NotEqualsConstraint use: it records each domain
 * an expression had before a change.
 */
public abstract class Trail {
    abstract void push(Expression expression, DomainBase oldDomain);
}
