package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the Cream constraint solver's integer domain (jp.ac.kobe_u.cs.cream), with the
 * members unnamed.BranchSearch and unnamed.IntegerFunctionConstraint call: an immutable set of
 * ints kept as sorted, disjoint [low, high] ranges.
 */
public class IntDomain extends Domain {
    /** low0, high0, low1, high1, ... in increasing order. */
    private final int[] ranges;

    public IntDomain(int value) {
        this(value, value);
    }

    public IntDomain(int low, int high) {
        this(low <= high ? new int[]{low, high} : new int[0]);
    }

    private IntDomain(int[] ranges) {
        this.ranges = ranges;
    }

    @Override
    public int size() {
        long n = 0;
        for (int i = 0; i < ranges.length; i += 2) {
            n += (long) ranges[i + 1] - ranges[i] + 1;
        }
        return (int) Math.min(n, Integer.MAX_VALUE);
    }

    @Override
    public boolean isEmpty() {
        return ranges.length == 0;
    }

    public int min() {
        return ranges[0];
    }

    public int max() {
        return ranges[ranges.length - 1];
    }

    /** The smallest value; the only one when the size is 1. */
    @Override
    public Integer value() {
        return min();
    }

    public boolean contains(int value) {
        for (int i = 0; i < ranges.length; i += 2) {
            if (ranges[i] <= value && value <= ranges[i + 1]) {
                return true;
            }
        }
        return false;
    }

    /** The values of this domain within [low, high]. */
    public IntDomain intersect(int low, int high) {
        int[] out = new int[ranges.length];
        int n = 0;
        for (int i = 0; i < ranges.length; i += 2) {
            int lo = Math.max(ranges[i], low);
            int hi = Math.min(ranges[i + 1], high);
            if (lo <= hi) {
                out[n++] = lo;
                out[n++] = hi;
            }
        }
        return new IntDomain(java.util.Arrays.copyOf(out, n));
    }

    public IntDomain restrict(int low, int high) {
        return intersect(low, high);
    }

    public IntDomain subRange(int low, int high) {
        return intersect(low, high);
    }

    /** The values of this domain outside [low, high]. */
    public IntDomain subtract(int low, int high) {
        if (low > high) {
            return this;
        }
        int[] out = new int[ranges.length + 2];
        int n = 0;
        for (int i = 0; i < ranges.length; i += 2) {
            if (ranges[i] < low) {
                out[n++] = ranges[i];
                out[n++] = Math.min(ranges[i + 1], low - 1);
            }
            if (ranges[i + 1] > high) {
                out[n++] = Math.max(ranges[i], high + 1);
                out[n++] = ranges[i + 1];
            }
        }
        return new IntDomain(java.util.Arrays.copyOf(out, n));
    }

    public IntDomain remove(int value) {
        return subtract(value, value);
    }

    public IntDomain without(int value) {
        return remove(value);
    }

    @Override
    public IntDomain removeValue(Object value) {
        return value instanceof Integer ? remove((Integer) value) : this;
    }

    /** The value in the middle position of the domain's ordered values. */
    public int middle() {
        long skip = size() / 2;
        for (int i = 0; i < ranges.length; i += 2) {
            long width = (long) ranges[i + 1] - ranges[i] + 1;
            if (skip < width) {
                return (int) (ranges[i] + skip);
            }
            skip -= width;
        }
        throw new NoSuchElementException();
    }

    @Override
    public Iterator<Domain> valueIterator() {
        return new Iterator<Domain>() {
            private IntDomain rest = IntDomain.this;

            @Override
            public boolean hasNext() {
                return !rest.isEmpty();
            }

            @Override
            public Domain next() {
                int value = rest.min();
                rest = rest.remove(value);
                return new IntDomain(value);
            }
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < ranges.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(ranges[i]);
            if (ranges[i + 1] != ranges[i]) {
                sb.append("..").append(ranges[i + 1]);
            }
        }
        return sb.append('}').toString();
    }
}
