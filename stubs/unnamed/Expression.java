package unnamed;

/**
 * Stand-in for the Cream constraint solver's variable (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.IntegerFunctionConstraint and unnamed.NotEqualsConstraint use: a domain in a network,
 * changed through a trail so that a search can undo the change.
 */
public class Expression {
    final int index;
    DomainBase domain;
    boolean modified;

    public Expression(Network context, DomainBase domain) {
        this.domain = domain;
        index = context.expressions.size();
        context.expressions.add(this);
    }

    public DomainBase getDomain() {
        return domain;
    }

    public void setDomain(DomainBase newDomain, Trail trail) {
        if (newDomain != domain) {
            trail.push(this, domain);
            domain = newDomain;
            modified = true;
        }
    }

    public void prune(DomainBase newDomain, Trail trail) {
        setDomain(newDomain, trail);
    }

    @Override
    public String toString() {
        return "v" + index + "=" + domain;
    }
}
