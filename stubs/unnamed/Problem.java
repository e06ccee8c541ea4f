package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cream constraint solver's network (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.BranchSearch and unnamed.CellArray use, with its optional objective variable and goal
 * (1 or 2 as BranchSearch reads them, 0 for none).
 */
public class Problem extends Network {
    Variable objective;
    int goal;

    public List<Constraint> constraints() {
        return constraints;
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public List<Variable> variables() {
        List<Variable> variables = new ArrayList<>();
        for (Expression e : expressions) {
            if (e instanceof Variable) {
                variables.add((Variable) e);
            }
        }
        return variables;
    }

    public Variable objective() {
        return objective;
    }
}
