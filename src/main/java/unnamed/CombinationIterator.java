/*
 * Enumerates the ways to split n into k positive parts by walking sorted choices of k - 1 cut
 * positions out of n - 1 and turning each choice into part sizes. remaining counts the outputs
 * left, and iteration ends when it reaches zero.
 */
package unnamed;

public class CombinationIterator extends BaseIterator<int[]> {
    private int[] current;
    protected final int n;
    protected final int k;
    protected long remaining;

    @Override
    public Object next() {
        return this.nextCombination();
    }

    /**
     * Multiplies and divides in turn, which keeps every step exact: binomial(5, 2) goes 5, then
     * 5*4/2 = 10. A k outside 0..n throws, so k = 0 in the constructor throws.
     */
    public static long binomial(int n, int k) {
        if(k >= 0 && k <= n) {
            long b = 1L;

            for(int i = 0; i < k; ++i) {
                b = b * (long)(n - i) / ((long)i + 1L);
            }

            return b;
        } else {
            throw new IllegalArgumentException("0 <= k <= " + n + "!");
        }
    }

    public CombinationIterator(int n, int k) {
        this.n = n - 1;
        this.k = k - 1;
        this.remaining = binomial(this.n, this.k);
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0L;
    }

    public final int[] nextCombination() {
        int i;
        if(this.current == null) {
            this.current = IntArrays.createIndexArray(this.k);
        } else {
            // find the rightmost position that can still be moved forward
            for(i = this.k - 1; this.current[i] == this.n - this.k + i; --i) {
                ;
            }

            ++this.current[i];
            // Every position after i restarts just above it, giving the smallest sorted tail.
            int start = this.current[i] - i;

            for(int j = i + 1; j < this.k; ++j) {
                this.current[j] = start + j;
            }
        }

        --this.remaining;
        // turn the chosen cut positions into the sizes of the k + 1 parts
        int[] result = new int[this.k + 1];

        // The sizes always sum to n: with n = 4 and k = 2, cut [1] gives parts [2, 2].
        for(i = 0; i < result.length; ++i) {
            if(i == 0) {
                result[i] = (this.k == 0 ? this.n : this.current[i]) + 1;
            } else if(i == this.k) {
                result[i] = this.n - this.current[i - 1];
            } else {
                result[i] = this.current[i] - this.current[i - 1];
            }
        }

        return result;
    }
}
