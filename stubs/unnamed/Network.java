package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cream constraint solver's network (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.IntegerFunctionConstraint and unnamed.NotEqualsConstraint use: the constraints and
 * expressions registered in it, in order.
 */
public class Network {
    final List<Constraint> constraints = new ArrayList<>();
    final List<Expression> expressions = new ArrayList<>();
}
