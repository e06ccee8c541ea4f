/*
 * Compares two longs as -1, 0 or 1 without subtracting, so the result cannot overflow.
 */
package unnamed;

public class Longs {

  public static int compare( long a, long b ) {
    return a < b ? -1 : a == b ? 0 : 1;
  }

}
