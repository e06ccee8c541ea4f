/*
 * Constraint over an array of expressions, enforced by domain pruning. Whenever an operand's
 * domain holds a single value, that value is removed from every other operand's domain, and the
 * pruning is recorded on a Trail. copy rebuilds the constraint against another Network with copied
 * operands.
 */
package unnamed;

public class NotEqualsConstraint extends Constraint {

    private Expression[] operands;

    public NotEqualsConstraint(Network ctx, Expression operand1, Expression operand2) {
        this(ctx, new Expression[]{operand1, operand2});
    }

    public NotEqualsConstraint(Network ctx, Expression[] operands) {
        super(ctx);
        // The array is cloned so that later writes to the caller's array do not change this
        // constraint.
        this.operands = operands.clone();
    }

    @Override
    public Constraint copy(Network parentCtx) {
        return new NotEqualsConstraint(parentCtx, Constraint.copyExpressions(this.operands, parentCtx));
    }

    @Override
    public boolean isSatisfied() {
        return isSatisfied(this.operands);
    }

    /**
     * Returns false as soon as removing a fixed value would leave another domain empty; otherwise
     * it returns true. For example, domains {3} and {3,4} leave the second as {4}, while {3} and
     * {3} fail.
     */
    @Override
    public boolean propagate(Trail trail) {
        for (int i = 0; i < this.operands.length; ++i) {
            DomainBase domain = this.operands[i].getDomain();

            if (domain.size() == 1) {
                Object value = domain.value();

                for (int j = 0; j < this.operands.length; ++j) {
                    if (i != j) {
                        // Each domain is read fresh, so earlier prunings in this pass are already
                        // visible here.
                        DomainBase pruned = this.operands[j].getDomain().removeValue(value);

                        if (pruned.isEmpty()) {
                            return false;
                        }

                        this.operands[j].prune(pruned, trail);
                    }
                }
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "NotEquals(" + Constraint.formatOperands(this.operands) + ")";
    }

}
