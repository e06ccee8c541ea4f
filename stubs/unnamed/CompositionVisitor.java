package unnamed;

/**
 * Stand-in for Symja's combinatoric step visitor (org.matheclipse.combinatoric), as
 * unnamed.CompositionEnumerator and unnamed.IndexedListBase use it: it is handed each grouping of
 * indices and answers whether to go on.
 */
public interface CompositionVisitor {
    /** Visits one grouping; false stops the enumeration. */
    boolean visit(int[][] groups);

    boolean accepts(int[][] compositionTable);

    /** The multiset of element indices the groupings are drawn from. */
    int[] getIndices();
}
