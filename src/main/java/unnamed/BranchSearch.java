/*
 * Runs a depth-first constraint search and uses a trail to undo domain changes on backtrack. Each
 * step first narrows the objective to the current bound when goal 1 or 2 is set. It then
 * propagates the constraints to a fixed point, and either records a solution, when no variable has
 * more than one value left, or picks a variable and branches on it. Each branch takes a trail
 * mark, narrows the domain, recurses and restores the mark. run resets the trail before the search
 * and rolls it back afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BranchSearch extends Search {
    /**
     * Chooses the branching scheme in search: 0 splits off the minimum value, 1 tries each value,
     * 2 bisects the range and 3 splits off the middle value; any other value makes no branch.
     */
    private int mode = 0;
    /**
     * Records domain changes so that restore(mark) undoes everything set after mark() was taken;
     * it is replaced at the start of each run.
     */
    private TrailStack trail = new TrailStack();

    public BranchSearch(Problem p, int maxSolutions, String timeLimit) {
        super(p, maxSolutions, timeLimit);
    }

    public BranchSearch(Problem p) {
        this(p, -1, null);
    }

    /**
     * Clearing every modified flag after the selection means that any flag seen later comes only
     * from the applies that follow.
     */
    private List<Constraint> gatherActive() {
        List<Constraint> active = new ArrayList<Constraint>();
        for (Constraint c : problem.constraints()) {
            if (c.needsPropagation()) {
                active.add(c);
            }
        }
        for (Variable v : problem.variables()) {
            v.setModified(false);
        }
        return active;
    }

    /**
     * Applies the active constraints in rounds until a round leaves no variable modified. Returns
     * false as soon as a constraint fails, and true at the fixed point or when the search is
     * stopped, so callers check isStopped separately.
     */
    public boolean propagate() {
        boolean rq = true;
        while (!isStopped() && rq) {
            for (Constraint c : gatherActive()) {
                if (!c.apply(trail)) {
                    return false;
                }
            }
            rq = false;
            for (Variable v : problem.variables()) {
                // The OR keeps rq true once any variable is modified, and the scan stops at that
                // variable.
                if (rq |= v.isModified()) {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Among integer-domain variables with more than one value, picks the one with the smallest
     * lower bound. The strict < keeps the first one on ties, and null means there is no such
     * variable.
     */
    protected Variable findMinBranch() {
        Variable minVar = null;
        int minLB = Integer.MAX_VALUE;
        for (Variable v : problem.variables()) {
            Domain d = v.domain();
            if (d instanceof IntDomain && d.size() > 1) {
                int lb = ((IntDomain) d).min();
                if (lb < minLB) {
                    minVar = v;
                    minLB = lb;
                }
            }
        }
        return minVar;
    }

    /**
     * Mirrors findMinBranch, picking the largest upper bound instead.
     */
    protected Variable findMaxBranch() {
        Variable maxVar = null;
        int maxUB = Integer.MIN_VALUE;
        for (Variable v : problem.variables()) {
            Domain d = v.domain();
            if (d instanceof IntDomain && d.size() > 1) {
                int ub = ((IntDomain) d).max();
                if (ub > maxUB) {
                    maxVar = v;
                    maxUB = ub;
                }
            }
        }
        return maxVar;
    }

    /**
     * Accepts any domain type. The <= lets later variables win ties, so sizes 3, 2, 2 select the
     * third. Returns null only when every domain has at most one value.
     */
    protected Variable findSmallestDomain() {
        Variable smallest = null;
        int domSize = Integer.MAX_VALUE;
        for (Variable v : problem.variables()) {
            int dSize = v.domain().size();
            if (1 < dSize && dSize <= domSize) {
                domSize = dSize;
                smallest = v;
            }
        }
        return smallest;
    }

    /**
     * Whenever the bound-based choice finds no integer variable, the smallest-domain rule decides,
     * so a null result means every variable is fixed.
     */
    public Variable selectVariable() {
        Variable branchVar = null;
        if (hasGoal(1)) {
            branchVar = findMinBranch();
        } else if (hasGoal(2)) {
            branchVar = findMaxBranch();
        }
        return (branchVar != null) ? branchVar : findSmallestDomain();
    }

    /**
     * The loop repeats only through continue in modes 0 and 3, which narrow the same variable to
     * its remaining values and go round again in this frame; every other path ends at the final
     * return. Changes made by continue are undone by the caller's restore.
     */
    protected void search(int depth) {
        Variable objVar = problem.objective();
        while (!isStopped()) {
            if (hasGoal(1)) {
                // Once a solution sets bound, the objective is restricted to [-MAX/2, bound] before
                // each step. Halving MAX keeps bound arithmetic away from overflow.
                if (bound < Integer.MAX_VALUE / 2) {
                    IntDomain dom =
                            ((IntDomain) objVar.domain())
                                    .restrict(-(Integer.MAX_VALUE / 2), bound);
                    // An empty restriction means nothing in this subtree can meet the bound, so
                    // the subtree is abandoned.
                    if (dom.isEmpty()) {
                        return;
                    }
                    objVar.setDomain(dom, trail);
                }
            } else if (hasGoal(2)) {
                if (bound > -(Integer.MAX_VALUE / 2)) {
                    IntDomain dom =
                            ((IntDomain) objVar.domain())
                                    .restrict(bound, Integer.MAX_VALUE / 2);
                    if (dom.isEmpty()) {
                        return;
                    }
                    objVar.setDomain(dom, trail);
                }
            }
            boolean fp = propagate();
            if (!isStopped() && fp) {
                Variable branchVar = selectVariable();
                // Propagation succeeded and no domain has more than one value, so the current
                // assignment is a solution.
                if (branchVar == null) {
                    // success; we found a solution
                    solution = new Solution(problem);
                    onSolution();
                } else if (branchVar.domain() instanceof IntDomain) {
                    IntDomain val = (IntDomain) branchVar.domain();
                    switch (mode) {
                        case 0: {
                            int min = val.min();
                            if (!isStopped()) {
                                int mark = trail.mark();
                                IntDomain left = new IntDomain(min);
                                branchVar.setDomain(left, trail);
                                search(depth + 1);
                                trail.restore(mark);
                            }
                            if (!isStopped()) {
                                IntDomain right = val.without(min);
                                branchVar.setDomain(right, trail);
                                continue;
                            }
                        }
                        break;
                        case 1: {
                            for (Iterator<Domain> it = branchVar.domain().valueIterator(); !isStopped() && it.hasNext(); ) {
                                int mark = trail.mark();
                                Domain left = it.next();
                                branchVar.setDomain(left, trail);
                                search(depth + 1);
                                trail.restore(mark);
                            }
                        }
                        break;
                        case 2: {
                            int ub;
                            // Without this case, truncating division breaks a two-value negative
                            // range: min -2 and max -1 give ub -1, so the left branch would repeat
                            // the whole domain and the right branch would be empty. For min 2 and
                            // max 9, ub is 5 and the branches are [2,5] and [6,9].
                            if (val.min() + 1 == val.max()) {
                                ub = val.min();
                            } else {
                                ub = (val.min() + val.max()) / 2;
                            }
                            if (!isStopped()) {
                                int mark = trail.mark();
                                IntDomain left = val.subRange(val.min(), ub);
                                branchVar.setDomain(left, trail);
                                search(depth + 1);
                                trail.restore(mark);
                            }
                            if (!isStopped()) {
                                int mark = trail.mark();
                                IntDomain right = val.subRange(ub + 1, val.max());
                                branchVar.setDomain(right, trail);
                                search(depth + 1);
                                trail.restore(mark);
                            }
                        }
                        break;
                        case 3: {
                            int mid = val.middle();
                            if (!isStopped()) {
                                int mark = trail.mark();
                                IntDomain left = new IntDomain(mid);
                                branchVar.setDomain(left, trail);
                                search(depth + 1);
                                trail.restore(mark);
                            }
                            if (!isStopped()) {
                                IntDomain right = val.without(mid);
                                branchVar.setDomain(right, trail);
                                continue;
                            }
                        }
                        break;
                    }
                } else {
                    // Non-integer domains are always enumerated value by value, whatever the mode.
                    for (Iterator<Domain> it = branchVar.domain().valueIterator(); !isStopped() && it.hasNext(); ) {
                        int mark = trail.mark();
                        Domain left = it.next();
                        branchVar.setDomain(left, trail);
                        search(depth + 1);
                        trail.restore(mark);
                    }
                }
            }
            return;
        }
    }

    @Override
    public void run() {
        onStart();
        trail = new TrailStack();
        search(0);
        // Undoes every domain change made during the search, so the problem keeps the domains it
        // had before run.
        trail.restore(0);
        onFinish();
    }
}
