/*
 * Takes each combination in turn from a CombinationIterator built with n and k and treats each
 * entry as a group size. It hands the visitor groups of consecutive indices and stops as soon as
 * the visitor returns false.
 */
package unnamed;

public class CompositionEnumerator {
    private final int[][] groups;
    private CombinationIterator compositions;
    private CompositionVisitor visitor;

    public CompositionEnumerator(final CompositionVisitor visitor, final int n, final int k) {
        this.groups = new int[k][];
        this.compositions = new CombinationIterator(n, k);
        this.visitor = visitor;
    }

    public boolean enumerate() {
        boolean take = true;
        while (take && this.compositions.hasNext()) {
            final int[] composition = this.compositions.nextCombination();
            int i = 0;
            int offset = 0;
            // Indices run on across groups, so sizes {2,1,3} give {0,1}, {2} and {3,4,5}.
            while (i < composition.length) {
                this.groups[i] = new int[composition[i]];
                for (int j = 0; j < composition[i]; ++j) {
                    this.groups[i][j] = offset;
                    ++offset;
                }
                ++i;
            }
            // The same outer groups array is refilled and passed on each visit; enumerate returns
            // false only when the visitor stopped it early.
            take = this.visitor.visit(this.groups);
        }
        return take;
    }
}
