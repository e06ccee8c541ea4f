package unnamed;

import java.util.Iterator;

/**
 * Stand-in for the Cream constraint solver's domain (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.BranchSearch uses; the same thing as {@link DomainBase}.
 */
public abstract class Domain extends DomainBase {
    /** Each value of this domain as a one-value domain, in order. */
    public abstract Iterator<Domain> valueIterator();
}
