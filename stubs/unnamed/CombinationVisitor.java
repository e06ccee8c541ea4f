package unnamed;

/**
 * Stand-in for Symja's combinatoric step visitor (org.matheclipse.combinatoric) under the name
 * unnamed.CombinationGenerator uses, which reads the multiset as values(); the same visitor as
 * {@link CompositionVisitor}.
 */
public interface CombinationVisitor extends CompositionVisitor {
    default int[] values() {
        return getIndices();
    }
}
