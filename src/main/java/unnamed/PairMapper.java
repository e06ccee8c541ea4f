/*
 * Function that combines a T and a U into an R.
 */
package unnamed;

public interface PairMapper<T, U, R> {
    public R apply(T t, U u);
}
