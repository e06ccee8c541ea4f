/*
 * Static helpers for int arrays: removing one array's values from another in order, and building
 * or filling arrays whose elements equal their own indices.
 */
package unnamed;

public final class IntArrays {

    /**
     * Works on a copy of base: each toSubtract value removes its first match after the previous
     * match, and a value with no later match is skipped. E.g. base {1,2,3,2} minus {2,2} gives
     * {1,3}, but minus {3,1} gives {1,2,2}, since 1 lies before 3.
     */
    public static int[] subtractElements(int[] base, int[] toSubtract) {
        int[] base_copy = new int[base.length];
        System.arraycopy(base, 0, base_copy, 0, base_copy.length); // Copy base
        int base_current_index = 0;
        int base_subtracted_elements_count = 0;
        for (int i = 0; i < toSubtract.length; i++) {
            for (int j = base_current_index; j < base_copy.length; j++) {
                if (toSubtract[i] == base_copy[j]) {
                    base_copy[j] = -1;
                    ++base_subtracted_elements_count;
                    base_current_index = j + 1;
                    break;
                }
            }
        }
        int[] subtracted = new int[base_copy.length - base_subtracted_elements_count];
        int subtracted_index = 0;
        for (int i = 0; i < base_copy.length; i++) {
            if (base_copy[i] != -1) {
                subtracted[subtracted_index] = base_copy[i];
                ++subtracted_index;
            }
        }
        return subtracted;
    }

    public static int[] createIndexArray(int size) {
        int[] mindex_array = new int[size];
        fillWithIndices(mindex_array);
        return mindex_array;
    }

    /**
     * Sets each element to its own index, so length 3 gives {0,1,2}.
     */
    public static void fillWithIndices(int[] array) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = i;
        }
    }
}
