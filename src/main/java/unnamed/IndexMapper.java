/*
 * Single-method interface that maps an int key to a value of type R.
 */
package unnamed;

public interface IndexMapper<R> {
    R apply(int key);
}
