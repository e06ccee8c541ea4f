/*
 * Compares arguments as Strings by String.compareTo. Non-String arguments throw
 * ClassCastException, and null arguments throw NullPointerException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Standard comparator for Strings
 */
final class StringComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareStrings((String) o1, (String) o2);
    }

    public int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }
}
