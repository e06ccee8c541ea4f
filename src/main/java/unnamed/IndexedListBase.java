/*
 * Snapshots a slice of a list into a plain array when constructed, and keeps the source list
 * alongside it. As a CompositionVisitor it takes any composition table and reports the identity
 * order over the copied elements.
 */
package unnamed;

import java.util.List;

public abstract class IndexedListBase<T>
        implements CompositionVisitor {
    protected Object[] elements;
    protected final List<? extends T> source;

    public IndexedListBase(List<? extends T> list, int start, int end) {
        this.source = list;
        fill(list, start, end);
    }

    /**
     * Copies list indices start up to but not including end; for example, start 2 and end 5 copies
     * indices 2, 3 and 4 into a length-3 array. If start is greater than end, the array size is
     * negative and NegativeArraySizeException is thrown.
     */
    private final void fill(List<? extends T> list, int start, int end) {
        this.elements = new Object[end - start];
        int idx = 0;
        int nextIdx = start;
        while (nextIdx < end) {
            this.elements[idx] = list.get(nextIdx);
            ++nextIdx;
            ++idx;
        }
    }

    @Override
    public boolean accepts(int[][] compositionTable) {
        return true;
    }

    @Override
    public int[] getIndices() {
        // Returns 0, 1, …, n-1 for the n copied elements; for example, three elements give {0, 1,
        // 2}.
        int[] result = new int[this.elements.length];
        int i = 0;
        int value = 0;
        while (i < result.length) {
            result[i] = value;
            ++i;
            ++value;
        }
        return result;
    }
}
