package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cream constraint solver's solution (jp.ac.kobe_u.cs.cream): the domains of a
 * problem's variables when unnamed.BranchSearch finds them all fixed.
 */
public class Solution {
    private final List<Domain> domains = new ArrayList<>();

    public Solution(Problem problem) {
        for (Variable v : problem.variables()) {
            domains.add(v.domain());
        }
    }

    @Override
    public String toString() {
        return domains.toString();
    }
}
