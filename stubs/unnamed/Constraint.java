package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the Cream constraint solver's constraint (jp.ac.kobe_u.cs.cream), with the members
 * unnamed.BranchSearch, unnamed.CellArray, unnamed.IntegerFunctionConstraint and
 * unnamed.NotEqualsConstraint call. A constraint registers itself in its network.
 */
public abstract class Constraint {
    protected final Network context;
    /** The condition CellArray snapshots for this constraint, if any. */
    protected BaseIndexed indexed;

    protected Constraint(Network context) {
        this.context = context;
        context.constraints.add(this);
    }

    /** This constraint over the matching expressions of another network. */
    public abstract Constraint copy(Network context);

    /** Narrows the operands' domains; false when the constraint cannot hold. */
    public abstract boolean propagate(Trail trail);

    public boolean isInstantiated() {
        return false;
    }

    public boolean isSatisfied() {
        return false;
    }

    /** Every constraint is propagated on each pass; propagation is idempotent. */
    public boolean needsPropagation() {
        return true;
    }

    public boolean apply(TrailStack trail) {
        return propagate(trail);
    }

    public BaseIndexed getIndexed() {
        return indexed;
    }

    protected boolean allInstantiated(Expression[] operands) {
        for (Expression e : operands) {
            if (e.getDomain().size() != 1) {
                return false;
            }
        }
        return true;
    }

    /** All operands fixed and propagation finds no conflict; domains are left as they were. */
    protected boolean isSatisfied(Expression[] operands) {
        if (!allInstantiated(operands)) {
            return false;
        }
        TrailStack trail = new TrailStack();
        boolean ok = propagate(trail);
        trail.restore(0);
        return ok;
    }

    public static Expression[] copyExpressions(Expression[] operands, Network context) {
        Expression[] copies = new Expression[operands.length];
        for (int i = 0; i < operands.length; i++) {
            copies[i] = context.expressions.get(operands[i].index);
        }
        return copies;
    }

    public static String arrayToString(Expression[] operands) {
        return Arrays.toString(operands);
    }

    public static String formatOperands(Expression[] operands) {
        return arrayToString(operands);
    }
}
