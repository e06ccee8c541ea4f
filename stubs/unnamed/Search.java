package unnamed;

/**
 * Stand-in for the Cream constraint solver's solver base (jp.ac.kobe_u.cs.cream), with the members
 * unnamed.BranchSearch calls: it stops after maxSolutions solutions (none if negative) or once
 * timeLimit milliseconds (none if null) have passed, and after each solution it moves the bound
 * past the objective's value in the direction BranchSearch restricts the objective (goal 1, to
 * minimise, down; goal 2, to maximise, up).
 */
public abstract class Search implements Runnable {
    protected final Problem problem;
    protected int bound;
    protected Solution solution;
    private final int maxSolutions;
    private final long timeLimit;
    private long deadline;
    private int count;
    private boolean stopped;

    protected Search(Problem problem, int maxSolutions, String timeLimit) {
        this.problem = problem;
        this.maxSolutions = maxSolutions;
        this.timeLimit = timeLimit == null ? -1 : Long.parseLong(timeLimit);
    }

    public boolean hasGoal(int goal) {
        return problem.objective() != null && problem.goal == goal;
    }

    public boolean isStopped() {
        return stopped || (timeLimit >= 0 && System.currentTimeMillis() > deadline);
    }

    protected void onStart() {
        count = 0;
        stopped = false;
        solution = null;
        deadline = System.currentTimeMillis() + timeLimit;
        bound = hasGoal(2) ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    protected void onSolution() {
        if (hasGoal(1) || hasGoal(2)) {
            int value = ((IntDomain) problem.objective().domain()).value();
            bound = hasGoal(1) ? value - 1 : value + 1;
        }
        if (maxSolutions >= 0 && ++count >= maxSolutions) {
            stopped = true;
        }
    }

    protected void onFinish() {
        stopped = true;
    }
}
