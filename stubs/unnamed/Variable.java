package unnamed;

/**
 * Stand-in for the Cream constraint solver's variable (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.BranchSearch uses; the same thing as {@link Expression}.
 */
public class Variable extends Expression {
    public Variable(Problem problem, Domain domain) {
        super(problem, domain);
    }

    public Domain domain() {
        return (Domain) domain;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
