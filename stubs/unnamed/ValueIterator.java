package unnamed;

import java.util.NoSuchElementException;

/**
 * Stand-in for Symja's multiset combination iterator (org.matheclipse.combinatoric), as
 * unnamed.CombinationGenerator calls it: each distinct k-element sub-multiset of a sorted multiset,
 * in increasing order.
 */
public class ValueIterator {
    private final int[] values;
    private final int[] index;
    private boolean more;

    public ValueIterator(int[] values, int k) {
        this.values = values;
        this.index = new int[k];
        for (int i = 0; i < k; i++) {
            index[i] = i;
        }
        more = k <= values.length;
    }

    public boolean hasNext() {
        return more;
    }

    public int[] nextValues() {
        if (!more) {
            throw new NoSuchElementException();
        }
        int k = index.length;
        int n = values.length;
        int[] result = new int[k];
        for (int i = 0; i < k; i++) {
            result[i] = values[index[i]];
        }
        // Move the rightmost position that can take a larger value, then refill the ones after it.
        more = false;
        for (int i = k - 1; i >= 0 && !more; i--) {
            int p = index[i] + 1;
            while (p < n && values[p] == values[index[i]]) {
                p++;
            }
            if (p + (k - 1 - i) < n) {
                index[i] = p;
                for (int j = i + 1; j < k; j++) {
                    index[j] = index[j - 1] + 1;
                }
                more = true;
            }
        }
        return result;
    }
}
