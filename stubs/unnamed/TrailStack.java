package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cream constraint solver's trail (jp.ac.kobe_u.cs.cream), under the name
 * unnamed.BranchSearch uses: a stack of domain changes that restore(mark) undoes.
 */
public class TrailStack extends Trail {
    private final List<Expression> expressions = new ArrayList<>();
    private final List<DomainBase> oldDomains = new ArrayList<>();

    @Override
    void push(Expression expression, DomainBase oldDomain) {
        expressions.add(expression);
        oldDomains.add(oldDomain);
    }

    public int mark() {
        return expressions.size();
    }

    public void restore(int mark) {
        for (int i = expressions.size() - 1; i >= mark; i--) {
            expressions.remove(i).domain = oldDomains.remove(i);
        }
    }
}
